/*
 * Registers a player command named "sell" that opens a SellView for a player with the
 * "epicshop.user" permission; other players get a red refusal after the plugin prefix, and a
 * sender that is not a player gets no reply. The alias and usage text are read from the config
 * handler only in the constructor, so a changed alias takes effect only when the command is built
 * again.
 */
package com.telvador.EpicShop.commands;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.gui.player.SellView;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

/**
 * Player-facing "/sell" command: opens the sell inventory. Its alias is read from the config
 * handler when it is constructed.
 */
public class SellCommand extends BukkitCommand {

    private EpicShop plugin;

    public SellCommand(EpicShop plugin) {
        super("sell");

        this.plugin = plugin;

        this.description = "Sells the items put in";
        this.usageMessage = "/" + this.plugin.getConfigHandler().getAlias("sell");

        List<String> alias = new ArrayList<>();
        alias.add(this.plugin.getConfigHandler().getAlias("sell"));
        this.setAliases(alias);
    }

    @Override
    public boolean execute(CommandSender sender, String alias, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("epicshop.user")) {
                new SellView(player, plugin);
            } else {
                player.sendMessage(plugin.getPrefix() + ChatColor.RED + "You don't have permission to use this command.");
            }
        }
        // Returning true in every case means Bukkit never prints the usage message for this
        // command.
        return true;
    }
}
