// Stand-in for Bukkit's org.bukkit.entity.Player: a player of the stand-in server, with its
// permissions, inventory and open view. Besides Bukkit's members it has the stand-in's own
// actions (chat, click, clickOwn, punch, quit) that the console and the tests drive.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer {

	private final Server server;
	private final String name;
	private final UUID uuid;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory(this);
	private final Inventory crafting = new Inventory(this, 5, InventoryType.CRAFTING);
	private boolean op;
	/** The open view; null while only the player's own inventory is ("Crafting"). */
	private InventoryView view;

	public Player(Server server, String name, Set<String> permissions) {
		this.server = server;
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.permissions.addAll(permissions);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	/** An operator has every permission. */
	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public void setOp(boolean value) {
		op = value;
	}

	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		// The fade timings are ignored and the title is only printed, while Bukkit shows it to the
		// player with those tick timings.
		server.print("[" + name + " title] " + (title == null ? "" : title) + " | " + (subtitle == null ? "" : subtitle));
	}

	public Spigot spigot() {
		return new Spigot();
	}

	/** Spigot's extra player members: chat components. */
	public class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			String text = BaseComponent.toLegacyText(components);
			if (position == ChatMessageType.ACTION_BAR) server.print("[" + name + " action bar] " + text);
			else Player.this.sendMessage(text);
		}
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	public World getWorld() {
		return server.getWorld();
	}

	/** The players of the stand-in do not move: each stands at the world's spawn, 0, 64, 0. */
	public Location getLocation() {
		return new Location(getWorld(), 0, 64, 0);
	}

	/**
	 * Empty here, while Bukkit resends the whole inventory to the client.
	 */
	public void updateInventory() {
	}

	@Override
	public InventoryView getOpenInventory() {
		return view != null ? view : new InventoryView(crafting, this, "Crafting");
	}

	/**
	 * Opens the inventory; a view already open gets its InventoryCloseEvent first.
	 */
	@Override
	public InventoryView openInventory(Inventory top) {
		InventoryView old = view;
		view = null;
		if (old != null) server.getPluginManager().callEvent(new InventoryCloseEvent(old));
		view = new InventoryView(top, this, server.getTitle(top));
		server.print("[" + name + " opens] " + view.getTitle() + " (" + top.getSize() + " slots)");
		return view;
	}

	@Override
	public void closeInventory() {
		InventoryView old = view;
		if (old == null) return;
		view = null;
		server.print("[" + name + " closes] " + old.getTitle());
		server.getPluginManager().callEvent(new InventoryCloseEvent(old));
	}

	// The stand-in's own actions

	/** Says a line in chat; unless a listener cancels it, every player sees it. */
	public void chat(String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			server.getOnlinePlayers().forEach(p -> p.sendMessage("<" + name + "> " + message));
		}
	}

	/** Clicks a slot (from 0) of the open view's top inventory. */
	public void click(int slot, ClickType type) {
		InventoryView open = getOpenInventory();
		click(open, open.getTopInventory(), slot, type, inventory);
	}

	/** Clicks a slot of the player's own inventory (0-8 hotbar, 9-35 storage). */
	public void clickOwn(int slot, ClickType type) {
		InventoryView open = getOpenInventory();
		click(open, inventory, slot, type, view == null ? null : open.getTopInventory());
	}

	/**
	 * Fires the click; when nobody cancels a shift click, the stack moves to the other inventory,
	 * what does not fit staying.
	 */
	private void click(InventoryView open, Inventory clicked, int slot, ClickType type, Inventory other) {
		if (slot < 0 || slot >= clicked.getSize()) {
			throw new IllegalArgumentException("No slot " + slot + " in an inventory of " + clicked.getSize());
		}
		InventoryClickEvent event = new InventoryClickEvent(open, clicked, slot, type);
		server.getPluginManager().callEvent(event);
		ItemStack stack = clicked.getItem(slot);
		if (event.isCancelled() || !type.isShiftClick() || other == null || stack == null) return;
		clicked.setItem(slot, other.addItem(stack).get(0));
	}

	/** A left click in the air. */
	public void punch() {
		server.getPluginManager().callEvent(new PlayerInteractEvent(this, Action.LEFT_CLICK_AIR));
	}

	/** Leaves the server: the open view closes, then PlayerQuitEvent. */
	public void quit() {
		closeInventory();
		server.getPluginManager().callEvent(new PlayerQuitEvent(this));
		server.removePlayer(this);
	}
}
