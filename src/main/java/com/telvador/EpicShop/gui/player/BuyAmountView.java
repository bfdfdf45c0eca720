/*
 * Shows a 54-slot menu where a player chooses how many of one shop item to buy and then pays
 * through the Vault economy, receiving the items, running the item's commands, or both. The
 * constructor copies each field of the given shop Item into a new Item. The plus and minus buttons
 * change that Item's stack amount. The purchase buttons then charge for that amount. construct
 * lays out the step buttons around a preview, places two purchase buttons and a back button, and
 * leaves onBack and the close handler to subclasses such as the anonymous ones BuySellView
 * creates.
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

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Abstract because the caller decides where the back button and closing the menu lead.
 */
public abstract class BuyAmountView extends GUI {

    /**
     * Copies the item field by field into a new Item, which becomes the working item that every
     * step button and both purchase buttons read and change.
     */
    public BuyAmountView(Player p, final EpicShop plugin, final Shop shop, final Item item) {
        super(p, plugin);
        this.p = p; this.plugin = plugin;
        this.shop = shop;
        this.item = new Item();
        this.item.setItem(item.getItem().get());
        this.item.setSellPrice(item.getSellPrice());
        this.item.setBuyPrice(item.getBuyPrice());
        this.item.setName(item.getName());
        this.item.setCommands(item.getCommands());
        this.item.setOnlyCommands(item.isOnlyCommands());
    }

    /**
     * The buyer: their balance sets the title and affordability, their inventory receives the
     * goods, and their op flag is briefly raised when commands run.
     */
    private final Player p;
    private Shop shop;
    private Item item;
    private final EpicShop plugin;

    @Override
    public String getCurrentTitle() {
        // Shop name with underscores shown as spaces, then the balance wrapped in the configured
        // prefix and suffix; e.g. shop "Tool_Shop", prefix "$", balance 12.5 gives "Tool Shop |
        // $12.5" with white colour codes between the parts.
        return this.shop.getName().replace("_", " ") + ChatColor.WHITE + " | " + plugin.getConfigHandler().getPrefix() + ChatColor.WHITE + plugin.getVaultHook().getEconomy().getBalance(this.p) + ChatColor.WHITE + plugin.getConfigHandler().getSuffix();
    }

    @Override
    public int getCurrentSlots() {
        // Six rows of nine slots.
        return 54;
    }

    @Override
    public void construct(Model model) {

        // Decrease buttons sit in the left column (12, 21, 30, 39) and increase buttons in the
        // right column (16, 25, 34, 43), with the preview between them in slot 14.
        model.button(12,this::DecreaseOne);
        model.button(16,this::IncreaseOne);

        // Larger steps appear only when the item can stack that high: a max stack of 16 gets the 1
        // and 16 steps, while a max stack of 1 gets only the 1 step.
        if(item.getItem().get().getMaxStackSize()>=16) {

            model.button(21,this::DecreaseQ);
            model.button(25,this::IncreaseQ);
        }

        if(item.getItem().get().getMaxStackSize()>=32) {
            model.button(30,this::DecreaseH);
            model.button(34,this::IncreaseH);
        }

        if(item.getItem().get().getMaxStackSize()>=64) {
            model.button(39,this::DecreaseS);
            model.button(43,this::IncreaseS);
        }

        // The preview shows the working item, whose stack amount is the quantity the purchase
        // buttons charge for.
        model.button(14, b-> b.setItem(item.getItem()));
        model.button(32, this::Purchase);
        model.button(41, this::PurchaseInv);

        // The back button hands control to the subclass through onBack.
        model.button(50, b -> Utils.BackButton(b, a -> onBack()));
    }

    private static final Term INCREASE_1 = Term.create("buyAmountView.increase.1","Increase: 1");

    private void IncreaseOne(Button b) {

        // The pane's own stack count shows the step size, so the icon displays a single pane for a
        // step of 1.
        b.setItem(new ItemBuilder(XMaterial.LIME_STAINED_GLASS_PANE));
        b.item().setAmount(1).name(Animation.wave(INCREASE_1.get(), Colours.GREEN, Colours.DARK_GREEN));

        // Adds one to the working item's amount; Purchase reads that amount when it builds its
        // cost.
        b.action(a -> item.getItem().incrementAmount(1));
    }

    private static final Term INCREASE_16 = Term.create("buyAmountView.increase.16","Increase: 16");

    private void IncreaseQ(Button b) {
        b.setItem(new ItemBuilder(XMaterial.LIME_STAINED_GLASS_PANE));
        b.item().setAmount(16).name(Animation.wave(INCREASE_16.get(), Colours.GREEN, Colours.DARK_GREEN));

        b.action(a -> item.getItem().incrementAmount(16));
    }

    private static final Term INCREASE_32 = Term.create("buyAmountView.increase.32","Increase: 32");

    private void IncreaseH(Button b) {
        b.setItem(new ItemBuilder(XMaterial.LIME_STAINED_GLASS_PANE));
        b.item().setAmount(32).name(Animation.wave(INCREASE_32.get(), Colours.GREEN, Colours.DARK_GREEN));

        b.action(a -> item.getItem().incrementAmount(32));
    }

    private static final Term INCREASE_64 = Term.create("buyAmountView.increase.64","Increase: 64");

    private void IncreaseS(Button b) {
        b.setItem(new ItemBuilder(XMaterial.LIME_STAINED_GLASS_PANE));
        b.item().setAmount(64).name(Animation.wave(INCREASE_64.get(), Colours.GREEN, Colours.DARK_GREEN));

        b.action(a -> item.getItem().incrementAmount(64));
    }

    private static final Term DECREASE_1 = Term.create("buyAmountView.decrease.1","Decrease: 1");

    /**
     * Red pane counterpart of IncreaseOne; its action subtracts one from the working item's
     * amount.
     */
    private void DecreaseOne(Button b) {
        b.setItem(new ItemBuilder(XMaterial.RED_STAINED_GLASS_PANE));
        b.item().setAmount(1).name(Animation.wave(DECREASE_1.get(), Colours.RED, Colours.DARK_RED));

        b.action(a -> {item.getItem().decrementAmount(1);});
    }

    private static final Term DECREASE_16 = Term.create("buyAmountView.decrease.16","Decrease: 16");

    private void DecreaseQ(Button b) {
        b.setItem(new ItemBuilder(XMaterial.RED_STAINED_GLASS_PANE));
        b.item().setAmount(16).name(Animation.wave(DECREASE_16.get(), Colours.RED, Colours.DARK_RED));

        b.action(a -> {item.getItem().decrementAmount(16);});
    }

    private static final Term DECREASE_32 = Term.create("buyAmountView.decrease.32","Decrease: 32");

    private void DecreaseH(Button b) {
        b.setItem(new ItemBuilder(XMaterial.RED_STAINED_GLASS_PANE));
        b.item().setAmount(32).name(Animation.wave(DECREASE_32.get(), Colours.RED, Colours.DARK_RED));

        b.action(a -> {item.getItem().decrementAmount(32);});
    }

    private static final Term DECREASE_64 = Term.create("buyAmountView.decrease.64","Decrease: 64");

    private void DecreaseS(Button b) {
        b.setItem(new ItemBuilder(XMaterial.RED_STAINED_GLASS_PANE));
        b.item().setAmount(64).name(Animation.wave(DECREASE_64.get(), Colours.RED, Colours.DARK_RED));

        b.action(a -> {item.getItem().decrementAmount(64);});
    }

    private static final Term PURCHASE = Term.create("buyAmountView.purchase","Purchase");
    private static final Term COST = Term.create("buyAmountView.cost","**Cost**", Colours.AQUA, Colours.DARK_AQUA);
    private static final Term CANT_AFFORD = Term.create("buyAmountView.cantAfford","**Can't Afford!**", Colours.RED, Colours.DARK_RED);
    private static final Term NOT_ENOUGH_SPACE = Term.create("buyAmountView.notEnoughSpace","**You don't have enough space in your inventory for that.**", Colours.RED, Colours.DARK_RED);
    private static final Term NOT_ENOUGH_MONEY = Term.create("buyAmountView.notEnoughMoney","**You don't have enough money for that.**", Colours.RED, Colours.DARK_RED);

    /**
     * Builds the single-purchase button. Its cost is the buy price times the chosen amount; e.g.
     * buy price 2.5 and amount 10 give 25.0.
     */
    private void Purchase(Button b) {

        b.setItem(new ItemBuilder(XMaterial.EMERALD));
        b.item().setAmount(1).name(Animation.wave(PURCHASE.get(), Colours.GREEN, Colours.WHITE));
        // Despite its name, max holds the currently chosen amount, not a maximum stack size.
        int max = item.getItem().get().getAmount();
        double amount = item.getBuyPrice()*max;
        b.item().lore(COST+"§7"+ plugin.getConfigHandler().getPrefix() + "§6" + ItemUtils.formatDouble(amount) + "§7"+ plugin.getConfigHandler().getSuffix());

        // Affordability is judged when the button is built; if the player cannot pay, no click
        // action is attached and the lore only says so.
        if(!plugin.getVaultHook().getEconomy().has(p,amount)) {
            b.item().lore(CANT_AFFORD.get());
        } else {

            b.action(a -> {

                // A click is ignored when the buy price is negative or the inventory has no empty
                // slot, since firstEmpty returns -1 for a full inventory.
                if(!(item.getBuyPrice()<0 || p.getInventory().firstEmpty()<=-1)) {

                    // The balance is checked again at click time because it may have changed since
                    // the button was drawn; amount is the total captured at build time.
                    if(plugin.getVaultHook().getEconomy().has(p,amount)) {
                        // Money is taken first, and goods and commands follow only when the
                        // economy reports success.
                        EconomyResponse r = plugin.getVaultHook().getEconomy().withdrawPlayer(p, amount);
                        if(r.transactionSuccess()) {

                            if(p.getInventory().firstEmpty()>-1 && !item.isOnlyCommands()) {
                                // Gives a clone, so the stack in the player's inventory is a
                                // separate object from the working item the step buttons keep
                                // editing.
                                p.getInventory().addItem(item.getItem().get().clone());
                                p.updateInventory();
                            } else if (!item.isOnlyCommands()) p.sendMessage(plugin.getPrefix() + NOT_ENOUGH_SPACE.get());

                            if(!item.getCommands().isEmpty()) {
                                // Commands run on a later server tick through the Bukkit scheduler
                                // on the main thread, not inside the click handler.
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        // run the commands as the player with temporary op rights
                                        boolean wasOp = p.isOp();
                                        // wasOp is captured first so the finally block restores
                                        // the player's earlier op state even if a command throws.
                                        p.setOp(true);
                                        try {
                                            for(String s : item.getCommands()) {
                                                try {
                                                    // Commands with a player placeholder run from the
                                                    // console with the player's name filled in; all
                                                    // others run as the player.
                                                    if(Utils.containsPlayerPlaceholder(s)) {
                                                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Utils.replacePlayerSelector(s,p.getName()));
                                                    } else p.performCommand(s);
                                                } catch (Exception e) {
                                                    // Each command has its own catch, so one failing
                                                    // command does not stop the rest.
                                                    e.printStackTrace();
                                                }
                                            }
                                        } finally {
                                            p.setOp(wasOp);
                                        }
                                    }
                                }.runTask(plugin.getInstance());
                            }

                            // The buy message is skipped when it is configured empty; {amount}
                            // becomes the formatted total with prefix and suffix.
                            if(!plugin.getConfigHandler().getBuyMessage().isEmpty())
                                p.sendMessage(Text.color(plugin.getConfigHandler().getBuyMessage().replace("{item}",item.getName()).replace("{amount}",plugin.getConfigHandler().getPrefix() + ItemUtils.formatDouble(amount) + plugin.getConfigHandler().getSuffix())));
                        }
                    } else {
                        p.sendMessage(plugin.getPrefix() + NOT_ENOUGH_MONEY.get());
                    }
                }
            });
        }


    }

    private static final Term FILL_INVENTORY = Term.create("buyAmountView.fillInventory","Fill Inventory");

    /**
     * Builds the fill-inventory button: one full stack for every empty slot counted when the
     * button is built.
     */
    private void PurchaseInv(Button b) {

        b.setItem(new ItemBuilder(XMaterial.EMERALD_BLOCK));
        b.item().setAmount(1).name(Animation.wave(FILL_INVENTORY.get(), Colours.GREEN, Colours.WHITE));
        final int slots = ItemUtils.emptySlots(p);
        // Cost is buy price times max stack size times empty slots; e.g. price 1.0, stack size 64
        // and 3 empty slots give 192.0.
        double amount = item.getBuyPrice()*item.getItem().get().getMaxStackSize()*slots;
        b.item().lore("§aCost: §7"+ plugin.getConfigHandler().getPrefix() + "§6" + ItemUtils.formatDouble(amount) + "§7" + plugin.getConfigHandler().getSuffix());

        if(!plugin.getVaultHook().getEconomy().has(p,amount)) {
            b.item().lore(CANT_AFFORD.get());
            // An empty action makes a click do nothing when the player cannot afford the fill.
            b.action(a -> {});
        } else b.action(a -> {

            if(!(item.getBuyPrice()<0 || p.getInventory().firstEmpty()<=-1)) {

                if(plugin.getVaultHook().getEconomy().has(p,amount)) {
                    EconomyResponse r = plugin.getVaultHook().getEconomy().withdrawPlayer(p, amount);
                    if(r.transactionSuccess()) {

                        if(p.getInventory().firstEmpty()>-1 && !item.isOnlyCommands()) {

                            // One full-size stack is prepared and added once per counted slot, so
                            // the number of stacks given is the slot count used for the price.
                            ItemStack i = item.getItem().get().clone(); i.setAmount(i.getMaxStackSize());
                            for(int x = 0; x<slots; x++) {
                                p.getInventory().addItem(i);
                            }
                            p.updateInventory();
                        } else if (!item.isOnlyCommands()) p.sendMessage(plugin.getPrefix() + NOT_ENOUGH_SPACE.get());

                        if(!item.getCommands().isEmpty()) {
                            new BukkitRunnable() {
                                @Override
                                public void run() {
                                    // run the commands as the player with temporary op rights
                                    boolean wasOp = p.isOp();
                                    p.setOp(true);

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
                            p.sendMessage(Text.color(plugin.getConfigHandler().getBuyMessage().replace("{item}",item.getName()).replace("{amount}",plugin.getConfigHandler().getPrefix() + ItemUtils.formatDouble(amount) + plugin.getConfigHandler().getSuffix())));
                    }
                } else {
                    p.sendMessage(plugin.getPrefix() + NOT_ENOUGH_MONEY.get());
                }
            }
        });
    }

    /**
     * Called by the back button in slot 50.
     */
    public abstract void onBack();
    /**
     * Subclasses decide what happens when this menu's inventory is closed.
     */
    @EventHandler public abstract void onBack(InventoryCloseEvent e);
}
