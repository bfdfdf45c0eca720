/*
 * Builds a 36-slot menu where a player edits shop settings stored in the plugin's config handler:
 * currency prefix and suffix, buy and sell messages, and the shop and sell command aliases. Each
 * button builder shows the current value, read from the config handler, in the item lore. Clicking
 * a button opens a UserInput prompt. A result is written back to the config handler, saved, and
 * then the view is reopened, so the lore is rebuilt from the new value. Closing the prompt also
 * reopens the view, and subclasses decide through onBack where the back button leads.
 */
package com.telvador.EpicShop.gui.settings;

import com.telvador.EpicShop.ColourPalette;
import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.dialog.UserInput;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.gui.GUI;
import com.telvador.EpicShop.base.gui.Model;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.translations.Words;
import com.telvador.EpicShop.base.utils.ItemBuilder;
import com.telvador.EpicShop.base.utils.Utils;
import com.telvador.EpicShop.base.utils.XMaterial;
import com.telvador.EpicShop.base.visual.Animation;
import com.telvador.EpicShop.base.visual.Colours;
import com.telvador.EpicShop.base.visual.Text;

import org.bukkit.entity.Player;

@SuppressWarnings("SpellCheckingInspection")
public abstract class ShopSettingsView extends GUI {

    /**
     * This is the same plugin object given to the superclass. It is kept here for the version in
     * the title and for config handler access in every button.
     */
    private final EpicShop plugin;

    public ShopSettingsView(Player player, EpicShop plugin) {
        super(player, plugin);
        this.plugin = plugin;
    }

    /**
     * The title term is resolved with get() each time getCurrentTitle runs, not once when the view
     * is constructed.
     */
    private static final Term TITLE = Term.create("ShopSettingsView.title", "Settings");

    @Override
    public String getCurrentTitle() {
        // With the default term text this reads "EpicShop v" followed by the plugin's version
        // string, then " > Settings".
        return "EpicShop v" + plugin.getVersion() + " > " + TITLE.get();
    }

    /**
     * Method called when the player presses the back button
     */
    public abstract void onBack();

    private String append = "";

    @Override
    protected void construct(Model model) {
        // 36 slots gives four rows of nine, so every slot used below must stay in the range
        // 1 to 36.
        model.setSlots(36);

        model.button(12, this::PrefixButton);
        model.button(21, this::SuffixButton);
        model.button(14, this::BuyMessageButton);
        model.button(23, this::SellMessageButton);
        model.button(16, this::ShopAliasButton);
        model.button(25, this::SellAliasButton);
        // The lambda given to Utils.BackButton ignores its argument and only calls the subclass's
        // onBack.
        model.button(32, button -> Utils.BackButton(button, t -> onBack()));
    }

    /**
     * Both shared terms are resolved per button build. CLEAR is passed to the prefix, suffix, buy
     * and sell prompts only, since the alias prompts have no clear option.
     */
    private static final Term LEFT_CLICK_EDIT = Term.create("ShopSettingsView.currency.click.edit", "Click to **edit**", Colours.GRAY, Colours.GREEN);
    /**
     * The %none_term% placeholder is filled with Words.NONE when each prompt is created, so the
     * hint names the exact word that onResult checks for.
     */
    private static final Term CLEAR = Term.create("ShopSettingsView.currency.suffix.change.bar", "Enter '%none_term%' to clear current", Colours.RED);

    // (1) Currency prefix
    private static final Term CURRENCY_PREFIX = Term.create("ShopSettingsView.currency.prefix", "Currency Prefix");
    private static final Term CURRENT_PREFIX = Term.create("ShopSettingsView.currency.prefix.current", "Current: %current%", Colours.YELLOW);
    private static final Term PREFIX_TITLE = Term.create("ShopSettingsView.currency.prefix.change.title", "Enter a new **Currency Prefix**", Colours.GRAY, Colours.GOLD);
    private static final Term PREFIX_SUB = Term.create("ShopSettingsView.currency.prefix.change.sub", "Left click to cancel", Colours.GRAY);
    /**
     * The lore is built fresh on each construct, so after a reopen it shows whatever getPrefix
     * returns at that moment, passed through Text.color.
     */
    private void PrefixButton(Button button) {
        button.setItem(new ItemBuilder(XMaterial.NAME_TAG));
        button.item()
                .name(Animation.wave(CURRENCY_PREFIX.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(LEFT_CLICK_EDIT.get(), "")
                .lore(CURRENT_PREFIX.get().replace("%current%", Text.color(plugin.getConfigHandler().getPrefix())));
        // The click type is ignored, and every click opens a new prompt. The third argument is the
        // clear hint with the none word already substituted.
        button.action(type -> new UserInput(p, plugin, PREFIX_TITLE.get(), PREFIX_SUB.get(), CLEAR.get().replace("%none_term%", Words.NONE.get())) {
            @Override
            public boolean onResult(String name) {
                // The match ignores case. If Words.NONE resolves to "None", typing "none" or
                // "NONE" stores an empty prefix, while any other text is stored as typed.
                if (name.equalsIgnoreCase(Words.NONE.get())) name = "";
                // Setting the value, saving, and only then reopening lets the rebuilt lore read
                // the updated value from the config handler.
                ShopSettingsView.this.plugin.getConfigHandler().setPrefix(name);
                ShopSettingsView.this.plugin.getConfigHandler().save();
                ShopSettingsView.this.reopen();
                return true;
            }
            @Override
            public void onClose(Player p) {
                // A prompt closed without a result still brings the player back to this menu, and
                // the stored prefix is left unchanged.
                ShopSettingsView.this.reopen();
            }
        });
    }

    // (2) Currency suffix
    private static final Term CURRENCY_SUFFIX = Term.create("ShopSettingsView.currency.suffix", "Currency Suffix");
    private static final Term CURRENT_SUFFIX = Term.create("ShopSettingsView.currency.suffix.current", "Current: %current%", Colours.YELLOW);
    private static final Term SUFFIX_TITLE = Term.create("ShopSettingsView.currency.suffix.change.title", "Enter a new **Currency Suffix**", Colours.GRAY, Colours.GOLD);
    private static final Term SUFFIX_SUB = Term.create("ShopSettingsView.currency.suffix.change.sub", "Left click to cancel", Colours.GRAY);
    /**
     * This follows the same flow as the prefix button, but reads with getSuffix and writes with
     * setSuffix.
     */
    private void SuffixButton(Button button) {
        button.setItem(new ItemBuilder(XMaterial.NAME_TAG));
        button.item()
                .name(Animation.wave(CURRENCY_SUFFIX.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(LEFT_CLICK_EDIT.get(), "")
                .lore(CURRENT_SUFFIX.get().replace("%current%", Text.color(plugin.getConfigHandler().getSuffix())));
        button.action(type -> new UserInput(p, plugin, SUFFIX_TITLE.get(), SUFFIX_SUB.get(), CLEAR.get().replace("%none_term%", Words.NONE.get())) {
            @Override
            public boolean onResult(String name) {
                // Typing the none word in any letter case clears the suffix to an empty string.
                if (name.equalsIgnoreCase(Words.NONE.get())) name = "";
                ShopSettingsView.this.plugin.getConfigHandler().setSuffix(name);
                ShopSettingsView.this.plugin.getConfigHandler().save();
                ShopSettingsView.this.reopen();
                return true;
            }
            @Override
            public void onClose(Player p) {
                ShopSettingsView.this.reopen();
            }
        });
    }

    // (3) Buy message
    private static final Term BUY_MESSAGE = Term.create("ShopSettingsView.message.buy", "Buy Message");
    private static final Term CURRENT_BUY_MESSAGE = Term.create("ShopSettingsView.message.buy.current", "Current: %current%", Colours.YELLOW);
    private static final Term BUY_MESSAGE_TITLE = Term.create("ShopSettingsView.message.buy.change.title", "Enter a new **Buy Message**", Colours.GRAY, Colours.GOLD);
    private static final Term BUY_MESSAGE_SUB = Term.create("ShopSettingsView.message.buy.change.sub", "Left click to cancel", Colours.GRAY);
    /**
     * The lore reads the raw "buy-message" value through getString, while the write goes through
     * setBuyMessage.
     */
    private void BuyMessageButton(Button button) {
        button.setItem(new ItemBuilder(XMaterial.PAPER));
        button.item()
                .name(Animation.wave(BUY_MESSAGE.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(LEFT_CLICK_EDIT.get(), "")
                .lore(CURRENT_BUY_MESSAGE.get().replace("%current%", Text.color(plugin.getConfigHandler().getString("buy-message"))));
        button.action(type -> new UserInput(p, plugin, BUY_MESSAGE_TITLE.get(), BUY_MESSAGE_SUB.get(), CLEAR.get().replace("%none_term%", Words.NONE.get())) {
            @Override
            public boolean onResult(String name) {
                // Typing the none word in any letter case stores an empty buy message, and other
                // input is kept as typed.
                if (name.equalsIgnoreCase(Words.NONE.get())) name = "";
                ShopSettingsView.this.plugin.getConfigHandler().setBuyMessage(name);
                ShopSettingsView.this.plugin.getConfigHandler().save();
                // Reopening after the save rebuilds this button so its lore shows the new message.
                ShopSettingsView.this.reopen();
                return true;
            }
            @Override
            public void onClose(Player p) {
                ShopSettingsView.this.reopen();
            }
        });
    }

    // (4) Sell message
    private static final Term SELL_MESSAGE = Term.create("ShopSettingsView.message.sell", "Sell Message");
    private static final Term CURRENT_SELL_MESSAGE = Term.create("ShopSettingsView.message.sell.current", "Current: %current%", Colours.YELLOW);
    private static final Term SELL_MESSAGE_TITLE = Term.create("ShopSettingsView.message.sell.change.title", "Enter a new **Sell Message**", Colours.GRAY, Colours.GOLD);
    private static final Term SELL_MESSAGE_SUB = Term.create("ShopSettingsView.message.sell.change.sub", "Left click to cancel", Colours.GRAY);
    /**
     * This mirrors the buy message button, reading the "sell-message" value for the lore and
     * writing through setSellMessage.
     */
    private void SellMessageButton(Button button) {
        button.setItem(new ItemBuilder(XMaterial.PAPER));
        button.item()
                .name(Animation.wave(SELL_MESSAGE.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(LEFT_CLICK_EDIT.get(), "")
                .lore(CURRENT_SELL_MESSAGE.get().replace("%current%", Text.color(plugin.getConfigHandler().getString("sell-message"))));
        button.action(type -> new UserInput(p, plugin, SELL_MESSAGE_TITLE.get(), SELL_MESSAGE_SUB.get(), CLEAR.get().replace("%none_term%", Words.NONE.get())) {
            @Override
            public boolean onResult(String name) {
                // Typing the none word in any letter case stores an empty sell message.
                if (name.equalsIgnoreCase(Words.NONE.get())) name = "";
                ShopSettingsView.this.plugin.getConfigHandler().setSellMessage(name);
                ShopSettingsView.this.plugin.getConfigHandler().save();
                ShopSettingsView.this.reopen();
                return true;
            }
            @Override
            public void onClose(Player p) {
                ShopSettingsView.this.reopen();
            }
        });
    }

    // (5) Shop alias
    private static final Term SHOP_ALIAS = Term.create("ShopSettingsView.alias.shop", "Shop Command Alias");
    private static final Term CURRENT_SHOP_ALIAS = Term.create("ShopSettingsView.alias.shop.current", "Current: %current%", Colours.YELLOW);
    private static final Term SHOP_ALIAS_TITLE = Term.create("ShopSettingsView.alias.shop.change.title", "Enter a new **Shop Command Alias**", Colours.GRAY, Colours.GOLD);
    private static final Term SHOP_ALIAS_SUB = Term.create("ShopSettingsView.alias.shop.change.sub", "Left click to cancel", Colours.GRAY);
    /**
     * The shop alias is read and written under the "shop" key through getAlias and setAlias.
     */
    private void ShopAliasButton(Button button) {
        button.setItem(new ItemBuilder(XMaterial.OAK_SIGN));
        button.item()
                .name(Animation.wave(SHOP_ALIAS.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(LEFT_CLICK_EDIT.get(), "")
                .lore(CURRENT_SHOP_ALIAS.get().replace("%current%", Text.color(plugin.getConfigHandler().getAlias("shop"))));
        // This prompt gets only a title and subtitle, with no clear hint, and its onResult does no
        // none-word check. Typing the none word therefore stores that word itself as the alias.
        button.action(type -> new UserInput(p, plugin, SHOP_ALIAS_TITLE.get(), SHOP_ALIAS_SUB.get()) {
            @Override
            public boolean onResult(String name) {
                // The input is passed to setAlias exactly as typed, and the config is saved right
                // after.
                ShopSettingsView.this.plugin.getConfigHandler().setAlias("shop", name);
                ShopSettingsView.this.plugin.getConfigHandler().save();
                ShopSettingsView.this.reopen();
                return true;
            }
            @Override
            public void onClose(Player p) {
                // Closing the prompt returns to this menu and leaves the shop alias as it was.
                ShopSettingsView.this.reopen();
            }
        });
    }

    // (6) Sell alias
    private static final Term SELL_ALIAS = Term.create("ShopSettingsView.alias.sell", "Sell Command Alias");
    private static final Term CURRENT_SELL_ALIAS = Term.create("ShopSettingsView.alias.sell.current", "Current: %current%", Colours.YELLOW);
    private static final Term SELL_ALIAS_TITLE = Term.create("ShopSettingsView.alias.sell.change.title", "Enter a new **Sell Command Alias**", Colours.GRAY, Colours.GOLD);
    private static final Term SELL_ALIAS_SUB = Term.create("ShopSettingsView.alias.sell.change.sub", "Left click to cancel", Colours.GRAY);
    /**
     * This works like the shop alias button, but under the "sell" key.
     */
    private void SellAliasButton(Button button) {
        button.setItem(new ItemBuilder(XMaterial.SPRUCE_SIGN));
        button.item()
                .name(Animation.wave(SELL_ALIAS.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(LEFT_CLICK_EDIT.get(), "")
                .lore(CURRENT_SELL_ALIAS.get().replace("%current%", Text.color(plugin.getConfigHandler().getAlias("sell"))));
        // As with the shop alias, there is no clear hint and no none-word mapping.
        button.action(type -> new UserInput(p, plugin, SELL_ALIAS_TITLE.get(), SELL_ALIAS_SUB.get()) {
            @Override
            public boolean onResult(String name) {
                // The typed text is stored verbatim as the sell alias before the save and reopen.
                ShopSettingsView.this.plugin.getConfigHandler().setAlias("sell", name);
                ShopSettingsView.this.plugin.getConfigHandler().save();
                ShopSettingsView.this.reopen();
                return true;
            }
            @Override
            public void onClose(Player p) {
                ShopSettingsView.this.reopen();
            }
        });
    }
}
