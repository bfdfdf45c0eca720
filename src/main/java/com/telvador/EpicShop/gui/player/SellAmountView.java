/*
 * A 54-slot menu where a player picks how many of one shop item to sell, then sells that amount or
 * every matching item they carry. The constructor builds the view's own Item from the given item's
 * stack, prices and name, and the step buttons change that Item's stack amount. construct lays out
 * the step buttons, a preview of the item, two sell buttons and a back button. The title shows the
 * player's economy balance. Both sell buttons pay through the Vault economy first and take items
 * out of the inventory only after the deposit succeeds. Subclasses supply both onBack variants.
 */
package com.telvador.EpicShop.gui.player;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.gui.GUI;
import com.telvador.EpicShop.base.gui.Model;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.utils.ItemBuilder;
import com.telvador.EpicShop.base.utils.Utils;
import com.telvador.EpicShop.base.utils.XMaterial;
import com.telvador.EpicShop.base.visual.Animation;
import com.telvador.EpicShop.base.visual.Colours;
import com.telvador.EpicShop.base.visual.Text;
import com.telvador.EpicShop.storage.Item;
import com.telvador.EpicShop.storage.Shop;
import com.telvador.EpicShop.utils.ItemUtils;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public abstract class SellAmountView extends GUI {

    private final Player p;
    private Shop shop;
    private Item item;
    private final EpicShop plugin;

    public SellAmountView(Player player, EpicShop plugin, Shop shop, Item item) {
        super(player, plugin);

        this.p = player;
        this.plugin = plugin;
        this.shop = shop;
        // The view keeps an Item of its own, and only the stack, the two prices and the name are
        // carried over from the given item.
        this.item = new Item();

        this.item.setItem(item.getItem().get());
        this.item.setSellPrice(item.getSellPrice());
        this.item.setBuyPrice(item.getBuyPrice());
        this.item.setName(item.getName());
    }

    //
    //  GUI Elements
    //

    @Override
    public String getCurrentTitle() {
        // The title is rebuilt on each call from the shop name (underscores shown as spaces) and
        // the player's current balance, wrapped in the configured prefix and suffix.
        return shop.getName().replace("_", " ")
                + ChatColor.WHITE + " | " +
                plugin.getConfigHandler().getPrefix() +
                ChatColor.WHITE + plugin.getVaultHook().getEconomy().getBalance(p) +
                ChatColor.WHITE + plugin.getConfigHandler().getSuffix();
    }

    @Override
    public int getCurrentSlots() {
        return 54;
    }

    @Override
    public void construct(Model model) {
        model.button(12, this::DecreaseOne);
        model.button(16, this::IncreaseOne);

        // Larger steps are offered only for items that stack that high. An item with a max stack
        // of 16 gets the 1 and 16 buttons, but not the 32 or 64 buttons.
        if (item.getItem().get().getMaxStackSize() >= 16) {
            model.button(21, this::DecreaseQ);
            model.button(25, this::IncreaseQ);

        }
        if (item.getItem().get().getMaxStackSize() >= 32) {
            model.button(30, this::DecreaseH);
            model.button(34, this::IncreaseH);
        }

        if (item.getItem().get().getMaxStackSize() >= 64) {
            model.button(39, this::DecreaseS);
            model.button(43, this::IncreaseS);
        }

        // Slot 14 shows the item stack itself, so its displayed count is the amount currently
        // chosen.
        model.button(14, button -> button.setItem(item.getItem()));
        model.button(32, this::Sell);
        model.button(41, this::SellAll);
        // The back button hands control to the subclass through onBack.
        model.button(50, button -> Utils.BackButton(button, actionType -> onBack()));

    }

    //
    // GUI Functions
    //

    private static final Term INCREASE_1 = Term.create("sellAmountView.increase.1", "Increase: 1");
    /**
     * Each step button shows a glass pane whose stack size equals its step. Clicking it adds that
     * step to the amount of the view's item stack, which the Sell button reads when it is drawn.
     */
    private void IncreaseOne(Button button) {
        button.setItem(new ItemBuilder(XMaterial.LIME_STAINED_GLASS_PANE));
        button.item().setAmount(1).name(Animation.wave(INCREASE_1.get(), Colours.GREEN, Colours.DARK_GREEN));
        button.action(type -> {
            item.getItem().incrementAmount(1);
        });
    }

    private static final Term INCREASE_16 = Term.create("sellAmountView.increase.16", "Increase: 16");
    /**
     * Same as the one-step button with a step of 16. It is placed only for items that stack to at
     * least 16.
     */
    private void IncreaseQ(Button button) {
        button.setItem(new ItemBuilder(XMaterial.LIME_STAINED_GLASS_PANE));
        button.item().setAmount(16).name(Animation.wave(INCREASE_16.get(), Colours.GREEN, Colours.DARK_GREEN));
        button.action(type -> {
            item.getItem().incrementAmount(16);
        });
    }

    private static final Term INCREASE_32 = Term.create("sellAmountView.increase.32", "Increase: 32");
    /**
     * Step of 32, placed only for items that stack to at least 32.
     */
    private void IncreaseH(Button button) {
        button.setItem(new ItemBuilder(XMaterial.LIME_STAINED_GLASS_PANE));
        button.item().setAmount(32).name(Animation.wave(INCREASE_32.get(), Colours.GREEN, Colours.DARK_GREEN));
        button.action(type -> {
            item.getItem().incrementAmount(32);
        });
    }

    private static final Term INCREASE_64 = Term.create("sellAmountView.increase.64", "Increase: 64");
    /**
     * Step of 64, placed only for items that stack to at least 64.
     */
    private void IncreaseS(Button button) {
        button.setItem(new ItemBuilder(XMaterial.LIME_STAINED_GLASS_PANE));
        button.item().setAmount(64).name(Animation.wave(INCREASE_64.get(), Colours.GREEN, Colours.DARK_GREEN));
        button.action(type -> {
            item.getItem().incrementAmount(64);
        });
    }

    private static final Term DECREASE_1 = Term.create("sellAmountView.decrease.1", "Decrease: 1");
    /**
     * Red counterpart of the increase buttons: it takes its step off the chosen amount.
     */
    private void DecreaseOne(Button button) {
        button.setItem(new ItemBuilder(XMaterial.RED_STAINED_GLASS_PANE));
        button.item().setAmount(1).name(Animation.wave(DECREASE_1.get(), Colours.RED, Colours.DARK_RED));
        button.action(type -> {
            item.getItem().decrementAmount(1);
        });
    }

    private static final Term DECREASE_16 = Term.create("sellAmountView.decrease.16", "Decrease: 16");
    private void DecreaseQ(Button button) {
        button.setItem(new ItemBuilder(XMaterial.RED_STAINED_GLASS_PANE));
        button.item().setAmount(16).name(Animation.wave(DECREASE_16.get(), Colours.RED, Colours.DARK_RED));
        button.action(type -> {
            item.getItem().decrementAmount(16);
        });
    }

    private static final Term DECREASE_32 = Term.create("sellAmountView.decrease.32", "Decrease: 32");
    private void DecreaseH(Button button) {
        button.setItem(new ItemBuilder(XMaterial.RED_STAINED_GLASS_PANE));
        button.item().setAmount(32).name(Animation.wave(DECREASE_32.get(), Colours.RED, Colours.DARK_RED));
        button.action(type -> {
            item.getItem().decrementAmount(32);
        });
    }

    private static final Term DECREASE_64 = Term.create("sellAmountView.decrease.64", "Decrease: 64");
    private void DecreaseS(Button button) {
        button.setItem(new ItemBuilder(XMaterial.RED_STAINED_GLASS_PANE));
        button.item().setAmount(64).name(Animation.wave(DECREASE_64.get(), Colours.RED, Colours.DARK_RED));
        button.action(type -> {
            item.getItem().decrementAmount(64);
        });
    }

    private static final Term SELL = Term.create("sellAmountView.button.sell", "Sell");
    private static final Term SELL_PRICE = Term.create("sellAmountView.sellPrice", "Amount: **%prefix%%amount%%suffix%**", Colours.GREEN, Colours.GRAY);
    /**
     * Draws the button that sells the chosen amount. The chosen amount is fitted to what the
     * player holds before the price is shown.
     */
    private void Sell(Button button) {
        button.setItem(new ItemBuilder(XMaterial.EMERALD));
        button.item().setAmount(1).name(Animation.wave(SELL.get(), Colours.GREEN, Colours.WHITE));

        // This is how many of this item the player carries, as counted by ItemUtils.getAmount.
        int maxAmount = ItemUtils.getAmount(p, item.getItem().get());
        // If the player holds fewer than the chosen amount, the amount drops to what they hold, or
        // to 1 if they hold none. For example, choosing 64 while holding 20 sets it to 20.
        if(!p.getInventory().containsAtLeast(item.getItem().get(), item.getItem().get().getAmount())) {
            if(maxAmount > 0) item.getItem().setAmount(maxAmount);
            else item.getItem().setAmount(1);
        }
        // The shown price is the unit sell price times the fitted amount: 20 items at 0.5 each
        // shows 10.
        double sellPrice = item.getSellPrice() * item.getItem().get().getAmount();

        button.item().lore(SELL_PRICE.get().replace("%prefix%", plugin.getConfigHandler().getPrefix())
                .replace("%amount%", "" + ItemUtils.formatDouble(sellPrice))
                .replace("%suffix%", plugin.getConfigHandler().getSuffix()));

        // If the player holds none of the item, the button gets an action that does nothing.
        if (maxAmount >= 1) {
            button.action(type -> {
                // Items without a positive sell price cannot be sold from here.
                if(!(item.getSellPrice() > 0)) return;

                ItemStack toSell = item.getItem().get();
                int sellAmount = toSell.getAmount();
                // The amount and the inventory are checked again at click time, because they may
                // have changed since the button was drawn.
                if(sellAmount < 1 || !p.getInventory().containsAtLeast(toSell, sellAmount)) return;
                double price = item.getSellPrice() * sellAmount;

                // The money is deposited first. The stack is removed only when the deposit
                // succeeds, so a refused deposit leaves the inventory as it was.
                EconomyResponse r = plugin.getVaultHook().getEconomy().depositPlayer(p, price);
                if(r.transactionSuccess()) {
                    // Removes matching items up to toSell's amount from the player's inventory.
                    p.getInventory().removeItem(toSell);
                    // The sell message is sent only when the configured text is not empty. Its
                    // {item} and {amount} placeholders are filled with the item name and the
                    // formatted payment.
                    if(!plugin.getConfigHandler().getSellMessage().equals(""))p.sendMessage(Text.color(plugin.getConfigHandler().getSellMessage()
                            .replace("{item}", item.getName())
                            .replace("{amount}", plugin.getConfigHandler().getPrefix() + ItemUtils.formatDouble(price) + plugin.getConfigHandler().getSuffix())));
               }
            });
        } else button.action(type -> {});
    }

    private static final Term SELL_INVENTORY = Term.create("sellAmountView.button.sellInventory", "Sell Inventory");
    /**
     * Draws the button that sells every matching item the player carries, whatever amount is
     * chosen.
     */
    private void SellAll(Button button) {
        button.setItem(new ItemBuilder(XMaterial.EMERALD_BLOCK));
        button.item().setAmount(1).name(Animation.wave(SELL_INVENTORY.get(), Colours.GREEN, Colours.WHITE));

        int amount = ItemUtils.getAmount(p, item.getItem().get());
        // The shown price covers everything held: 100 items at 0.5 each shows 50.
        double sellPrice = item.getSellPrice() * amount;

        button.item().lore(SELL_PRICE.get().replace("%prefix%", plugin.getConfigHandler().getPrefix())
                .replace("%amount%", "" + ItemUtils.formatDouble(sellPrice))
                .replace("%suffix%", plugin.getConfigHandler().getSuffix()));

        if (amount >= 1) {
            button.action(type -> {
                if(!(item.getSellPrice() > 0)) return;

                // The count is taken again at click time so the payment matches what is held at
                // that moment.
                int heldAmount = ItemUtils.getAmount(p, item.getItem().get());
                if(heldAmount < 1) return;
                double price = item.getSellPrice() * heldAmount;

                EconomyResponse r = plugin.getVaultHook().getEconomy().depositPlayer(p, price);
                if(r.transactionSuccess()) {
                    // Every matching item is taken out only after the deposit succeeded. The
                    // inventory is then refreshed on the client.
                    ItemUtils.removeAll(p, item.getItem().get());
                    p.updateInventory();
                    if(!plugin.getConfigHandler().getSellMessage().equals(""))p.sendMessage(Text.color(plugin.getConfigHandler().getSellMessage()
                            .replace("{item}", item.getName())
                            .replace("{amount}", plugin.getConfigHandler().getPrefix() + ItemUtils.formatDouble(price) + plugin.getConfigHandler().getSuffix())));
                    // After a successful sell-all the view leaves through onBack.
                    onBack();
               }
            });
        } else button.action(type -> {});
    }

    /**
     * Called by the back button and after a successful sell-all.
     */
    public abstract void onBack();

    /**
     * What happens when the menu's inventory is closed is left to subclasses.
     */
    @EventHandler
    public abstract void onBack(InventoryCloseEvent event);
}
