/*
 * Builds a six-row chest menu that edits one Shop in place: its name, icon, row count and items,
 * plus a save button and a back button. Each edit button changes the shared Shop object directly
 * or opens a sub-view (text prompt, material picker, item editor) that calls reopen to come back
 * and redraw the buttons from the shop's current state. Saving and renaming go through the
 * plugin's ShopHandler, which writes one file per shop named after the colour-stripped shop name.
 * Subclasses supply onBack, which runs from the back button and after a successful save.
 */
package com.telvador.EpicShop.gui.shop;

import com.telvador.EpicShop.ColourPalette;
import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.dialog.UserInput;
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
import com.telvador.EpicShop.storage.Shop;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Concrete menus must implement onBack to say where the player goes when leaving this editor.
 */
public abstract class ShopView extends GUI {
    private final Player p;
    private final EpicShop plugin;
    private final Shop shop;

    public ShopView(Player player, EpicShop plugin, Shop shop) {
        super(player, plugin);
        this.p = player;
        this.plugin = plugin;
        this.shop = shop;
    }

    public abstract void onBack();

    @Override
    public int getCurrentSlots() {
        return 54;
    }

    @Override
    public String getCurrentTitle() {
        // The shop name goes into the title unchanged, so any colour codes in it show in the
        // title.
        return "Shop > " + shop.getName();
    }

    @Override
    protected void construct(Model model) {
        // The model gets 36 slots, and every button placed below, the highest being 32, falls
        // inside that range.
        model.setSlots(36);
        model.button(10, this::ShopNameButton);
        model.button(12, this::IconButton);
        model.button(14, this::RowCountButton);
        model.button(16, this::InventoryButton);
        // Slot 18 ends the second row, so the save button sits after the four edit buttons.
        model.button(18, this::ConfirmButton);
        // Any click type on the back button leads to the subclass's onBack.
        model.button(32, button -> Utils.BackButton(button, type -> onBack()));
    }

    private final static Term LEFT_CLICK_EDIT = Term.create("ShopView.shop.click.edit", "Click to **edit**", Colours.GRAY, Colours.GREEN);
    private final static Term SHOP_NAME = Term.create("ShopView.shop.name", "Shop Name");
    private final static Term SHOP_CURRENT = Term.create("ShopView.shop.name.current", "Current: %current%", Colours.YELLOW);

    private final static Term SHOP_TITLE = Term.create("ShopView.shop.name.change.title", "Enter a new **Shop Name**", Colours.GRAY, Colours.GOLD);
    private final static Term SHOP_SUB = Term.create("ShopView.shop.name.change.subtitle", "**Left Click** to cancel", Colours.GRAY, Colours.AQUA);

    private void ShopNameButton(Button button) {
        button.setItem(new ItemBuilder(XMaterial.NAME_TAG));
        button.item()
                .name(Animation.wave(SHOP_NAME.get(),
                        ColourPalette.MAIN, Colours.WHITE))
                .lore(LEFT_CLICK_EDIT.get(), "")
                .lore(SHOP_CURRENT.get().replace("%current%", shop.getName().replace("_", " ")));

        // The prompt's title and subtitle come from the terms above; a typed line arrives in
        // onResult.
        button.action(type -> new UserInput(p, plugin, SHOP_TITLE.get(), SHOP_SUB.get()) {
            @Override
            public boolean onResult(String name) {
                // Keep a copy of the old shop so its file can be removed after saving under the new name
                Shop oldShop = new Shop(ShopView.this.plugin);
                oldShop.setName(ShopView.this.shop.getName());
                oldShop.setIcon(ShopView.this.shop.getIcon());
                oldShop.setItems(ShopView.this.shop.getItems());
                oldShop.setRowCount(ShopView.this.shop.getRowCount());
                // The new name is set before saving because the handler derives the file name from
                // the shop's current name.
                ShopView.this.shop.setName(name);
                // A name whose file is this shop's own (the same name, or only other colours) is
                // saved over it; a name that another shop's file holds is refused. The old file is
                // removed only after the save under a new name succeeds, and a failed save keeps
                // the old name.
                boolean sameFile = Text.stripColor(oldShop.getName()).equals(Text.stripColor(ShopView.this.shop.getName()));
                // Example: renaming "&aFarm" to "Farm" strips both to "Farm", so the save is
                // forced over Farm.yml and nothing is deleted; renaming "Farm" to "Mine" saves
                // with force false, so an existing Mine.yml makes the save return false and the
                // name reverts, while otherwise Mine.yml is written and Farm.yml deleted.
                if (ShopView.this.plugin.getShopHandler().save(ShopView.this.shop, sameFile)) {
                    if (!sameFile) ShopView.this.plugin.getShopHandler().delete(oldShop);
                } else ShopView.this.shop.setName(oldShop.getName());
                // Reopening redraws the name button with whichever name is now in effect.
                ShopView.this.reopen();
                return true;
            }

            @Override
            public void onClose(Player p) {
                // Closing the prompt without a result returns here with the shop unchanged.
                ShopView.this.reopen();
            }

        });
    }

    private final static Term ICON_NAME = Term.create("ShopView.shop.icon.name", "Icon");

    private void IconButton(Button button) {
        // The button's own material is the shop's current icon, so the player sees the icon they
        // are changing.
        button
                .material(shop.getIcon())
                .name(Animation.wave(ICON_NAME.get(),
                        ColourPalette.MAIN, Colours.WHITE))
                .lore(ICON_BUTTON_CLICK.get(), "",
                        ICON_BUTTON_CURRENT.get().replace("%iconName%",
                                Utils.getEnumName(shop.getIcon())));
        button.action(type ->
                new MaterialPickerView(
                        p, plugin, ICON_BUTTON_MATERIAL_PICKER_TITLE.get().replace("%shop%", shop.getName())) {
                    @Override
                    public void onBack() {
                        ShopView.this.reopen();
                    }

                    @Override
                    public void choose(Player p, XMaterial material) {
                        // The icon is changed only on the Shop object; it reaches disk when the
                        // shop is saved.
                        ShopView.this.shop.setIcon(material);
                        ShopView.this.reopen();
                    }

                    @Override
                    public void onBack(InventoryCloseEvent inventoryCloseEvent) {
                        // Closing the picker counts as going back and returns here without
                        // changing the icon.
                        ShopView.this.reopen();
                    }
                }
        );
    }
    private final static Term ICON_BUTTON_CLICK = Term.create("ShopView.iconButton.click", "Click to **switch** the icon", Colours.GRAY, Colours.GREEN);
    private final static Term ICON_BUTTON_CURRENT = Term.create("ShopView.iconButton.currentIcon", "Current Icon: **%iconName%**", Colours.GRAY, Colours.YELLOW);
    private final static Term ICON_BUTTON_MATERIAL_PICKER_TITLE = Term.create("ShopView.iconButton.materialPicker.title", "Shop > %shop% > Icon");

    private void RowCountButton(Button button) {
        button
                .material(XMaterial.LADDER)
                .name(Animation.wave(ROW_TITLE.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(ROW_BUTTON_CLICK.get(), "", ROW_BUTTON_CURRENT.get().replace("%rowCount%", shop.getRowCount() + ""));
        button.action(type -> {
            // Cycle through 1..6 rows
            int rows = shop.getRowCount();
            // The count wraps after six: 3 becomes 4, while 6 becomes 7, which is above 6, so it
            // resets to 1.
            if (++rows > 6) rows = 1;
            shop.setRowCount(rows);
        });
    }

    private final static Term ROW_TITLE = Term.create("ShopView.rowButton.name", "Row Amount");
    private final static Term ROW_BUTTON_CLICK = Term.create("ShopView.rowButton.click", "Click to **increment** the row amount", Colours.GRAY, Colours.GREEN);
    private final static Term ROW_BUTTON_CURRENT = Term.create("ShopView.rowButton.currentAmount", "Current Rows: **%rowCount%**", Colours.GRAY, Colours.GREEN);
    private final static Term INVENTORY_BUTTON_CLICK = Term.create("ShopView.inventoryButton.click", "Click to **modify** the items", Colours.GRAY, Colours.GREEN);
    private final static Term INV_BUTTON_CURRENT = Term.create("ShopView.inventoryButton.name", "Inventory");

    private void InventoryButton(Button button) {
        button.material(XMaterial.CHEST)
                .name(Animation.wave(INV_BUTTON_CURRENT.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(INVENTORY_BUTTON_CLICK.get());
        // The item editor works on this same Shop object, so its changes are visible here when it
        // reopens this view.
        button.action(type -> new ShopInventoryView(p, plugin, shop) {
            @Override
            public void onBack() {
                ShopView.this.reopen();
            }

            @Override
            public void onBack(InventoryCloseEvent inventoryCloseEvent) {
                // The reopen is scheduled 20 ticks later, about one second at Bukkit's normal 20
                // ticks per second, so the menu is not opened while the close event is still being
                // handled.
                Bukkit.getScheduler().runTaskLater(ShopView.this.plugin.getInstance(), new Runnable () {
                    @Override
                    public void run() {
                        ShopView.this.reopen();
                    }
                }, 20);

            }
        });
    }

    private final static Term CONFIRM_NAME = Term.create("ShopView.shop.confirm", "Save Shop");
    private final static Term SAVE_TEXT = Term.create("ShopView.shop.click.save", "Click to **Save**", Colours.GRAY, Colours.GREEN);
    private final static Term SAVE_ERROR = Term.create("ShopView.shop.click.save.error", "A shop already exists with that name.", Colours.RED);
    private final static Term INCOMPLETE = Term.create("ShopView.shop.click.save.incomplete", "A shop already exists with that name.", Colours.RED);
    private final static Term INCOMPLETE_LORE = Term.create("ShopView.shop.click.save.incomplete.lore", "Make sure to **Set a Shop name**", Colours.GRAY, Colours.RED);

    /**
     * Holds an extra lore line for the save button; it starts empty and becomes the error text
     * after a failed save, showing up the next time this button is built.
     */
    private String append = "";

    public void ConfirmButton(Button button) {
        // An empty name selects the red incomplete variant, so saving can only be reached once a
        // name is set.
        if (!"".equals(shop.getName())) {
            button.material(XMaterial.EMERALD_BLOCK)
                    .name(Animation.wave(CONFIRM_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
                    .lore(SAVE_TEXT.get(), "", append);
            button.action(type -> {
                // With force true the handler overwrites an existing file of the same stripped
                // name, so false comes from the name resolving to a path outside the shop folder.
                if (!plugin.getShopHandler().save(shop, true)) {
                    append = SAVE_ERROR.get();
                    return;
                }
                // After a successful save control passes to the subclass's onBack to leave the
                // editor.
                onBack();
            });
        } else {
            button.material(XMaterial.REDSTONE_BLOCK)
                    .name(Animation.wave(INCOMPLETE.get(), ColourPalette.MAIN, Colours.WHITE))
                    .lore(INCOMPLETE_LORE.get(), "");
            // The action is empty, so clicking the incomplete button does nothing.
            button.action(type -> {});
        }
    }
}
