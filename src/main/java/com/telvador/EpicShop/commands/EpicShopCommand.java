/*
 * Defines the epicshop admin command on the command tree. The root node requires a player sender
 * and the epicshop.admin permission. A child node takes one free word that either reloads the
 * config or patches every stored shop item and saves each shop. The bare command opens the admin
 * overview GUI through Overview.open.
 */
package com.telvador.EpicShop.commands;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.command.Command;
import com.telvador.EpicShop.base.command.CommandNode;
import com.telvador.EpicShop.base.command.arguments.AnyArgument;
import com.telvador.EpicShop.base.command.arguments.SpecificArgument;
import com.telvador.EpicShop.base.command.requirements.PermissionRequirement;
import com.telvador.EpicShop.base.command.requirements.PlayerRequirement;
import com.telvador.EpicShop.base.utils.Utils;
import com.telvador.EpicShop.gui.Overview;
import com.telvador.EpicShop.storage.Item;
import com.telvador.EpicShop.storage.Shop;

import java.util.concurrent.atomic.AtomicBoolean;

public class EpicShopCommand extends Command {

    private final EpicShop plugin;

    public EpicShopCommand(EpicShop plugin) {
        super(plugin, "epicshop");
        this.plugin = plugin;
    }

    @Override
    public void define(CommandNode<String, SpecificArgument> node) {
        node.require(new PlayerRequirement(plugin));

        AtomicBoolean reloaded = new AtomicBoolean(false);
        node.require(new PermissionRequirement(plugin, "epicshop.admin"));
        // The child node accepts any single word, and the action compares it case-insensitively
        // against reload and patch. Any other word matches neither branch, so nothing runs and no
        // reply is sent.
        node.newNode(new AnyArgument("[Reload]"), commandNode -> commandNode.action((commandSender, player, arguments) -> {
            String arg = commandNode.getValue(arguments).get();

            if(arg.equalsIgnoreCase("reload")) {
                plugin.getInstance().reloadConfig();
                player.sendMessage(plugin.getPrefix() + "Config reloaded.");
                reloaded.set(true);
            }
            if(arg.equalsIgnoreCase("patch")) {
                for (Shop shop : plugin.getShopHandler().getShops()) {
                    for (Item item : shop.getItems().values()) {
                        // A name equal to what Utils.getEnumName gives for the stack's material
                        // type is cleared to an empty string, while a name that differs from it is
                        // kept.
                        if (item.getName().equals(Utils.getEnumName(item.getItem().get().getType()))) {
                            item.setName("");
                        }

                        // This runs for every item, whether or not its name was cleared above.
                        item.getItem().hideEnchants(false);
                    }
                    // Each shop is saved once, after all of its items have been patched.
                    plugin.getShopHandler().save(shop,true);
                }
                player.sendMessage(plugin.getPrefix() + "Shop items have been patched.");
            }
        }));

        if (!reloaded.get())
            node.action((commandSender, player, arguments) -> Overview.open(player, plugin));
    }

    @Override
    public boolean isRegistered() {
        return true;
    }
}
