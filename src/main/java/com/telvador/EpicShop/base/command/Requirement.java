package com.telvador.EpicShop.base.command;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A {@link Requirement} which is used to only allow a {@link CommandNode} to run
 * if a given condition is true.
 */
public interface Requirement {
    /**
     * When false, onUnmatched is called instead of running the node.
     */
    boolean isMatching(CommandSender sender, Player player, List<String> args);

    void onUnmatched(CommandSender sender, Player player);
}
