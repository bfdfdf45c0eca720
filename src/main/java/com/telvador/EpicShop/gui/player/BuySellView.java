/*
 * Draws a shop's items as a grid and turns clicks into buying, bulk buying or selling through the
 * Vault economy. construct walks slot numbers from 1 to the menu size, fetches the Item the shop
 * holds for each number, and builds its icon lore from the buy and sell prices, the player's
 * balance and whether their inventory is full. Left click opens BuyAmountView for normal items or
 * buys a command-only item once. Shift+left click buys one full stack, and right click opens
 * SellAmountView. Both child views come back here through reopen. Subclasses supply onBack.
 */
package com.telvador.EpicShop.gui.player;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.ActionType;
import com.telvador.EpicShop.base.gui.GUI;
import com.telvador.EpicShop.base.gui.Model;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.translations.Words;
import com.telvador.EpicShop.base.utils.Utils;
import com.telvador.EpicShop.base.visual.Colours;
import com.telvador.EpicShop.base.visual.Text;
import com.telvador.EpicShop.storage.Item;
import com.telvador.EpicShop.storage.Shop;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public abstract class BuySellView extends GUI {

    public BuySellView(Player p, final EpicShop plugin, final Shop shop) {
        super(p, plugin);
        this.p = p; this.plugin = plugin;
        this.shop = shop;
    }

    private final Player p;
    private Shop shop;
    private final EpicShop plugin;

    public abstract void onBack();

    @Override
    public int getCurrentSlots() {
        // Menu size follows the shop's row count; e.g. 3 rows give 27 slots.
        return shop.getRowCount() * 9;
    }

    @Override
    public String getCurrentTitle() {
        return this.shop.getName().replace("_", " ") + ChatColor.WHITE + " | " + plugin.getConfigHandler().getPrefix() + ChatColor.WHITE + plugin.getVaultHook().getEconomy().getBalance(this.p) + ChatColor.WHITE + plugin.getConfigHandler().getSuffix();
    }

    /**
     * The two buy-cost Terms share text and differ only in highlight colour: green when the player
     * can afford one item, red when not.
     */
    private static final Term BUY_COST_AFFORD = Term.create("buySellView.buyCost.afford", "Buy Cost: **%prefix%%cost%%suffix%**",Colours.GRAY,Colours.GREEN);
    private static final Term BUY_COST_CANT_AFFORD = Term.create("buySellView.buyCost.cantafford", "Buy Cost: **%prefix%%cost%%suffix%**",Colours.GRAY,Colours.RED);
    private static final Term SELL_COST = Term.create("buySellView.sellCost", "Sell Cost: **%prefix%%cost%%suffix%**",Colours.GRAY,Colours.GREEN);

    private static final Term LEFT_CLICK_CLICK_TO_BUY = Term.create("buySellView.click.buy", "**Left Click** to buy.",Colours.AQUA,Colours.GRAY);
    private static final Term SHIFT_LEFT_CLICK_CLICK_TO_BUY = Term.create("buySellView.click.buy.stack", "**Shift+Left Click** to buy %amount%",Colours.AQUA,Colours.GRAY);
    private static final Term RIGHT_CLICK_SELL = Term.create("buySellView.click.sell", "**Right Click** to sell.",Colours.AQUA,Colours.GRAY);

    private static final Term INVENTORY_FULL = Term.create("buySellView.inventoryFull", "Inventory Full",Colours.RED);

    private static final Term NOT_ENOUGH_SPACE = Term.create("buySellView.notEnoughSpace", "**You don't have enough space in your inventory for that.**", Colours.RED, Colours.DARK_RED);
    private static final Term NOT_ENOUGH_MONEY = Term.create("buySellView.notEnoughMoney", "**You don't have enough money for that.**", Colours.RED, Colours.DARK_RED);

    @Override
    protected void construct(Model model) {
        // Slot numbers run from 1 through getSlots inclusive; a number with no item gets no
        // button.
        for(int i = 1; i<=model.getSlots(); i++) {
            final Item item = shop.getItems().get(i);

            if(item != null) {
                model.button(i, b -> {
                    // The icon is built from a clone, so adding name and lore changes the icon,
                    // not the stored item.
                    b.setItem(item.getItem().get().clone());
                    b.item().name(item.getName()).lore(item.getItem().getLore());

                    // A negative buy price marks an item as not for sale: it gets no cost line and
                    // no buy hints, and buy clicks are ignored.
                    if(item.getBuyPrice()>=0) {
                        if(plugin.getVaultHook().getEconomy().has(p,item.getBuyPrice())) {
                            // A price of exactly 0 shows the translated FREE word instead of a
                            // number.
                            if(item.getBuyPrice()==0) b.item().appendLore(BUY_COST_AFFORD.get().replace("%cost%",Words.FREE.get()).replace("%prefix%",plugin.getConfigHandler().getPrefix()).replace("%suffix%",plugin.getConfigHandler().getSuffix()));
                            else b.item().appendLore(BUY_COST_AFFORD.get().replace("%cost%",""+item.getBuyPrice()).replace("%prefix%",plugin.getConfigHandler().getPrefix()).replace("%suffix%",plugin.getConfigHandler().getSuffix()));
                        } else {
                            // The cost is written through plain string concatenation, e.g. 2.5
                            // becomes "2.5", unlike the formatted totals in BuyAmountView.
                            b.item().appendLore(BUY_COST_CANT_AFFORD.get().replace("%cost%",""+item.getBuyPrice()).replace("%prefix%",plugin.getConfigHandler().getPrefix()).replace("%suffix%",plugin.getConfigHandler().getSuffix()));
                        }
                    }
                    // A sell line appears only for a positive sell price on an item that gives
                    // real items.
                    if(item.getSellPrice()>0 && !item.isOnlyCommands())b.item().appendLore(SELL_COST.get().replace("%cost%",""+item.getSellPrice()).replace("%prefix%",plugin.getConfigHandler().getPrefix()).replace("%suffix%",plugin.getConfigHandler().getSuffix()));

                    if(item.getBuyPrice()>=0) {
                        b.item().appendLore(LEFT_CLICK_CLICK_TO_BUY.get());

                        // The shift hint shows the max stack size followed by a period, e.g.
                        // "64.".
                        if(!item.isOnlyCommands()) b.item().appendLore(SHIFT_LEFT_CLICK_CLICK_TO_BUY.get().replace("%amount%",item.getItem().get().getMaxStackSize()+"."));
                    }
                    if(item.getSellPrice()>0 && !item.isOnlyCommands())b.item().appendLore(RIGHT_CLICK_SELL.get());

                    // A blank line and an inventory-full notice are added when there is no empty
                    // slot and the item can be bought or sold.
                    if(p.getInventory().firstEmpty()==-1 && (item.getBuyPrice()>=0 || item.getSellPrice()>0))b.item().appendLore("",INVENTORY_FULL.get());

                    b.action(type -> {

                        // Clicks are ignored only when the item can neither be bought nor sold.
                        if(!(item.getBuyPrice()<0 && item.getSellPrice()<=0)) {

                            if(type==ActionType.SHIFT_LEFT && item.getBuyPrice()>=0) {
                                // Shift+left needs an empty slot and does nothing for command-only
                                // items.
                                if(!(p.getInventory().firstEmpty()<=-1) && !item.isOnlyCommands()) {

                                    // One full stack's price: buy price times max stack size, e.g.
                                    // 0.5 × 16 gives 8.0.
                                    double amount = item.getBuyPrice()*item.getItem().get().getMaxStackSize();

                                    if(plugin.getVaultHook().getEconomy().has(p,amount)) {
                                        EconomyResponse r = plugin.getVaultHook().getEconomy().withdrawPlayer(p, amount);
                                        if(r.transactionSuccess()) {
                                            if(p.getInventory().firstEmpty()>-1 && !item.isOnlyCommands()) {
                                                ItemStack it = item.getItem().get().clone(); it.setAmount(item.getItem().get().getMaxStackSize());
                                                p.getInventory().addItem(it);
                                                p.updateInventory();
                                            } else p.sendMessage(plugin.getPrefix() + NOT_ENOUGH_SPACE.get());

                                            if(!item.getCommands().isEmpty()) {
                                                new BukkitRunnable() {
                                                    @Override
                                                    public void run() {
                                                        // run the commands as the player with temporary op rights
                                                        boolean wasOp = p.isOp(); p.setOp(true);
                                                        try {
                                                            for(String s : item.getCommands()) {
                                                                try {
                                                                    if(Utils.containsPlayerPlaceholder(s)) {
                                                                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Utils.replacePlayerSelector(s,p.getName()));
                                                                    } else p.performCommand(s);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        } finally {
                                                            p.setOp(wasOp);
                                                        }
                                                    }
                                                }.runTask(plugin.getInstance());
                                            }

                                            if(!plugin.getConfigHandler().getBuyMessage().isEmpty())
                                                p.sendMessage(Text.color(plugin.getConfigHandler().getBuyMessage().replace("{item}",item.getName()).replace("{amount}",""+amount)));
                                        }
                                    } else {
                                        p.sendMessage(plugin.getPrefix() + NOT_ENOUGH_MONEY.get());
                                    }

                                }
                            } else if(type == ActionType.LEFT && item.getBuyPrice()>=0) {
                                // A normal item opens the amount picker; its back button reopens
                                // this shop, and closing it closes the player's inventory.
                                if(!item.isOnlyCommands()) new BuyAmountView(p,plugin,shop,item) {
                                    @Override
                                    public void onBack() {
                                        BuySellView.this.reopen();
                                    }

                                    @Override
                                    public void onBack(InventoryCloseEvent e) {
                                        BuySellView.this.p.closeInventory();
                                    }
                                }; else {

                                    // A command-only item is charged its buy price once and only
                                    // runs its commands; this branch gives no item and sends no
                                    // buy or not-enough-money message.
                                    double amount = item.getBuyPrice();

                                    if(plugin.getVaultHook().getEconomy().has(p,amount)) {
                                        EconomyResponse r = plugin.getVaultHook().getEconomy().withdrawPlayer(p, amount);
                                        if(r.transactionSuccess()) {

                                            if(!item.getCommands().isEmpty()) {
                                                new BukkitRunnable() {
                                                    @Override
                                                    public void run() {
                                                        // run the commands as the player with temporary op rights
                                                        boolean wasOp = p.isOp(); p.setOp(true);
                                                        try {
                                                            for(String s : item.getCommands()) {
                                                                try {
                                                                    if(Utils.containsPlayerPlaceholder(s)) {
                                                                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Utils.replacePlayerSelector(s,p.getName()));
                                                                    } else p.performCommand(s);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        } finally {
                                                            p.setOp(wasOp);
                                                        }
                                                    }
                                                }.runTask(plugin.getInstance());
                                            }
                                        }
                                    }
                                }
                            } else if(type == ActionType.RIGHT && item.getSellPrice()>0 && !item.isOnlyCommands()) {
                                // Right click on a sellable item opens the sell picker, wired back
                                // to this view the same way as the buy picker.
                                new SellAmountView(p,plugin,shop,item) {
                                    @Override
                                    public void onBack() {
                                        BuySellView.this.reopen();
                                    }

                                    @Override
                                    public void onBack(InventoryCloseEvent e) {
                                        BuySellView.this.p.closeInventory();
                                    }
                                };
                            }
                        }
                    });
                });
            }
        }
    }
}
