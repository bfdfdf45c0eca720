/*
 * Defines single-word Term constants, each created by Term.create from a bare key and a default
 * text, with no colour arguments. Unlike the Common keys, these keys carry no dotted prefix and
 * are the lowercase form of the word itself. The fields are set once, in declaration order, when
 * the class is first loaded.
 */
package com.telvador.EpicShop.base.translations;

/**
 * This class deals with singular words used in the plugin.
 */
public class Words {

    /**
     * Toggle and settings words keep all-lowercase defaults, matching their keys exactly.
     */
    public static final Term ENABLE = Term.create("enable", "enable");
    public static final Term ENABLED = Term.create("enabled", "enabled");
    public static final Term DISABLE = Term.create("disable", "disable");
    public static final Term DISABLED = Term.create("disabled", "disabled");
    public static final Term SETTINGS = Term.create("settings", "settings");

    /**
     * Time units come in singular and plural pairs, each with its own key, so code using them can
     * pick either form.
     */
    public static final Term DAY = Term.create("day", "day");
    public static final Term DAYS = Term.create("days", "days");
    public static final Term HOUR = Term.create("hour", "hour");
    public static final Term HOURS = Term.create("hours", "hours");
    public static final Term MINUTE = Term.create("minute", "minute");
    public static final Term MINUTES = Term.create("minutes", "minutes");
    public static final Term SECOND = Term.create("second", "second");
    public static final Term SECONDS = Term.create("seconds", "seconds");

    /**
     * NONE defaults to lowercase "none", while FREE is capitalised in its text though its key is
     * lowercase.
     */
    public static final Term NONE = Term.create("none", "none");
    public static final Term FREE = Term.create("free", "Free");

    /**
     * Action and noun words: defaults are capitalised, or all capitals for ERROR, while every key
     * stays lowercase, so the key cannot be used as display text.
     */
    public static final Term DECLINE = Term.create("decline", "Decline");
    public static final Term SAVE = Term.create("save", "Save");
    public static final Term ERROR = Term.create("error", "ERROR");
    public static final Term MONEY = Term.create("money", "Money");
    public static final Term EDIT = Term.create("edit", "Edit");
    public static final Term CREATE = Term.create("create", "Create");
    public static final Term DELETE = Term.create("delete", "Delete");
    public static final Term CONFIRM = Term.create("confirm", "Confirm");
    public static final Term EXPERIENCE = Term.create("experience", "Experience");
    public static final Term SHOP = Term.create("shop", "Shop");
    public static final Term ICON = Term.create("icon", "Icon");
    public static final Term RENAME = Term.create("rename", "Rename");
    public static final Term SEARCH = Term.create("search", "Search");

    /**
     * Navigation and affix words, again with capitalised defaults.
     */
    public static final Term NEXT = Term.create("next", "Next");
    public static final Term PREVIOUS = Term.create("previous", "Previous");
    public static final Term PREFIX = Term.create("prefix", "Prefix");
    public static final Term SUFFIX = Term.create("suffix", "Suffix");

    /**
     * Last group, following the same lowercase-key, capitalised-default pattern.
     */
    public static final Term ACCEPT = Term.create("accept", "Accept");
    public static final Term MATERIAL = Term.create("material", "Material");
    public static final Term CURRENCY = Term.create("currency", "Currency");
    public static final Term ITEM = Term.create("item", "Item");
}
