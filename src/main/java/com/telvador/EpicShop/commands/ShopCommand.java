/*
 * Bukkit command /shop, plus one alias from the config handler, that opens the player-facing shop
 * GUIs. A player with epicshop.user or epicshop.user.other can open the category list with no
 * arguments, or a named shop's buy/sell view by giving its name. The form open <player> [shop]
 * opens those views for another online player and needs epicshop.user.other, and it is the only
 * form the console can use. Shop names are matched case-insensitively against each shop's
 * colourless name after getShopName joins the words with underscores. execute always returns true,
 * so Bukkit never prints the usage message.
 */
package com.telvador.EpicShop.commands;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.gui.player.BuySellView;
import com.telvador.EpicShop.gui.player.CategoryView;
import com.telvador.EpicShop.storage.Shop;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

public class ShopCommand extends BukkitCommand {

    private EpicShop plugin;

    public ShopCommand(EpicShop plugin) {
        super("shop");

        this.plugin = plugin;

        this.description = "Opens a shop";
        // The usage text names the configured alias rather than the fixed name shop.
        this.usageMessage = "/" + this.plugin.getConfigHandler().getAlias("shop") + " [open <player name>] [shop name]";

        List<String> alias = new ArrayList<>();
        alias.add(this.plugin.getConfigHandler().getAlias("shop"));
        this.setAliases(alias);
    }

    @Override
    public boolean execute(CommandSender sender, String alias, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Either permission lets the player reach the branches below, and the open form checks
            // epicshop.user.other again.
            if (player.hasPermission("epicshop.user") || player.hasPermission("epicshop.user.other")) {
                // With open as the only argument this test fails and the next branch runs.
                // getShopName then skips the first two words and returns an empty string, so that
                // lookup searches for a shop with an empty name.
                if (args.length >= 2 && args[0].equalsIgnoreCase("open")) {
                    if (player.hasPermission("epicshop.user.other")) {
                        // Bukkit.getPlayer returns null when no online player matches the name,
                        // which gives the not-found reply below.
                        Player other = Bukkit.getPlayer(args[1]);

                        if (other != null) {
                            // The words after the player name form the shop name. When there are
                            // none the name is empty, and the category view opens instead.
                            String shopName = this.getShopName(args);

                            if(!shopName.isEmpty()) {
                                // findFirst takes the first match in the handler's list order, so
                                // of two shops whose colourless names differ only in case, the
                                // earlier one opens.
                                Optional<Shop> optional = plugin.getShopHandler().getShops().stream().filter(shop -> shop.getNameNoColour().equalsIgnoreCase(shopName)).findFirst();

                                if (optional.isPresent()) {
                                    // The view is built for the other player, and its onBack
                                    // closes that player's inventory instead of going to another
                                    // menu.
                                    new BuySellView(other, plugin, optional.get()) {
                                        @Override
                                        public void onBack() {
                                            other.closeInventory();
                                        }
                                    };
                                } else {
                                    sender.sendMessage(plugin.getPrefix() + ChatColor.RED + "A shop with that name doesn't exist.");
                                }
                            } else {
                                new CategoryView(other, plugin) {
                                    @Override
                                    public void onBack() {
                                        other.closeInventory();
                                    }
                                };
                            }
                        } else {
                            player.sendMessage(plugin.getPrefix() + ChatColor.RED + "Player not found.");
                        }
                    } else {
                        player.sendMessage(plugin.getPrefix() + ChatColor.RED + "You don't have permission to use this command.");
                    }
                } else if (args.length >= 1) {
                    // Every argument is part of the name here, so /shop Iron Tools looks up
                    // Iron_Tools.
                    String shopName = this.getShopName(args);

                    Optional<Shop> optional = plugin.getShopHandler().getShops().stream().filter(shop -> shop.getNameNoColour().equalsIgnoreCase(shopName)).findFirst();

                    if (optional.isPresent()) {
                        new BuySellView(player, plugin, optional.get()) {
                            @Override
                            public void onBack() {
                                player.closeInventory();
                            }
                        };
                    } else {
                        sender.sendMessage(plugin.getPrefix() + ChatColor.RED + "A shop with that name doesn't exist.");
                    }
                } else if (args.length == 0) {
                    new CategoryView(player, plugin) {
                        @Override
                        public void onBack() {
                            player.closeInventory();
                        }
                    };
                }
            } else {
                player.sendMessage(plugin.getPrefix() + ChatColor.RED + "You don't have permission to use this command.");
            }
        } else {
            // The console has only the open form, and any other arguments are ignored without a
            // reply.
            if (args.length >= 2 && args[0].equalsIgnoreCase("open")) {
                Player other = Bukkit.getPlayer(args[1]);

                if (other != null) {
                    String shopName = this.getShopName(args);

                    if(!shopName.isEmpty()) {
                        Optional<Shop> optional = plugin.getShopHandler().getShops().stream().filter(shop -> shop.getNameNoColour().equalsIgnoreCase(shopName)).findFirst();

                        if (optional.isPresent()) {
                            new BuySellView(other, plugin, optional.get()) {
                                @Override
                                public void onBack() {
                                    other.closeInventory();
                                }
                            };
                        } else {
                            sender.sendMessage(plugin.getPrefix() + ChatColor.RED + "A shop with that name doesn't exist.");
                        }
                    } else {
                        new CategoryView(other, plugin) {
                            @Override
                            public void onBack() {
                                other.closeInventory();
                            }
                        };
                    }
                } else {
                    sender.sendMessage(plugin.getPrefix() + ChatColor.RED + "Player not found.");
                }
            }
        }
        return true;
    }

    /**
     * Joins the arguments into one name with underscores, skipping open and the player name when
     * the first word is open. For example, open Steve Farm Goods gives Farm_Goods. args[0] is read
     * without a length check, and each caller has already checked that at least one argument
     * exists.
     */
    private String getShopName(String[] args) {
        String shopName = "";

        int start = 0;
        if (args[0].equalsIgnoreCase("open"))
            start = 2;

        for (int i = start; i < args.length; i++) {
            if (shopName == "")
                shopName = args[i];
            else
                shopName += "_" + args[i];
        }

        return shopName;
    }
}
