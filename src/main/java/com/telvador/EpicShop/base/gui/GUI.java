package com.telvador.EpicShop.base.gui;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.scheduler.RecurringTask;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;

/**
 * A chest screen of buttons for one player, built from a {@link Model}.
 * <p>
 * It becomes the player's view when made, ending the one before without a call back, and is built
 * from the next tick on, again every tick while it is the player's view.
 */
public abstract class GUI implements Listener {

	/** Each player's view */
	private static final Map<Player, GUI> views = new HashMap<>();

	/** The player the screen is for */
	protected final Player p;

	private final EpicShop plugin;

	/** Rebuilds the screen every tick, null while it is not the player's view */
	private RecurringTask task;

	/** Inventory shown, null until built */
	private Inventory inventory;

	/** Title of the inventory shown */
	private String title;

	/** Model shown, null until built */
	private Model model;

	/** The player's close, handled on the next tick */
	private InventoryCloseEvent closeEvent;

	/**
	 * @param p the player the screen is for
	 * @param plugin the plugin
	 */
	public GUI(Player p, EpicShop plugin) {
		this.p = p;
		this.plugin = plugin;
		reopen();
	}

	/**
	 * @return the title the screen shows
	 */
	public abstract String getCurrentTitle();

	/**
	 * @return the number of slots, unless the model sets them
	 */
	public int getCurrentSlots() {
		return 54;
	}

	/**
	 * Puts the buttons into the model.
	 *
	 * @param model the model to fill
	 */
	protected abstract void construct(Model model);

	/**
	 * Makes the screen its player's view again, ending the one the player has without a call back.
	 */
	public void reopen() {
		// At most one GUI per player: put returns the one it replaces.
		GUI previous = views.put(p, this);
		// Already the view: listeners and the task are running, so nothing is added twice.
		if (previous == this) return;
		if (previous != null) previous.end();
		Bukkit.getPluginManager().registerEvents(this, plugin.getInstance());
		// First build on the next tick, then every tick; a subclass constructor has finished by
		// then.
		task = plugin.getScheduler().runTaskTimer(this::update, 1, 1);
	}

	/**
	 * Called when the player closes the screen.
	 *
	 * @param event the close event
	 */
	public void onBack(InventoryCloseEvent event) {
	}

	/**
	 * Ends the player's view, if it is a GUI, without a call back.
	 *
	 * @param player the player
	 */
	public static void endView(Player player) {
		GUI view = views.get(player);
		if (view != null) view.end();
	}

	private void end() {
		// Removes the entry only while it maps to this GUI, so ending a replaced view does not
		// drop its replacement.
		views.remove(p, this);
		HandlerList.unregisterAll(this);
		task.stop();
		// Dropped so a close noted earlier is not handled if the view is reopened.
		closeEvent = null;
	}

	/**
	 * Ends the screen when the player closed it, else builds it and shows it.
	 */
	private void update() {
		if (closeEvent != null) {
			// Kept aside, as end clears the field.
			InventoryCloseEvent event = closeEvent;
			end();
			// Another inventory open means the screen was replaced, not closed
			if (p.getOpenInventory().getTopInventory().getType() == InventoryType.CRAFTING) onBack(event);
			return;
		}

		// The model is rebuilt every tick, so buttons follow changing data.
		Model built = new Model();
		built.setSlots(getCurrentSlots());
		built.setTitle(getCurrentTitle());
		construct(built);
		model = built;

		// A new inventory only when the size or title changed; otherwise items are set in place
		// and the open window stays.
		if (inventory == null || inventory.getSize() != model.getSlots() || !model.getTitle().equals(title)) {
			title = model.getTitle();
			// Assigned before it opens below, so the close of the old inventory does not match the
			// check in onGUIClose.
			inventory = Bukkit.createInventory(null, model.getSlots(), title);
		}

		// Model slot N is inventory index N-1
		for (int index = 0; index < inventory.getSize(); index++) {
			Button button = model.getButtons().get(index + 1);
			// A slot with no button or no item is emptied; buttons past the inventory's size never
			// show.
			inventory.setItem(index, button == null || button.item() == null ? null : button.item().get());
		}

		// Opened only when not already on screen, so an unchanged inventory is not reopened every
		// tick.
		if (p.getOpenInventory().getTopInventory() != inventory) p.openInventory(inventory);
	}

	/**
	 * Cancels every click of the player; a click on a button of the screen runs its action.
	 *
	 * @param event the click
	 */
	@EventHandler
	public void onGUIClick(InventoryClickEvent event) {
		if (!event.getWhoClicked().equals(p)) return;
		// Every click of this player is cancelled while the screen is the view, in their own
		// inventory too, so no item moves.
		event.setCancelled(true);

		// Buttons only on the screen's own inventory; slot index N is model slot N+1.
		Button button = model != null && event.getClickedInventory() == inventory ? model.getButtons().get(event.getSlot() + 1) : null;
		if (button == null || button.getAction() == null) return;
		switch (event.getClick()) {
			case LEFT -> button.getAction().run(ActionType.LEFT);
			case RIGHT -> button.getAction().run(ActionType.RIGHT);
			case SHIFT_LEFT -> button.getAction().run(ActionType.SHIFT_LEFT);
			case SHIFT_RIGHT -> button.getAction().run(ActionType.SHIFT_RIGHT);
			case DROP -> button.getAction().run(ActionType.Q);
			// Other clicks, such as middle clicks or number keys, do nothing.
			default -> {
			}
		}
	}

	/**
	 * Notes the player closing the screen's inventory, for the next tick to tell a close from a
	 * replacement.
	 *
	 * @param event the close
	 */
	@EventHandler
	public void onGUIClose(InventoryCloseEvent event) {
		// Handled on the next tick, when the open inventory shows whether the player closed it or
		// moved to another one.
		if (event.getPlayer().equals(p) && event.getInventory() == inventory) closeEvent = event;
	}

	/**
	 * Ends the screen when its player leaves.
	 *
	 * @param event the quit
	 */
	@EventHandler
	public void onGUIQuit(PlayerQuitEvent event) {
		// Ends without onBack.
		if (event.getPlayer().equals(p)) end();
	}
}
