/*
 * Shows a shop's items in a chest with rowCount × 9 slots and handles the editing clicks. Filled
 * slots are buttons built in construct: Q opens ItemConfirmDeleteView, left click opens
 * EditItemView, and right click copies the item into a one-slot clipboard. Clicks on empty chest
 * slots go through NewItemClick, which pastes the clipboard item there and saves, or opens
 * EditItemView with a new Item when nothing is copied. The clipboard is cleared by a paste, an
 * edit or a delete, so each copy can be pasted once.
 */
package com.telvador.EpicShop.gui.shop;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.ActionType;
import com.telvador.EpicShop.base.gui.GUI;
import com.telvador.EpicShop.base.gui.Model;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.utils.Utils;
import com.telvador.EpicShop.base.visual.Colours;
import com.telvador.EpicShop.storage.Item;
import com.telvador.EpicShop.storage.Shop;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;

public abstract class ShopInventoryView extends GUI {

	private final Player p;
	private Shop shop;
	private final EpicShop plugin;
	/**
	 * Clipboard for copy and paste; null means nothing is copied.
	 */
	private Item copyItem;
	private Model model;

	public ShopInventoryView(Player player, EpicShop plugin, Shop shop) {
		super(player, plugin);
		this.p = player;
		this.plugin = plugin;
		this.shop = shop;
		this.copyItem = null;
	}

	@Override
	public int getCurrentSlots() {
		// For example, a shop with 3 rows gives 27 slots.
		return shop.getRowCount() * 9;
	}

	public abstract void onBack();
	@EventHandler
	public abstract void onBack(InventoryCloseEvent inventoryCloseEvent);

	public Item[] getObjects() {
		// Values come out in the order the shop's map iterates them.
		return this.shop.getItems().values().toArray(new Item[0]);
	}

	@Override
	public String getCurrentTitle() {
		return shop.getName().replace("_", " ") + " > " + TITLE.get();
	}

	@EventHandler
	public void NewItemClick(InventoryClickEvent inventoryClickEvent) {
		// Only clicks by this view's player are handled, and every such click is cancelled so that
		// no item stack moves.
		if (inventoryClickEvent.getWhoClicked().equals(p)) {
			inventoryClickEvent.setCancelled(true);
			// A null clicked inventory means the click landed outside the window.
			if (inventoryClickEvent.getClickedInventory() == null)
				return;
			// Only the chest part is handled; clicks in the player's own inventory are cancelled
			// and then ignored.
			if (inventoryClickEvent.getClickedInventory().getType() == InventoryType.CHEST) {
				// Filled slots are left to the buttons from construct; this branch is only for
				// empty ones.
				if (Utils.isEmpty(inventoryClickEvent.getCurrentItem())) {
					if (copyItem != null) {
						// paste the copied item into the empty slot
						shop.addItem(inventoryClickEvent.getSlot() + 1, copyItem);
						plugin.getShopHandler().save(shop, true);
						// Clearing after the paste means each copy fills one slot only.
						copyItem = null;
					} else {
						// A fresh Item is edited under the clicked slot's key.
						new EditItemView(p, plugin, shop, new Item(), inventoryClickEvent.getSlot() + 1) {
							@Override
							public void onBack(InventoryCloseEvent inventoryCloseEvent) {
								ShopInventoryView.this.reopen();
							}

							@Override
							public void onBack() {
								// Reopens after 20 ticks, which is one second at the server's
								// normal rate of 20 ticks per second, instead of right away.
								Bukkit.getScheduler().runTaskLater(ShopInventoryView.this.plugin.getInstance(), new Runnable() {
									@Override
									public void run() {
										ShopInventoryView.this.reopen();
									}
								}, 20L);
							}
						};
					}
				}
			}
		}
	}

	private static final Term TITLE = Term.create("ShopInventoryView.title", "Items");
	private static final Term EDIT = Term.create("ShopInventoryView.click.edit", "**Left Click** to edit", Colours.GRAY, Colours.YELLOW);
	private static final Term COPY = Term.create("ShopInventoryView.click.copy", "**Right Click** to copy", Colours.GRAY, Colours.YELLOW);
	private static final Term DELETE = Term.create("ShopInventoryView.click.delete", "**Drop 'Q'** to delete", Colours.GRAY, Colours.YELLOW);

	@Override
	protected void construct(Model model) {
		// Keys run from 1 up to the slot count inclusive, so shop items stored under keys outside
		// that range are not shown.
		for (int i = 1; i <= model.getSlots(); i++) {
			Item item = shop.getItems().get(i);
			if (item != null) {
				// Final copy of the loop index for use in the button lambdas.
				final int slot = i;
				model.button(i, button -> {
					// The button works on a clone of the stored stack.
					button.setItem(item.getItem().get().clone());
					button.item().name(item.getName()).lore(item.getItem().getLore());
					button.item().appendLore(EDIT.get(), COPY.get(), DELETE.get());

					button.action(type -> {
						// Q, left and right each clear or set the clipboard; any other action type
						// does nothing.
						if (type == ActionType.Q) {
							copyItem = null;
							new ItemConfirmDeleteView(p, plugin, shop, item, slot) {
								@Override
								public void onBack() {
									ShopInventoryView.this.reopen();
								}

								@Override
								public void onConfirm() {
									ShopInventoryView.this.reopen();
								}
							};
						} else if (type == ActionType.LEFT) {
							// edit
							copyItem = null;
							new EditItemView(p, plugin, shop, item, slot) {
								@Override
								public void onBack(InventoryCloseEvent inventoryCloseEvent) {
									ShopInventoryView.this.reopen();
								}

								@Override
								public void onBack() {
									ShopInventoryView.this.reopen();
								}
							};
						} else if (type == ActionType.RIGHT) {
							// A clone is stored rather than the shown item, so the pasted entry is
							// a separate object.
							copyItem = item.clone();
						}
					});
				});
			}
		}
	}
}
