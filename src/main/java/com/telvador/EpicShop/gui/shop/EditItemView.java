/*
 * Builds a 54-slot menu in which one player edits a single shop Item: its name, material, lore,
 * buy and sell prices and commands, with a save that places it back into the shop. Each button is
 * drawn from the Item's current state. Its action opens a text prompt or a material picker, and
 * that callback changes the Item and calls reopen so every button is redrawn with the new values.
 * Lore and command selection are held in two cursor fields that outlive each reopen. Clicking a
 * stack in the player's own inventory replaces the edited item. Subclasses supply both onBack
 * overloads, which decide where the player goes on back, save or close.
 */
package com.telvador.EpicShop.gui.shop;

import com.telvador.EpicShop.ColourPalette;
import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.dialog.UserInput;
import com.telvador.EpicShop.base.gui.ActionType;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.gui.GUI;
import com.telvador.EpicShop.base.gui.Model;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.utils.ItemBuilder;
import com.telvador.EpicShop.base.utils.Utils;
import com.telvador.EpicShop.base.utils.XMaterial;
import com.telvador.EpicShop.base.views.MaterialPickerView;
import com.telvador.EpicShop.base.visual.Animation;
import com.telvador.EpicShop.base.visual.Colours;
import com.telvador.EpicShop.base.visual.Text;
import com.telvador.EpicShop.storage.Item;
import com.telvador.EpicShop.storage.Shop;

import java.util.List;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.PlayerInventory;

public abstract class EditItemView extends GUI {

    /**
     * The only player whose clicks importClick reacts to, and the owner of every prompt this view
     * opens.
     */
    private final Player p;
    private final EpicShop plugin;
    private Shop shop;
    /**
     * Edited in place by every button; nothing reaches the shop's storage until the save button
     * runs.
     */
    private final Item item;
    /**
     * The shop slot the item is written back to on save.
     */
    private int slot;

    /**
     * Each is 0 when no line is selected (add mode) and otherwise the 1-based index of the
     * selected line, so index cursor - 1 in the list. Both are fields, not locals, so the
     * selection survives each reopen.
     */
    private int loreCursor, commandCursor;

    public EditItemView(Player p, EpicShop epicShop, Shop shop, Item item, int slot) {
        super(p, epicShop);
        this.p = p;
        this.plugin = epicShop;
        this.item = item;
        this.shop = shop;
        this.slot = slot;
    }

    @Override
    public int getCurrentSlots() {
        // Six rows of nine slots. The button slots used in construct all fall within 1 to 54.
        return 54;
    }

    private static final Term TITLE = Term.create("EditItemView.title", "Editing Item", Colours.GRAY);

    @Override
    public String getCurrentTitle() {
        // Underscores in the shop name become spaces, so a shop named "Weapon_Shop" gives "Weapon
        // Shop > Editing Item".
        return shop.getName().replace("_", " ") + " > " + TITLE.get();
    }

    @Override
    public void construct(Model model) {
        // Slots 11 to 17 hold the seven editing buttons in a row. Slot 32 shows a live preview of
        // the item's stack, and slot 50 returns through onBack.
        model.button(11, this::RenameButton);

        model.button(12, this::MaterialButton);

        model.button(13, this::LoreButton);

        model.button(14, this::BuyPriceButton);

        model.button(15, this::SellPriceButton);

        model.button(16, this::CommandsButton);

        model.button(17, this::SaveButton);

        model.button(32, btn -> btn.setItem(item.getItem()));

        model.button(50, btn -> Utils.BackButton(btn, e -> onBack()));
    }

    private static final Term RENAME_NAME = Term.create("EditItemView.rename.name", "Rename"),
    RENAME_LORE_CLICK = Term.create("EditItemView.rename.click", "**Click** to rename item", Colours.GRAY, Colours.AQUA),
    RENAME_LORE_CURRENT = Term.create("EditItemView.rename.current", "Current Name: %current%", Colours.GRAY),
    RENAME_NAME_SUB = Term.create("EditItemView.rename.subtitle", "Type in a new **name**", Colours.GRAY, Colours.GOLD);

    private void RenameButton(Button btn) {
        btn.material(XMaterial.NAME_TAG)
            .name(Animation.wave(RENAME_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
            .lore(RENAME_LORE_CLICK.get(), "",
                RENAME_LORE_CURRENT.get().replace("%current%", item.getName()));

        // Closing the prompt without an answer also reopens this view, so the player never ends up
        // with no menu.
        btn.action(e -> new UserInput(p, plugin, RENAME_NAME.get(), RENAME_NAME_SUB.get()) {
            @Override
            public void onClose(Player p) {
                EditItemView.this.reopen();
            }

            @Override
            public boolean onResult(String string) {
                // The raw input is stored with no colour translation, unlike lore lines and
                // imported names.
                item.setName(string);
                EditItemView.this.reopen();
                return true;
            }
        });
    }

    private static final Term MATERIAL_NAME = Term.create("EditItemView.material.name", "Change Material"),
    MATERIAL_PICKER_TITLE = Term.create("EditItemView.material.picker.title", "Item > Material", Colours.WHITE),
    MATERIAL_LORE_CLICK = Term.create("EditItemView.material.click", "**Click** to change material", Colours.GRAY, Colours.AQUA),
    MATERIAL_LORE_CURRENT = Term.create("EditItemView.material.current", "Current: %current%", Colours.GRAY);

    private void MaterialButton(Button btn) {
        btn.material(XMaterial.ANVIL)
            .name(Animation.wave(MATERIAL_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
            .lore(MATERIAL_LORE_CLICK.get(), "",
                MATERIAL_LORE_CURRENT.get().replace("%current%", Utils.getEnumName(item.getItem().get().getType())));

        btn.action(e -> new MaterialPickerView(p, plugin, MATERIAL_PICKER_TITLE.get()) {
            @Override
            public void choose(Player p, XMaterial m) {
                Optional<Material> mat = m.getBukkitMaterial();
                // An XMaterial with no Bukkit equivalent on this server gives an empty Optional.
                // The type is then left unchanged, but the view still reopens.
                if (mat.isPresent()) {
                    EditItemView.this.item.getItem().get().setType(mat.get());
                }

                EditItemView.this.reopen();
            }

            // Both back paths of the picker lead back here, whether it was closed or the back
            // button was used.
            @Override
            public void onBack(InventoryCloseEvent e) {
                EditItemView.this.reopen();
            }

            @Override
            public void onBack() {
                EditItemView.this.reopen();
            }
        });
    }

    private static final Term LORE_NAME = Term.create("EditItemView.lore.name", "Edit Lore"),
    LORE_LEFT_CLICK_EDIT = Term.create("EditItemView.lore.click.edit", "**Left Click** to edit **selected** line", Colours.GRAY, Colours.AQUA, Colours.YELLOW),
    LORE_RIGHT_CLICK = Term.create("EditItemView.lore.click.remove", "**Right Click** to remove **selected** line", Colours.GRAY, Colours.AQUA, Colours.YELLOW),
    LORE_Q_CLICK_SELECT = Term.create("EditItemView.lore.click.select", "**Drop 'Q'** to select **next line**", Colours.GRAY, Colours.AQUA, Colours.GREEN),
    LORE_LEFT_CLICK_ADD = Term.create("EditItemView.lore.click.add", "**Left Click** to add line", Colours.GRAY, Colours.AQUA),
    LORE_Q_CLICK_ENABLE = Term.create("EditItemView.lore.click.cursor", "**Drop 'Q'** to enable the **cursor**", Colours.GRAY, Colours.AQUA, Colours.GREEN),
    LORE = Term.create("EditItemView.lore.header", "Lore:", Colours.GREEN),
    LORE_SELECTED = Term.create("EditItemView.lore.selected", "< **Selected**", Colours.WHITE, Colours.YELLOW),
    LORE_INPUT_TITLE = Term.create("EditItemView.lore.input.title", "Add Lore Line", Colours.AQUA),
    LORE_INPUT_SUB = Term.create("EditItemView.lore.input.subtitle", "Type in a line", Colours.GRAY),
    LORE_PREVIOUS = Term.create("EditItemView.lore.previous", "Previous: **%previous%**", Colours.GRAY, Colours.WHITE),
    LORE_PREVIOUS_TITLE = Term.create("EditItemView.lore.previous.title", "Edit Lore Line", Colours.AQUA),
    LORE_PREVIOUS_SUB = Term.create("EditItemView.lore.previous.subtitle", "Type in a new line", Colours.GRAY);

    private void LoreButton(Button btn) {
        int count = 0;
        boolean active = false;
        // A stack with no meta or no lore counts as zero lines. This keeps count at 0 and forces
        // any cursor back to add mode below.
        if (item.getItem().get().hasItemMeta() && item.getItem().get().getItemMeta().hasLore()) {
            count = item.getItem().get().getItemMeta().getLore().size();
            active = true;
        }

        // The cursor runs 0, 1, ..., count and wraps only when the button is next built. With 3
        // lines, Q presses move it 0→1→2→3→4, and the next build resets 4 to 0. A removed line
        // also lands here: with 2 lines and cursor 2, removing one leaves count 1, so the cursor
        // falls back to 0.
        if (loreCursor > count) {
            loreCursor = 0;
        }

        btn.material(XMaterial.PAPER)
            .name(Animation.wave(LORE_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
            .lore();

        // The hints match the mode the action handler below will take for the current cursor
        // value.
        if (loreCursor != 0) {
            btn.item().appendLore(LORE_LEFT_CLICK_EDIT.get());
            btn.item().appendLore(LORE_RIGHT_CLICK.get());
            btn.item().appendLore(LORE_Q_CLICK_SELECT.get());
        } else {
            btn.item().appendLore(LORE_LEFT_CLICK_ADD.get());
            btn.item().appendLore(LORE_Q_CLICK_ENABLE.get());
        }

        if (active && !item.getItem().get().getItemMeta().getLore().isEmpty()) {
            btn.item().appendLore("", LORE.get());
            int c = 1;

            for (String loreLine : item.getItem().get().getItemMeta().getLore()) {
                // Each line is prefixed with the white colour code so it is not tinted by the
                // previous line's formatting. The line whose 1-based position equals the cursor
                // gets the selected marker.
                btn.item().appendLore("\u00a7f" + loreLine + (loreCursor == c ?
                    " " + LORE_SELECTED.get() : ""));
                c++;
            }
        }

        btn.action(e -> {
            // In add mode, only a left click does anything; a right click falls through with no
            // effect.
            if (loreCursor == 0) {
                if (e == ActionType.LEFT) {
                    new UserInput(p, plugin, LORE_INPUT_TITLE.get(), LORE_INPUT_SUB.get()) {
                        @Override
                        public void onClose(Player p) {
                            EditItemView.this.reopen();
                        }

                        @Override
                        public boolean onResult(String string) {
                            // Colour codes typed by the player are translated before the line is
                            // appended.
                            item.getItem().appendLore(Text.color(string));
                            EditItemView.this.reopen();
                            return true;
                        }
                    };
                }
            } else {
                // Read once per click and reused by the edit and remove paths, which write it back
                // with lore() after changing it.
                final List<String> loreList = item.getItem().getLore();

                if (e == ActionType.LEFT) {
                    // Copied to a final local because onResult runs later, after the prompt. By
                    // then a Q press could have moved loreCursor, and the edit must still hit the
                    // line that was selected when the click happened.
                    final int cursor = loreCursor;
                    p.sendMessage(LORE_PREVIOUS.get().replace("%previous%",
                        loreList.get(loreCursor - 1)));
                    new UserInput(p, plugin, LORE_PREVIOUS_TITLE.get(), LORE_PREVIOUS_SUB.get()) {
                        @Override
                        public void onClose(Player p) {
                            EditItemView.this.reopen();
                        }

                        @Override
                        public boolean onResult(String string) {
                            loreList.set(cursor - 1, Text.color(string));
                            item.getItem().lore(loreList);
                            EditItemView.this.reopen();
                            return true;
                        }
                    };
                }

                if (e == ActionType.RIGHT) {
                    // Removes by position, so duplicate lines are handled one at a time. The
                    // cursor is not changed here; the range check on the next build deals with it.
                    loreList.remove(loreCursor - 1);
                    item.getItem().lore(loreList);
                }
            }

            // Q is checked in both modes, so it both leaves add mode (0→1) and steps through the
            // lines.
            if (e == ActionType.Q) {
                loreCursor = loreCursor + 1;
            }
        });
    }

    private static final Term BUY_PRICE_NAME = Term.create("EditItemView.price.buy.name", "Buy Price"),
    BUY_PRICE_CLICK = Term.create("EditItemView.price.buy.click", "Click to Change Buy Price", Colours.GRAY),
    BUY_PRICE_CURRENT = Term.create("EditItemView.price.buy.current", "Current: **%current%**", Colours.GRAY, Colours.YELLOW),
    BUY_PRICE_TITLE = Term.create("EditItemView.price.buy.input.title", "Set Buy Price", Colours.AQUA),
    BUY_PRICE_SUB = Term.create("EditItemView.price.buy.input.subtitle", "Type in a price (NUMBERS ONLY)", Colours.AQUA),
    BUY_PRICE_ACTION = Term.create("EditItemView.price.buy.input.actionbar", "Type '**-1**' to make this item not buyable", Colours.YELLOW, Colours.RED);

    private void BuyPriceButton(Button btn) {
        btn.material(XMaterial.STONE_BUTTON)
            .name(Animation.wave(BUY_PRICE_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
            .lore(BUY_PRICE_CLICK.get());
        // Prices are shown with Java's default double-to-string form, for example 5.0 or -1.0.
        btn.item().appendLore(
            "", BUY_PRICE_CURRENT.get().replace("%current%", item.getBuyPrice() + "")
        );

        btn.action(e -> new UserInput(p, plugin, BUY_PRICE_TITLE.get(), BUY_PRICE_SUB.get(), BUY_PRICE_ACTION.get()) {
            @Override
            public void onClose(Player p) {
                EditItemView.this.reopen();
            }

            @Override
            public boolean onResult(String string) {
                try {
                    // Any text that is not a valid double, such as "ten", is stored as -1. The
                    // action-bar hint describes -1 as making the item not buyable.
                    // Double.parseDouble trims surrounding whitespace, so " 12.5 " gives 12.5.
                    item.setBuyPrice(Double.parseDouble(string));
                } catch (NumberFormatException ex) {
                    item.setBuyPrice(-1);
                }
                EditItemView.this.reopen();
                return true;
            }
        });
    }

    private static final Term SELL_PRICE_NAME = Term.create("EditItemView.price.sell.name", "Sell Price"),
    SELL_PRICE_CLICK = Term.create("EditItemView.price.sell.click", "Click to Change Sell Price", Colours.GRAY),
    SELL_PRICE_CURRENT = Term.create("EditItemView.price.sell.current", "Current: **%current%**", Colours.GRAY, Colours.YELLOW),
    SELL_PRICE_TITLE = Term.create("EditItemView.price.sell.input.title", "Set Sell Price", Colours.AQUA),
    SELL_PRICE_SUB = Term.create("EditItemView.price.sell.input.subtitle", "Type in a price (NUMBERS ONLY)", Colours.AQUA),
    SELL_PRICE_ACTION = Term.create("EditItemView.price.sell.input.actionbar", "Type '**-1**' to make this item not sellable", Colours.YELLOW, Colours.RED);

    private void SellPriceButton(Button btn) {
        btn.material(XMaterial.OAK_BUTTON)
            .name(Animation.wave(SELL_PRICE_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
            .lore(SELL_PRICE_CLICK.get());
        btn.item().appendLore(
            "", SELL_PRICE_CURRENT.get().replace("%current%", item.getSellPrice() + "")
        );

        btn.action(e -> new UserInput(p, plugin, SELL_PRICE_TITLE.get(), SELL_PRICE_SUB.get(), SELL_PRICE_ACTION.get()) {
            @Override
            public void onClose(Player p) {
                EditItemView.this.reopen();
            }

            @Override
            public boolean onResult(String string) {
                // Same parsing rule as the buy price: input that fails to parse becomes -1, which
                // the hint describes as not sellable.
                double val;

                try {
                    val = Double.parseDouble(string);
                } catch (NumberFormatException ex) {
                    val = -1;
                }

                item.setSellPrice(val);
                EditItemView.this.reopen();
                return true;
            }
        });
    }

    private static final Term COMMANDS_NAME = Term.create("EditItemView.commands.name", "Edit Commands"),
    COMMANDS_TOGGLE = Term.create("EditItemView.commands.toggle", "Command Only Item: %toggle%", Colours.AQUA),
    COMMANDS_SHIFT_RIGHT_CLICK = Term.create("EditItemView.commands.click.toggle", "**Shift+Right Click** to toggle command only", Colours.GRAY, Colours.AQUA),
    COMMANDS_LEFT_CLICK_EDIT = Term.create("EditItemView.commands.click.edit", "**Left Click** to edit **selected** command", Colours.GRAY, Colours.AQUA, Colours.YELLOW),
    COMMANDS_RIGHT_CLICK = Term.create("EditItemView.commands.click.remove", "**Right Click** to remove **selected** command", Colours.GRAY, Colours.AQUA, Colours.YELLOW),
    COMMANDS_Q_CLICK_SELECT = Term.create("EditItemView.commands.click.select", "**Drop 'Q'** to select **next command**", Colours.GRAY, Colours.AQUA, Colours.GREEN),
    COMMANDS_LEFT_CLICK_ADD = Term.create("EditItemView.commands.click.add", "**Left Click** to add command", Colours.GRAY, Colours.AQUA),
    COMMANDS_Q_CLICK_ENABLE = Term.create("EditItemView.commands.click.cursor", "**Drop 'Q'** to enable the **cursor**", Colours.GRAY, Colours.AQUA, Colours.GREEN),
    COMMANDS = Term.create("EditItemView.commands.header", "Commands:", Colours.GREEN),
    COMMANDS_SELECTED = Term.create("EditItemView.commands.selected", "< **Selected**", Colours.WHITE, Colours.YELLOW),
    COMMANDS_INPUT_TITLE = Term.create("EditItemView.commands.input.title", "Add Command", Colours.AQUA),
    COMMANDS_INPUT_SUB = Term.create("EditItemView.commands.input.subtitle", "Type in a command (WITHOUT '/')", Colours.GRAY),
    COMMANDS_PREVIOUS = Term.create("EditItemView.commands.previous", "Previous: **%previous%**", Colours.GRAY, Colours.WHITE),
    COMMANDS_PREVIOUS_TITLE = Term.create("EditItemView.commands.previous.title", "Edit Command Line", Colours.AQUA),
    COMMANDS_PREVIOUS_SUB = Term.create("EditItemView.commands.previous.subtitle", "Type in a new command (WITHOUT '/')", Colours.GRAY);

    private void CommandsButton(Button btn) {
        int count = 0;
        boolean active = false;
        // Unlike lore, commands are read from the Item's own list, so an empty list alone decides
        // the count.
        if (!item.getCommands().isEmpty()) {
            count = item.getCommands().size();
            active = true;
        }

        // Same wrap rule as the lore cursor: a value above the command count returns to add mode
        // on the next build.
        if (commandCursor > count) {
            commandCursor = 0;
        }

        btn.material(XMaterial.FILLED_MAP)
            .name(Animation.wave(COMMANDS_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
            .lore();
        // The flag is shown in green when true and red when false, using the section-sign colour
        // codes.
        btn.item().appendLore(COMMANDS_TOGGLE.get().replace("%toggle%", item.isOnlyCommands() ? "\u00a7aTrue" : "\u00a7cFalse"));
        btn.item().appendLore(COMMANDS_SHIFT_RIGHT_CLICK.get(), "");

        if (commandCursor != 0) {
            btn.item().appendLore(COMMANDS_LEFT_CLICK_EDIT.get());
            btn.item().appendLore(COMMANDS_RIGHT_CLICK.get());
            btn.item().appendLore(COMMANDS_Q_CLICK_SELECT.get());
        } else {
            btn.item().appendLore(COMMANDS_LEFT_CLICK_ADD.get());
            btn.item().appendLore(COMMANDS_Q_CLICK_ENABLE.get());
        }

        if (active && !item.getCommands().isEmpty()) {
            btn.item().appendLore("", COMMANDS.get());
            int c = 1;

            for (String command : item.getCommands()) {
                btn.item().appendLore("\u00a7f" + command + (commandCursor == c ?
                    " " + COMMANDS_SELECTED.get() : ""));
                c++;
            }
        }

        btn.action(e -> {
            if (commandCursor == 0) {
                if (e == ActionType.LEFT) {
                    new UserInput(p, plugin, COMMANDS_INPUT_TITLE.get(), COMMANDS_INPUT_SUB.get()) {
                        @Override
                        public void onClose(Player p) {
                            EditItemView.this.reopen();
                        }

                        @Override
                        public boolean onResult(String string) {
                            // Stored as typed, with no colour translation; the prompt asks for the
                            // command without its leading slash.
                            item.addCommand(string);
                            EditItemView.this.reopen();
                            return true;
                        }
                    };
                }
            } else {
                // The same list is used to look up the selected command and, on edit, is changed
                // in place and handed back through setCommands.
                List<String> commandsList = item.getCommands();

                if (e == ActionType.LEFT) {
                    // Captured for the same reason as in the lore editor: the prompt answers
                    // later, when commandCursor may have moved.
                    final int cursor = commandCursor;
                    p.sendMessage(COMMANDS_PREVIOUS.get().replace("%previous%",
                        commandsList.get(commandCursor - 1)));
                    new UserInput(p, plugin, COMMANDS_PREVIOUS_TITLE.get(), COMMANDS_PREVIOUS_SUB.get()) {
                        @Override
                        public void onClose(Player p) {
                            EditItemView.this.reopen();
                        }

                        @Override
                        public boolean onResult(String string) {
                            commandsList.set(cursor - 1, string);
                            item.setCommands(commandsList);
                            EditItemView.this.reopen();
                            return true;
                        }
                    };
                }

                if (e == ActionType.RIGHT) {
                    // Removal goes through removeCommand with the command's text, not its index.
                    item.removeCommand(commandsList.get(commandCursor - 1));
                }
            }

            // Shift+right click toggles command-only mode whatever the cursor is, so it works in
            // both add and select modes.
            if (e == ActionType.SHIFT_RIGHT) {
                item.setOnlyCommands(!item.isOnlyCommands());
            }

            if (e == ActionType.Q) {
                commandCursor = commandCursor + 1;
            }
        });
    }

    private static final Term SAVE_NAME = Term.create("EditItemView.save.name", "Save"),
    SAVE_LORE = Term.create("EditItemView.save.click", "**Click** to save!", Colours.GRAY, Colours.AQUA);

    private void SaveButton(Button btn) {
        btn.material(XMaterial.EMERALD_BLOCK)
            .name(Animation.wave(SAVE_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
            .lore(SAVE_LORE.get());

        btn.action(e -> {
            // The item is placed in the shop before saving, so the saved shop holds the edited
            // item at its slot. onBack then leaves the view.
            shop.addItem(slot, item);
            plugin.getShopHandler().save(shop, true);
            onBack();
        });
    }

    /**
     * Called by the back button and after a save; each subclass decides which view follows.
     */
    public abstract void onBack();

    @EventHandler
    public abstract void onBack(InventoryCloseEvent e);

    @EventHandler
    public void importClick(InventoryClickEvent e) {
        if (e.getWhoClicked().equals(p)) {
            e.setCancelled(true);

            if (e.getClickedInventory() instanceof PlayerInventory) {
                if (e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR) {
                    // The stack is cloned, so later edits change the shop item and leave the
                    // player's own stack untouched.
                    item.setItem(new ItemBuilder(e.getCurrentItem().clone()));
                    // The item's name is copied only when the stack has a custom display name, and
                    // is colour-translated. Otherwise the previous name is kept.
                    if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()) {
                        item.setName(Text.color(e.getCurrentItem().getItemMeta().getDisplayName()));
                    }
                }
            }
        }
    }
}
