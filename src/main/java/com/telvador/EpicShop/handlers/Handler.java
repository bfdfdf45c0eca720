package com.telvador.EpicShop.handlers;

import com.telvador.EpicShop.EpicShop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * The Handler class is an abstract base class for managing collections of objects in the EpicShop plugin.
 *
 * @param <OBJ> The type of object this handler manages.
 */
public abstract class Handler<OBJ> {
    /**
     * Subclasses keep their own collections and plugin reference; these fields are not used here.
     */
    private EpicShop plugin;
    private List<OBJ> objects;

    /**
     * Base directory for the handler's files. Subclasses set it and concatenate file names
     * directly, so it should end with a separator.
     */
    protected String path;

    public Handler(EpicShop plugin) {
        this.plugin = plugin;
    }

    /**
     * Loads data from a default location.
     *
     * @return true if the data was successfully loaded, false otherwise.
     */
    public abstract boolean load();

    /**
     * Loads data from a specified file.
     *
     * @param file The file to load data from.
     * @return true if the data was successfully loaded, false otherwise.
     * @throws FileNotFoundException if the specified file is not found.
     */
    public abstract boolean load(File file) throws FileNotFoundException;

    /**
     * Saves all currently managed objects to persistent storage.
     *
     * @return true if the data was successfully saved, false otherwise.
     */
    public abstract boolean save();

    /**
     * Saves a single object to persistent storage.
     *
     * @param obj The object to save.
     * @param force If true, forces the save operation, potentially overwriting existing data.
     * @return true if the object was successfully saved, false otherwise.
     */
    public abstract boolean save(OBJ obj, boolean force) throws IOException, NoSuchMethodException, InvocationTargetException, IllegalAccessException;
}
