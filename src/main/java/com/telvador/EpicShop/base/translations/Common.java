/*
 * Holds shared interface text as static Term constants, each built by Term.create from a dotted
 * key under "Common.", a default English string and one or two Colours values. The constants are
 * created once, in declaration order, when the class is first loaded, and other code reads these
 * fields directly. Every term given two colours has a part of its text wrapped in double
 * asterisks, while single-colour terms have none. Tokens between percent signs, such as %value% or
 * %name%, stay in the default text as written.
 */
package com.telvador.EpicShop.base.translations;

import com.telvador.EpicShop.base.visual.Colours;

/**
 * This class deals with common words/terms used in the plugin.
 */

@SuppressWarnings("deprecation")
public class Common {

    /**
     * General labels: three of these four embed a percent-delimited token (%value%, %current%,
     * %enabled%) in their default text, while AMOUNT has none and takes a single colour.
     */
    public static final Term AMOUNT = Term.create("Common.amount", "Amount:", Colours.DARK_AQUA);
    public static final Term VALUE = Term.create("Common.value", "Value: **%value%**", Colours.AQUA, Colours.GRAY);
    public static final Term CURRENT = Term.create("Common.current", "Current: %current%", Colours.YELLOW);
    public static final Term ENABLED = Term.create("Common.enabled", "Enabled: %enabled%", Colours.YELLOW);

    /**
     * Warning text whose bolded word is "Saved"; it pairs GRAY with RED, as the other warnings
     * further down do.
     */
    public static final Term NOT_SAVED = Term.create("Common.notSaved", "You haven't **Saved** this yet.", Colours.GRAY, Colours.RED);


    /**
     * Input prompts grouped under the Common.input key path; NONE_ACTION's key ends in "clear"
     * rather than echoing the field name, so any lookup by key must use "Common.input.clear".
     */
    public static final Term NONE_ACTION = Term.create("Common.input.clear", "Type '**%none%**' to clear", Colours.YELLOW, Colours.RED);
    public static final Term ENTER_AMOUNT = Term.create("Common.input.amount", "Enter an amount", Colours.GOLD);
    public static final Term ENTER_VALUE = Term.create("Common.input.value", "Enter a Value", Colours.GOLD);
    public static final Term ENTER_NAME = Term.create("Common.input.name", "Type in a new **name**", Colours.GRAY, Colours.GOLD);
    public static final Term ENTER_PREFIX = Term.create("Common.input.prefix", "Enter a new **Prefix**", Colours.GRAY, Colours.GOLD);
    public static final Term ENTER_SUFFIX = Term.create("Common.input.suffix", "Enter a new **Suffix**", Colours.GRAY, Colours.GOLD);

    /**
     * Click hints under Common.click, all sharing GRAY for the plain text; the second colour is
     * GREEN for edit, toggle, modify and increment and AQUA for the others.
     */
    public static final Term CLICK_EDIT = Term.create("Common.click.edit", "Click to **Edit**", Colours.GRAY, Colours.GREEN);
    public static final Term CLICK_CANCEL = Term.create("Common.click.cancel", "Click to **Cancel**", Colours.GRAY, Colours.AQUA);
    public static final Term CLICK_TOGGLE = Term.create("Common.click.toggle", "Click to **Toggle**", Colours.GRAY, Colours.GREEN);
    public static final Term CLICK_SAVE = Term.create("Common.click.save", "Click to **Save**", Colours.GRAY, Colours.AQUA);
    public static final Term CLICK_SWITCH = Term.create("Common.click.switch", "Click to **Switch**", Colours.GRAY, Colours.AQUA);
    public static final Term CLICK_VIEW = Term.create("Common.click.view", "Click to **View**", Colours.GRAY, Colours.AQUA);
    public static final Term CLICK_ADD = Term.create("Common.click.add", "Click to **Add New**", Colours.GRAY, Colours.AQUA);
    public static final Term CLICK_CHANGE = Term.create("Common.click.change", "Click to **Change**", Colours.GRAY, Colours.AQUA);
    public static final Term CLICK_REMOVE = Term.create("Common.click.remove", "Click to **Remove**", Colours.GRAY, Colours.AQUA);
    public static final Term CLICK_DELETE = Term.create("Common.click.delete", "Click to **Delete**", Colours.GRAY, Colours.AQUA);
    public static final Term CLICK_RENAME = Term.create("Common.click.rename", "Click to **Rename**", Colours.GRAY, Colours.AQUA);
    public static final Term CLICK_MODIFY = Term.create("Common.click.modify", "Click to **Modify**", Colours.GRAY, Colours.GREEN);
    public static final Term CLICK_INCREMENT = Term.create("Common.click.increment", "Click to **Increment**", Colours.GRAY, Colours.GREEN);
    public static final Term CLICK_SEARCH = Term.create("Common.click.search", "Click to **Search**", Colours.GRAY, Colours.AQUA);

    /**
     * Only hint keyed under Common.drop; the marked part names the drop key rather than a mouse
     * button.
     */
    public static final Term DROP_DELETE = Term.create("Common.drop.delete", "**Drop 'Q'** to Delete", Colours.GRAY, Colours.AQUA);

    /**
     * Right-click hints nest under Common.click.right, and the shift variant nests one level
     * deeper, giving the longest key in the class.
     */
    public static final Term SHIFT_RIGHT_DUPE = Term.create("Common.click.right.shift.duplicate", "**Shift+Right Click** to duplicate", Colours.GRAY, Colours.AQUA);
    public static final Term RIGHT_COPY = Term.create("Common.click.right.copy", "**Right Click** to copy", Colours.GRAY, Colours.YELLOW);
    public static final Term RIGHT_REMOVE = Term.create("Common.click.right.remove", "**Right Click** to remove", Colours.GRAY, Colours.AQUA);

    /**
     * Single-colour notice with no marked part and no token.
     */
    public static final Term CANT_UNDO = Term.create("Common.cant.undo", "This can't be undone!", Colours.GRAY);

    /**
     * Error-style messages; EXISTS uses one colour yet still carries a %name% token.
     */
    public static final Term SOMETHING_WRONG = Term.create("Common.something.wrong", "Something went wrong.", Colours.RED);
    public static final Term SET_NAME = Term.create("Common.setName", "Make sure to **Set a Name**", Colours.GRAY, Colours.RED);
    public static final Term EXISTS = Term.create("Common.exists", "That %name% already exists with that name.", Colours.RED);

    /**
     * Four paired hints: left and right click add or take 1000, and shift with either button adds
     * or takes all; keys nest under Common.click.add and Common.click.take, beside the plain
     * Common.click.add key used by CLICK_ADD.
     */
    public static final Term CLICK_ADD_1000 = Term.create("Common.click.add.1000", "**Left Click** - Add 1000", Colours.GRAY, Colours.GREEN);
    public static final Term CLICK_ADD_ALL = Term.create("Common.click.add.all", "**Shift+Left Click** - Add All", Colours.GRAY, Colours.GREEN);
    public static final Term CLICK_TAKE_1000 = Term.create("Common.click.take.1000", "**Right Click** - Take 1000", Colours.GRAY, Colours.RED);
    public static final Term CLICK_TAKE_ALL = Term.create("Common.click.take.all", "**Shift+Right Click** - Take All", Colours.GRAY, Colours.RED);

    /**
     * Term.create is also called here with no colour arguments, as BLACKLIST and ROW_AMOUNT show,
     * while BLACKLIST_AMOUNT adds one colour and a %amount% token.
     */
    public static final Term BLACKLIST = Term.create("Common.blacklist", "Item Blacklist");
    public static final Term BLACKLIST_AMOUNT = Term.create("Common.blacklist.amount", "Blacklisted Items: %amount%", Colours.YELLOW);

    public static final Term ROW_AMOUNT = Term.create("Common.row.amount", "Row Amount");

    /**
     * Last entry, a single-colour notice with no token.
     */
    public static final Term NUMBERS_ONLY = Term.create("Common.numbersOnly", "Numbers only!", Colours.GRAY);
}
