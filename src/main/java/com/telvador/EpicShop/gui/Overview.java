/*
 * Admin overview GUI of 54 slots. It lays out up to 44 objects from the subclass's getObjects,
 * each styled by constructButton, and fills unused content slots with grey panes. A show-more
 * button, general settings, shop creation and shop settings occupy the slots after the content.
 * The static open methods pick a page the player may see and build its subclass; only Page.SHOP
 * has one, OverviewShop. The settings, creation and show-more views each return here through
 * reopen on back.
 */
package com.telvador.EpicShop.gui;

import com.telvador.EpicShop.ColourPalette;
import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.gui.GUI;
import com.telvador.EpicShop.base.gui.Model;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.utils.ItemBuilder;
import com.telvador.EpicShop.base.utils.XMaterial;
import com.telvador.EpicShop.base.visual.Animation;
import com.telvador.EpicShop.base.visual.Colours;
import com.telvador.EpicShop.gui.settings.SettingsView;
import com.telvador.EpicShop.gui.settings.ShopSettingsView;
import com.telvador.EpicShop.gui.shop.ShopCreateView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Optional;
import java.util.stream.Stream;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

public abstract class Overview<OBJ> extends GUI {
    /**
     * 44 content slots; slot 45, after them, holds the show-more button.
     */
    private final int[] contentSlots = {
            1, 2, 3, 4, 5, 6, 7, 8, 9,
            10, 11, 12, 13, 14, 15, 16, 17, 18,
            19, 20, 21, 22, 23, 24, 25, 26, 27,
            28, 29, 30, 31, 32, 33, 34, 35, 36,
            37, 38, 39, 40, 41, 42, 43, 44
    };
    private final EpicShop plugin;
    /**
     * This is the page this instance shows. The buttons compare it to decide whether they render
     * and whether a navigation click does anything.
     */
    private final Page current;

    // statics

    public static Overview<?> open(Player player, EpicShop plugin) {
        // lastPage.get is null for a player who never picked a tab, and that null is filtered out.
        // A remembered page the player has since lost permission for is skipped too, falling back
        // to SHOP. When neither is allowed the result is null and nothing opens.
        Optional<Page> optional = Stream.of(lastPage.get(player), Page.SHOP).filter(page -> page != null && page.hasPermission(player)).findFirst(); // get the latest open page or if all else fails the shop page
        return optional.map(page -> open(player, plugin, page)).orElse(null);
    }

    public static Overview<?> open(Player player, EpicShop plugin, Page page) {
        // Only SHOP has a view class, so any other page gives null.
        if (page == Page.SHOP) {
            return new OverviewShop(player, plugin);
        }
        return null;
    }

    /**
     * This map is static, so a tab chosen in one overview carries over to the next plain open call
     * for the same Player. Only navigation clicks write to it.
     */
    private static final HashMap<Player, Page> lastPage = new HashMap<>();

    protected Overview(Player player, EpicShop plugin, Page page) {
        super(player, plugin);
        this.plugin = plugin;
        this.current = page;
    }

    // abstract

    public abstract OBJ[] getObjects();

    public abstract void constructButton(Button button, OBJ obj);

    private static final Term CREATE = Term.create("Overview.creation.name", "New Shop");
    private static final Term CREATE_LORE = Term.create("Overview.creation.lore", "**Click** to create", Colours.GRAY, Colours.AQUA);

    // Buttons

    public void CreationButton(Button button) {
        // Each of the three control buttons styles itself only when this page is SHOP, and on any
        // other page it gets no item or action here.
        if (current == Page.SHOP) {
            button.setItem(new ItemBuilder(XMaterial.ENDER_CHEST));
            button.item().name(Animation.wave(CREATE.get(), ColourPalette.MAIN, Colours.WHITE));
            button.item().lore(CREATE_LORE.get());
            button.action(actionType -> new ShopCreateView(p, plugin) {

                @Override
                public void onBack() {
                    Overview.this.reopen();
                }
            });
        }
    }

    private static final Term SHOP_SETTINGS_NAME = Term.create("Overview.settings.shop.name", "Settings");
    private static final Term SHOP_SETTINGS_LORE = Term.create("Overview.settings.shop.lore", "**Click** to modify", Colours.GRAY, Colours.AQUA);

    public void ShopSettingsButton(Button button) {
        if (current == Page.SHOP) {
            button.setItem(new ItemBuilder(XMaterial.COMMAND_BLOCK));
            button.item().name(Animation.wave("EpicShop " + SHOP_SETTINGS_NAME.get(), ColourPalette.MAIN, Colours.WHITE));
            button.item().lore(SHOP_SETTINGS_LORE.get());
            button.action(actionType -> new ShopSettingsView(p, plugin) {

                @Override
                public void onBack() {
                    Overview.this.reopen();
                }
            });
        }
    }

    private static final Term GENERAL_SETTINGS_NAME = Term.create("Overview.settings.general.name", "General Settings");
    private static final Term GENERAL_SETTINGS_LORE = Term.create("Overview.settings.general.lore", "**Click** to modify", Colours.GRAY, Colours.AQUA);

    public void GeneralSettingsButton(Button button) {
        if (current == Page.SHOP) {
            button.setItem(new ItemBuilder(XMaterial.CHAIN_COMMAND_BLOCK));
            button.item().name(Animation.wave(GENERAL_SETTINGS_NAME.get(), ColourPalette.MAIN, Colours.WHITE));
            button.item().lore(GENERAL_SETTINGS_LORE.get());
            button.action(actionType -> new SettingsView(p, plugin) {

                @Override
                public void onBack() {
                    Overview.this.reopen();
                }
            });
        }
    }

    // GUI view

    @Override
    public int getCurrentSlots() {
        return 54;
    }

    @Override
    public String getCurrentTitle() {
        return "EpicShop v" + plugin.getVersion();
    }

    @Override
    protected void construct(Model model) {
        // getObjects is called once here, so count stays fixed for this layout even if the
        // underlying list changes while it is built.
        OBJ[] objects = getObjects();
        int count = objects.length;

        // At most 44 objects are shown; the rest are counted for the show-more button.
        if (objects.length > contentSlots.length) { // max slots has reached so we truncate the array
            objects = Arrays.copyOfRange(objects, 0, contentSlots.length);
        }

        int index = 0;
        for (OBJ obj : objects) {
            // Each lambda captures its own obj. Because contentSlots holds 1 to 44 in order, the
            // nth object lands in slot n.
            model.button(contentSlots[index], button -> constructButton(button, obj));
            index++;
        }

        // leftover slots are filled with glass panes
        for (; index != contentSlots.length; index++) {
            model.button(contentSlots[index], button -> button.material(XMaterial.GRAY_STAINED_GLASS_PANE).name("§e"));
        }

        // For example, with 60 shops the first 44 are shown and the button reports 16 more.
        if (count != objects.length) { // if content was truncated display a show more button
            // objects is reassigned above and so can't be captured by the lambda, so shown holds
            // its length for it. count - shown is the number left out.
            int shown = objects.length;
            model.button(45, button -> ShowMoreButton(button, count - shown));
        } else {
            model.button(45, button -> button.material(XMaterial.GRAY_STAINED_GLASS_PANE).name("§e"));
        }

        model.button(46, this::GeneralSettingsButton);

        model.button(50, this::CreationButton);

        // Slot 54 is the last of a 54-slot inventory, as model slots are numbered from one.
        model.button(54, this::ShopSettingsButton);
    }

    private static final Term SHOW_MORE_NAME = Term.create("Overview.showMore.name", "Show All");
    private static final Term SHOW_MORE_LORE = Term.create("Overview.showMore.lore", "Click to shop **%more%** more...", Colours.GRAY, Colours.YELLOW);

    /**
     * Shows how many objects were left out and opens an ExtendedContentView for the same page.
     * That view calls getObjects again when asked for its objects, so it gets the full list rather
     * than the truncated array.
     */
    private void ShowMoreButton(Button button, int count) {
        button.material(XMaterial.BLUE_STAINED_GLASS_PANE)
                .name(Animation.wave(SHOW_MORE_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(SHOW_MORE_LORE.get().replace("%more%", "" + count));
        button.action(actionType -> new ExtendedContentView<OBJ>(p, plugin, current) {
            @Override
            public void onBack() {
                Overview.this.reopen();
            }

            @Override
            public OBJ[] getObjects() {
                return Overview.this.getObjects();
            }

            @Override
            public void construct(Button button, OBJ obj) {
                Overview.this.constructButton(button, obj);
            }
        });
    }

    private static final Term NO_PERMS = Term.create("Overview.navigation.nopermission", "You do not have **permissions** to access this tab", Colours.GRAY, Colours.RED);
    private static final Term SELECT = Term.create("Overview.navigation.select", "Click to **select** this Tab", Colours.GRAY, Colours.YELLOW);
    private static final Term SELECTED = Term.create("Overview.navigation.select.current", "This Tab is currently **Selected**", Colours.GRAY, Colours.GREEN);

    /**
     * A tab the player lacks permission for shows as red glass and gets no action. The current tab
     * is marked with a Luck enchantment and ignores clicks. Any other tab is stored in lastPage
     * before it opens, so the plain open method returns to it next time.
     */
    private void NavigationButton(Button button, String label, XMaterial material, Page page) {
        if (!page.hasPermission(p)) {
            button.material(XMaterial.RED_STAINED_GLASS)
                    .name(Animation.wave(label, Colours.RED, Colours.WHITE))
                    .lore(NO_PERMS.get());
            return;
        }

        button.material(material).name(Animation.wave(label, ColourPalette.MAIN, Colours.WHITE)).lore(current == page ? SELECTED.get() : SELECT.get());
        if (current == page)
            button.item().addEnchantment(Enchantment.LUCK, 1);

        button.action(actionType -> {
            if (page == current)
                return;
            lastPage.put(p, page);
            open(p, plugin, page);
        });
    }

    public enum Page {
        SHOP;

        public boolean hasPermission(Player player) {
            // epicshop.admin grants every page. Otherwise the page needs its own node, built from
            // its lowercased name, so SHOP needs epicshop.shop.
            return player.hasPermission("epicshop.admin") || player.hasPermission(getSpecificPermission());
        }

        public String getSpecificPermission() {
            return "epicshop." + name().toLowerCase();
        }
    }
}
