/*
 * A 54-slot sell chest: the player puts stacks into it, and closing it sells every stack some shop
 * buys and returns the rest. A task running every tick reopens the chest whenever the player's
 * open view has a different title, so the chest stays up until the stopped flag is set. The close
 * handler sells and then sets that flag, and on the next tick the task closes the inventory,
 * clears it, stops itself and unregisters the listeners. While the view runs, the player cannot
 * swap hands, drop items or pick them up, and the chest's contents are handed back on quit or
 * death.
 */
package com.telvador.EpicShop.gui.player;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.Action;
import com.telvador.EpicShop.base.gui.Model;
import com.telvador.EpicShop.base.scheduler.RecurringTask;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.utils.Utils;
import com.telvador.EpicShop.base.visual.Colours;
import com.telvador.EpicShop.storage.Item;
import com.telvador.EpicShop.storage.Shop;
import com.telvador.EpicShop.utils.ItemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SellView implements Listener {

    private RecurringTask recurringTask;
    private Player player;
    private Inventory inventory = null;
    private HashMap<Integer, List<Action>> actions;
    private int[] slots = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8,
            9, 10, 11, 12, 13, 14, 15, 16, 17,
            18, 19, 20, 21, 22, 23, 24, 25, 26,
            27, 28, 29, 30, 31, 32, 33, 34, 35,
            36, 37, 38, 39, 40, 41, 42, 43, 44,
            45, 46, 47, 48, 49, 50, 51, 52, 53
    };

    /**
     * Read by the task on every tick. It is set by the close handler or by setStopped.
     */
    private boolean stopped;
    private static final Term TITLE = Term.create("SellView.title", "Sell");
    private static final Term FAILED_SELL = Term.create("SellView.failedSell", "Failed to sell %amount%", Colours.YELLOW);
    private static final Term SOLD = Term.create("SellView.sold", "Sold %sold% items for %prefix%%amount%%suffix%", Colours.GREEN);

    private EpicShop plugin;

    public SellView(Player player, EpicShop plugin) {
        this.plugin = plugin;
        this.player = player;

        stopped = false;
        // Runs every tick: keeps the sell inventory open until the view is stopped
        recurringTask = this.plugin.getScheduler().runTaskTimer(() -> {
            // The task is stopped first so it does not run again. Then the view is closed, the
            // chest is cleared and this listener is removed from all events.
            if (stopped) {
                recurringTask.stop();
                this.player.closeInventory();
                inventory.clear();
                HandlerList.unregisterAll(this);
                return;
            }

            Model model = new Model();
            model.setTitle(TITLE.get());
            model.setSlots(54);

            // The chest is created on the first tick and reused afterwards. It is only recreated
            // if its size ever differs from the model's 54 slots.
            if (inventory == null || inventory.getSize() != model.getSlots())
                inventory = Bukkit.createInventory(null, model.getSlots(), model.getTitle());

            // The match is by title alone, so any open view with this title counts as the sell
            // chest.
            if (!player.getOpenInventory().getTitle().equals(model.getTitle()))
                player.openInventory(inventory);

            player.updateInventory();
        }, 0, 1);

        Bukkit.getPluginManager().registerEvents(this, this.plugin.getInstance());
    }

    @EventHandler
    public void quit(PlayerQuitEvent e) {
        if (!e.getPlayer().equals(player)) return;
        // The inventory is null until the first tick has run, so a quit before then returns
        // nothing.
        if (inventory == null || inventory.getContents() == null || inventory.getContents().length <= 0) return;
        for (ItemStack stack : inventory.getContents()) {
            if (!Utils.isEmpty(stack)) giveBack(stack);
        }
        inventory.clear();
    }


    @EventHandler
    public void death(PlayerDeathEvent e) {
        if (!e.getEntity().equals(player)) return;
        for (ItemStack stack : inventory.getContents()) {
            if (!Utils.isEmpty(stack)) giveBack(stack);
        }
        inventory.clear();
    }

    @EventHandler
    public void swap(PlayerSwapHandItemsEvent e) {
        if (!e.getPlayer().equals(player)) return;
        e.setCancelled(true);
    }

    @EventHandler
    public void drop(PlayerDropItemEvent e) {
        if (!e.getPlayer().equals(player)) return;
        e.setCancelled(true);
    }

    @EventHandler
    public void pickup(EntityPickupItemEvent e) {
        // Only pickups by this view's player are cancelled; other entities can still pick up
        // items.
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            if (p.equals(player)) {
                e.setCancelled(true);
            }
        }
    }

    /**
     * Prices each stack in the chest, pays the total in one deposit and returns what was not sold.
     * If the payment is refused, every stack is returned.
     */
    public void sell() {
        double moneyToGive = 0;
        boolean couldntSell = false;
        int couldntSellCount = 0;
        int sold = 0;
        List<ItemStack> couldntSellItems = new ArrayList<>();
        List<ItemStack> soldItems = new ArrayList<>();
        for (ItemStack stack : inventory.getContents()) {
            if (Utils.isEmpty(stack)) continue;
            boolean itemFound = false;
            Item item = null;
            // The first shop that lists the stack with a positive sell price is used. A shop
            // listing it at price 0 is skipped and the search goes on.
            for(Shop shop : plugin.getShopHandler().getShops()) {
                item = shop.containsItem(stack);
                if (item != null && item.getSellPrice() > 0) {
                    itemFound = true;
                    break;
                }
            }

            if (itemFound) {
                if(item == null) continue;
                int quantity = stack.getAmount();
                // Counts stacks, not items: two stacks of 32 at 0.5 each give sold = 2 and 32
                // money.
                moneyToGive += (quantity * item.getSellPrice());
                sold++;
                soldItems.add(stack);
            } else {
                couldntSell = true;
                couldntSellCount++;
                couldntSellItems.add(stack);
            }


        }

        if (couldntSell) {
            // The number in this message is the count of stacks no shop would buy.
            player.sendMessage(plugin.getPrefix() + FAILED_SELL.get().replace("%amount%", couldntSellCount + ""));

        }

        // The sold stacks go back too when the money could not be paid
        if (!giveMoney(moneyToGive, sold)) couldntSellItems.addAll(soldItems);
        for (ItemStack item : couldntSellItems) {
            giveBack(item);
        }
        // Clearing last means the sold stacks are used up, while everything returned was already
        // handed back.
        inventory.clear();
    }

    // Gives a stack back to the player; what does not fit is dropped at the player's feet
    private void giveBack(ItemStack stack) {
        // addItem returns the stacks that did not fit, and each of those is dropped at the
        // player's location.
        player.getInventory().addItem(stack).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    }

    // Give Money; false when the economy refused it
    public boolean giveMoney(double moneyToGive, int sold) {
        // A total of zero skips the deposit and still returns true, so nothing extra is returned.
        if (moneyToGive > 0) {
            EconomyResponse r = plugin.getVaultHook().getEconomy().depositPlayer(player, moneyToGive);
            if (r.transactionSuccess()) {
                player.sendMessage(plugin.getPrefix() + SOLD.get()
                        .replace("%sold%", sold + "")
                        .replace("%prefix%", plugin.getConfigHandler().getPrefix())
                        .replace("%amount%", ItemUtils.formatDouble(moneyToGive))
                        .replace("%suffix%", plugin.getConfigHandler().getSuffix()));
            } else {
                player.sendMessage(plugin.getPrefix() + FAILED_SELL.get().replace("%amount%", sold + ""));
                return false;
            }
        }
        return true;
    }

    //
    // Controls when the sell view ends
    //
    @EventHandler
    private void onSellClose(InventoryCloseEvent event) {
        // Matched by a case-insensitive title and the player's UUID, so closing any other
        // inventory does not end the view.
        if (event.getView().getTitle().equalsIgnoreCase(TITLE.get())
                && event.getPlayer().getUniqueId().equals(player.getUniqueId())) {
            sell();
            stopped = true;
        }
    }

    //
    // Getters and setters
    //

    public RecurringTask getRecurringTask() {
        return recurringTask;
    }

    public Player getPlayer() {
        return player;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Setting this to true ends the view on the next tick without calling sell.
     */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }
}
