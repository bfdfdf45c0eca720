package com.telvador.EpicShop.base.gui;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * What a GUI shows: its size, its title and a button per slot (slots count from 1).
 */
public class Model {
	/** Buttons by slot, in slot order */
	private final Map<Integer, Button> buttons = new TreeMap<>();

	/** Inventory size */
	private int slots = 54;

	/** Title */
	private String title = "";

	/**
	 * Build a button for a slot; a later call for the same slot replaces it
	 *
	 * @param slot Slot, counted from 1
	 * @param consumer Builds the new button
	 */
	public void button(int slot, Consumer<Button> consumer) {
		final Button button = new Button();
		consumer.accept(button);
		// A slot set twice keeps the last button; slot numbers are not checked against the size.
		buttons.put(slot, button);
	}

	/**
	 * Get Buttons
	 *
	 * @return buttons by slot, read-only
	 */
	public Map<Integer, Button> getButtons() {
		// A view: buttons added later show through it, but it cannot be changed.
		return Collections.unmodifiableMap(buttons);
	}

	/**
	 * Set the inventory size
	 *
	 * @param slots Slots
	 */
	public void setSlots(int slots) {
		// GUI passes this to Bukkit.createInventory, which takes a multiple of 9 up to 54.
		this.slots = slots;
	}

	/**
	 * Get the inventory size
	 *
	 * @return slots, 54 unless set
	 */
	public int getSlots() {
		return slots;
	}

	/**
	 * Set the title
	 *
	 * @param title Title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Get the title
	 *
	 * @return title, empty unless set
	 */
	public String getTitle() {
		return title;
	}
}
