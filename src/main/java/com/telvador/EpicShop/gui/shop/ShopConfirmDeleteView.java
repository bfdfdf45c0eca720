/*
 * Shows a 27-slot screen that asks the player to confirm deleting a whole shop, with decline at
 * slot 12 and confirm at slot 16. Subclasses provide onBack and onConfirm to choose the next
 * screen. Confirming hands the shop to the shop handler's delete, and onConfirm runs only when
 * that returns true. On a false result the confirm button turns into an error display and keeps
 * its action.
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
import com.telvador.EpicShop.storage.Shop;

import org.bukkit.entity.Player;

public abstract class ShopConfirmDeleteView extends GUI {

	private final Player p;
	private final EpicShop plugin;
	private final Shop shop;

	public ShopConfirmDeleteView(Player player, EpicShop plugin, Shop shop) {
		super(player, plugin);
		this.p = player;
		this.plugin = plugin;
		this.shop = shop;
	}

	public abstract void onBack();

	public abstract void onConfirm();

	@Override
	public int getCurrentSlots() {
		return 27;
	}

	@Override
	public String getCurrentTitle() {
		// Underscores in the stored name are shown as spaces, so "My_Shop" gives "My Shop > Delete
		// > Confirm" with the default term.
		return this.shop.getName().replace("_", " ") + " > " + TITLE.get();
	}

	@Override
	protected void construct(Model model) {
		model.button(12, this::DeclineButton);
		model.button(16, this::ConfirmButton);
	}

	private static final Term TITLE = Term.create("ShopConfirmDeleteView.title", "Delete > Confirm");

	// decline button
	private static final Term DECLINE_TITLE = Term.create("ShopConfirmDeleteView.decline.title", "Decline");
	private static final Term DECLINE_LORE = Term.create("ShopConfirmDeleteView.decline.lore", "Decline and go back", Colours.GRAY);

	private void DeclineButton(Button button) {
		//set defaults
		button.material(XMaterial.REDSTONE_BLOCK).name(Animation.wave(DECLINE_TITLE.get(), ColourPalette.MAIN, Colours.WHITE)).lore(DECLINE_LORE.get());

		// set action
		button.action(actionType -> {
			onBack();
		});
	}

	// confirm button
	private static final Term CONFIRM_TITLE = Term.create("ShopConfirmDeleteView.confirm.title", "Confirm");
	private static final Term CONFIRM_LORE = Term.create("ShopConfirmDeleteView.confirm.lore", "This can't be undone!", Colours.GRAY);
	private static final Term CONFIRM_ERROR_TITLE = Term.create("ShopConfirmDeleteView.confirm.error.title", "ERROR");
	private static final Term CONFIRM_ERROR_LORE = Term.create("ShopConfirmDeleteView.confirm.error.lore", "Something went wrong.", Colours.RED);

	private void ConfirmButton(Button button) {
		//set defaults
		button.material(XMaterial.EMERALD_BLOCK).name(Animation.wave(CONFIRM_TITLE.get(), ColourPalette.MAIN, Colours.WHITE)).lore(CONFIRM_LORE.get());

		// set action
		button.action(actionType -> {
			// The boolean from delete is the only success signal; no save call is made here.
			if (plugin.getShopHandler().delete(shop)) {
				onConfirm();
			} else {
				// Only the look of the button changes, so clicking again retries the delete.
				button.material(XMaterial.BLACK_STAINED_GLASS_PANE).name(Animation.wave(CONFIRM_ERROR_TITLE.get(), ColourPalette.MAIN, Colours.RED)).lore(CONFIRM_ERROR_LORE.get());
			}
		});
	}

}
