/*
 * Builds a new shop step by step in a 36-slot menu: name, icon and row count buttons edit a Shop
 * object held in memory, and a confirm button saves it. The name and icon buttons open a child
 * screen (a text prompt or a material picker) whose callbacks update the shop and then reopen this
 * view, so the buttons are rebuilt with the new values. The shop is added to the handler's list
 * only after save reports success; otherwise an error line is kept in a field for the confirm
 * button's lore. Subclasses implement onBack, which is also called after a successful create.
 */
package com.telvador.EpicShop.gui.shop;

import com.telvador.EpicShop.ColourPalette;
import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.dialog.UserInput;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.gui.GUI;
import com.telvador.EpicShop.base.gui.Model;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.utils.ItemBuilder;
import com.telvador.EpicShop.base.utils.Utils;
import com.telvador.EpicShop.base.utils.XMaterial;
import com.telvador.EpicShop.base.views.MaterialPickerView;
import com.telvador.EpicShop.base.visual.Animation;
import com.telvador.EpicShop.base.visual.Colours;
import com.telvador.EpicShop.storage.Shop;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;

public abstract class ShopCreateView extends GUI {

	private final EpicShop plugin;
	private final Shop shop;
	/**
	 * Extra lore line under the save text on the confirm button; it starts empty and holds the
	 * error text after a failed save, and it is read only when the button is built.
	 */
	private String append = "";

	public ShopCreateView(Player p, EpicShop plugin) {
		super(p, plugin);
		this.plugin = plugin;
		// The shop being created lives only in this view until a successful save registers it with
		// the handler.
		this.shop = new Shop(plugin);
	}

	@Override
	public String getCurrentTitle() {
		return TITLE.get();
	}

	public abstract void onBack();

	@Override
	protected void construct(Model model) {
		// Four rows, so the back button at slot 32 fits.
		model.setSlots(36);

		model.button(11, this::ShopNameButton);
		model.button(13, this::IconButton);
		model.button(15, this::RowCountButton);
		model.button(17, this::ConfirmButton);
		model.button(32, button -> Utils.BackButton(button, actionType -> onBack()));
	}

	private static final Term LEFT_CLICK_EDIT = Term.create("ShopCreateView.shop.click.edit", "Click to **edit**", Colours.GRAY, Colours.GREEN);
	private static final Term SHOP_NAME = Term.create("ShopCreateView.shop.name", "Inventory");
	private static final Term SHOP_CURRENT = Term.create("ShopCreateView.shop.name.current", "Current: %current%", Colours.YELLOW);
	private static final Term SHOP_TITLE = Term.create("ShopCreateView.shop.name.change.title", "Enter a new **Shop Name**", Colours.GRAY, Colours.GOLD);
	private static final Term SHOP_SUB = Term.create("ShopCreateView.shop.name.change.subtitle", "**Left Click** to cancel", Colours.GRAY, Colours.AQUA);

	private void ShopNameButton(Button button) {
		button.setItem(new ItemBuilder(XMaterial.NAME_TAG));
		// The current name is shown with underscores replaced by spaces, the same display form
		// used in the titles.
		button.item().name(Animation.wave(SHOP_NAME.get(), ColourPalette.MAIN, Colours.WHITE)).lore(LEFT_CLICK_EDIT.get(), "").lore(SHOP_CURRENT.get().replace("%current%", shop.getName().replace("_", " ")));
		// The prompt's callbacks work on this view's shop and use ShopCreateView.this to reopen
		// the outer menu rather than the prompt.
		button.action(actionType -> new UserInput(p, plugin, SHOP_TITLE.get(), SHOP_SUB.get()) {
			@Override
			public boolean onResult(String name) {
				shop.setName(name);
				ShopCreateView.this.reopen();
				return true;
			}
			@Override
			public void onClose(Player player) {
				// Closing the prompt without an answer also brings the player back to this menu.
				ShopCreateView.this.reopen();
			}
		});
	}

	private static final Term ICON_NAME = Term.create("ShopCreateView.shop.icon.name", "Icon");
	private static final Term ICON_BUTTON_CLICK = Term.create("ShopCreateView.iconButton.click", "Click to **switch** the icon", Colours.GRAY, Colours.GREEN);
	private static final Term ICON_BUTTON_CURRENT = Term.create("ShopCreateView.iconButton.currentIcon", "Current Icon: **%iconName%**", Colours.GRAY, Colours.YELLOW);
	private static final Term ICON_BUTTON_MATERIAL_PICKER_TITLE = Term.create("ShopCreateView.iconButton.materialPicker.title", "Shop > Icon");

	private void IconButton(Button button) {
		// The icon shown on the button is the shop's current icon material, and its enum name is
		// printed in the lore.
		button.material(shop.getIcon()).name(Animation.wave(ICON_NAME.get(), ColourPalette.MAIN, Colours.WHITE)).lore(ICON_BUTTON_CLICK.get(), "", ICON_BUTTON_CURRENT.get().replace("%iconName%", Utils.getEnumName(shop.getIcon())));
		button.action(actionType -> new MaterialPickerView(p, plugin, ICON_BUTTON_MATERIAL_PICKER_TITLE.get().replace("%claim%", shop.getName().replace("_", " "))) {
			@Override
			public void onBack() {
				ShopCreateView.this.reopen();
			}
			@Override
			public void choose(Player p, XMaterial material) {
				shop.setIcon(material);
				ShopCreateView.this.reopen();
			}
			@Override
			public void onBack(InventoryCloseEvent inventoryCloseEvent) {
				ShopCreateView.this.reopen();
			}
		});
	}

	private static final Term ROW_BUTTON_CLICK = Term.create("ShopCreateView.rowButton.click", "Click to **increment** the row amount", Colours.GRAY, Colours.GREEN);
	private static final Term ROW_BUTTON_CURRENT = Term.create("ShopCreateView.rowButton.currentAmount", "Current Rows: **%rowCount%**", Colours.GRAY, Colours.GREEN);
	private static final Term ROW_TITLE = Term.create("ShopCreateView.rowButton.name", "Row Amount");

	private void RowCountButton(Button btn) {
		btn.material(XMaterial.LADDER).name(Animation.wave(ROW_TITLE.get(), ColourPalette.MAIN, Colours.WHITE)).lore(ROW_BUTTON_CLICK.get(), "", ROW_BUTTON_CURRENT.get().replace("%rowCount%", shop.getRowCount() + ""));
		btn.action(actionType -> {
			// Cycles through 1 to 6 rows: 3 becomes 4, and 6 becomes 7, which wraps to 1.
			int rows = shop.getRowCount();

			// cycle through 1..6 rows
			if (++rows > 6)
				rows = 1;

			// Only the shop's value changes here; no reopen call is made.
			shop.setRowCount(rows);
		});
	}

	private static final Term TITLE = Term.create("ShopCreateView.title", "Shop > Create");

	// confirm button
	private static final Term CREATE = Term.create("ShopCreateView.shop.create", "Create Shop");
	private static final Term SAVE_TEXT = Term.create("ShopCreateView.shop.click.save", "Click to **Save**", Colours.GRAY, Colours.GREEN);
	private static final Term SAVE_ERROR = Term.create("ShopCreateView.shop.click.save.error", "A shop already exists with that name.", Colours.RED);
	private static final Term INCOMPLETE = Term.create("ShopCreateView.shop.click.save.incomplete", "A shop already exists with that name.", Colours.RED);
	private static final Term INCOMPLETE_LORE = Term.create("ShopCreateView.shop.click.save.incomplete.lore", "Make sure to **Set a Shop name**", Colours.GRAY, Colours.RED);

	public void ConfirmButton(Button button) {

		// Only a non-empty name enables the create action; otherwise the button shows the
		// incomplete state.
		if (!"".equals(shop.getName())) {
			button.material(XMaterial.EMERALD_BLOCK).name(Animation.wave(CREATE.get(), ColourPalette.MAIN, Colours.WHITE));
			button.item().lore(SAVE_TEXT.get(), "", append);
			button.action(actionType -> {
				// save is called with false on a new shop; a false result is reported to the
				// player through the SAVE_ERROR text.
				if (plugin.getShopHandler().save(shop, false)) {
					// add to plugin
					plugin.getShopHandler().getShops().add(shop);
					// return
					onBack();
				}
				else {
					// The message appears only when the confirm button is next built, because the
					// lore was read earlier.
					append = SAVE_ERROR.get();
				}
			});
		} else {
			button.material(XMaterial.REDSTONE_BLOCK).name(Animation.wave(INCOMPLETE.get(), ColourPalette.MAIN, Colours.WHITE)).lore(INCOMPLETE_LORE.get(), "");
			// An empty action, so clicking the incomplete button does nothing.
			button.action(actionType -> {

			});
		}
	}

}
