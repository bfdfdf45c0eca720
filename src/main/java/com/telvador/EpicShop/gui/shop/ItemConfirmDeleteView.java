/*
 * Shows a 27-slot screen that asks the player to confirm removing one item from a shop, with a
 * decline button at slot 12 and a confirm button at slot 16. Subclasses supply onBack and
 * onConfirm, and those decide where the player goes next. Confirming removes the item stored under
 * the given slot key, saves the shop and only then calls onConfirm. If the removal returns null,
 * the confirm button is restyled as an error and onConfirm is not called.
 */
package com.telvador.EpicShop.gui.shop;

import com.telvador.EpicShop.ColourPalette;
import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.gui.GUI;
import com.telvador.EpicShop.base.gui.Model;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.utils.XMaterial;
import com.telvador.EpicShop.base.visual.Animation;
import com.telvador.EpicShop.base.visual.Colours;
import com.telvador.EpicShop.storage.Item;
import com.telvador.EpicShop.storage.Shop;

import org.bukkit.entity.Player;

public abstract class ItemConfirmDeleteView extends GUI {

	private final Player p;
	private final EpicShop plugin;
	private final Shop shop;
	private final Item item;
	/**
	 * Key of the item inside the shop's item map, passed straight to Shop.removeItem;
	 * ShopInventoryView supplies the same key it used to look the item up.
	 */
	private final int slot;

	public ItemConfirmDeleteView(Player player, EpicShop plugin, Shop shop, Item item, int slot) {
		super(player, plugin);
		this.p = player;
		this.plugin = plugin;
		this.shop = shop;
		this.item = item;
		this.slot = slot;
	}

	public abstract void onBack();

	public abstract void onConfirm();

	@Override
	public int getCurrentSlots() {
		return 27;
	}

	@Override
	public String getCurrentTitle() {
		// With the default term text, an item named "Sword" gives "Sword > Delete > Confirm".
		return this.item.getName() + " > " + TITLE.get();
	}

	@Override
	protected void construct(Model model) {
		model.button(12, this::DeclineButton);
		model.button(16, this::ConfirmButton);
	}

	private static final Term TITLE = Term.create("ItemConfirmDeleteView.title", "Delete > Confirm");

	// decline button
	private static final Term DECLINE_TITLE = Term.create("ItemConfirmDeleteView.decline.title", "Decline");
	private static final Term DECLINE_LORE = Term.create("ItemConfirmDeleteView.decline.lore", "Decline and go back", Colours.GRAY);

	private void DeclineButton(Button button) {
		//set defaults
		button.material(XMaterial.REDSTONE_BLOCK).name(Animation.wave(DECLINE_TITLE.get(), ColourPalette.MAIN, Colours.WHITE)).lore(DECLINE_LORE.get());

		// set action
		button.action(actionType -> {
			onBack();
		});
	}

	// confirm button
	private static final Term CONFIRM_TITLE = Term.create("ItemConfirmDeleteView.confirm.title", "Confirm");
	private static final Term CONFIRM_LORE = Term.create("ItemConfirmDeleteView.confirm.lore", "This can't be undone!", Colours.GRAY);
	private static final Term CONFIRM_ERROR_TITLE = Term.create("ItemConfirmDeleteView.confirm.error.title", "ERROR");
	private static final Term CONFIRM_ERROR_LORE = Term.create("ItemConfirmDeleteView.confirm.error.lore", "Something went wrong.", Colours.RED);

	private void ConfirmButton(Button button) {
		//set defaults
		button.material(XMaterial.EMERALD_BLOCK).name(Animation.wave(CONFIRM_TITLE.get(), ColourPalette.MAIN, Colours.WHITE)).lore(CONFIRM_LORE.get());

		// set action
		button.action(actionType -> {
			// A null result from removeItem counts as failure, so nothing is saved and onConfirm
			// is skipped.
			if (shop.removeItem(slot) != null) {
				// Saving comes after the removal, so the stored shop reflects the change before
				// the caller's onConfirm runs; true is passed here, as in the other updates to an
				// existing shop, while creation passes false.
				plugin.getShopHandler().save(shop, true);
				onConfirm();
			} else {
				// The button keeps its action, so a later click runs the removal again.
				button.material(XMaterial.BLACK_STAINED_GLASS_PANE).name(Animation.wave(CONFIRM_ERROR_TITLE.get(), ColourPalette.MAIN, Colours.RED)).lore(CONFIRM_ERROR_LORE.get());
			}
		});
	}

}
