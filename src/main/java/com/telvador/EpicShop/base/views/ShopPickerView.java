package com.telvador.EpicShop.base.views;

import com.telvador.EpicShop.ColourPalette;
import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.gui.pageable.BasicSearch;
import com.telvador.EpicShop.base.gui.pageable.PageableGUI;
import com.telvador.EpicShop.base.gui.pageable.SearchFeature;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.utils.Utils;
import com.telvador.EpicShop.base.visual.Animation;
import com.telvador.EpicShop.base.visual.Colours;
import com.telvador.EpicShop.storage.Shop;

import java.util.List;

import org.bukkit.entity.Player;

public abstract class ShopPickerView extends PageableGUI<Shop> {

	private static final Term CHOOSE_ACTION = Term.create("ShopPickerView.choose.action", "**Click** to select", Colours.GRAY, Colours.AQUA);
	
	private final String title;
	/**
	 * Snapshot taken at construction, so shops added or removed later don't show until a new view
	 * is made.
	 */
	private final Shop[] epicShops;
	
	public ShopPickerView(Player p, EpicShop plugin, String title) {
		super(p, plugin);	
		this.title = title;
		final List<Shop> shops = plugin.getShopHandler().getShops();
		epicShops = shops.toArray(new Shop[0]);
	}

	/**
	 * Get the title of the view.
	 * 
	 * @return Title of the View
	 */
	@Override
	public String getTitle() {
		return title;
	}

	/**
	 * Construct an EpicShop button.
	 * 
	 * @param button button with an action
	 * @param shop shop to apply to button
	 */
	@Override
	public void construct(Button button, Shop shop) {
		button.material(shop.getIcon())
		.name(Animation.wave(shop.getName(), ColourPalette.MAIN, Colours.WHITE))
		.lore(CHOOSE_ACTION.get());
		// The view is reopened after every choice, so choose() should not expect the view to
		// close.
		button.action(type -> {
			choose(p, shop);
			reopen();
		});
	}
	
	/**
	 * Get the shops loaded from the shop handler when the view was created.
	 * 
	 * @return all EpicShops
	 */
	@Override
	public Shop[] getObjects() {
		return epicShops;
	}
	
	/**
	 * Choose a shop.
	 * 
	 * @param p player
	 * @param shop chosen shop
	 */
	public abstract void choose(Player p, Shop shop);
	
	/**
	 * Basic search that gets a object title and the icon
	 * type.
	 * 
	 * @return search over shop name and icon
	 */
	@Override
	public SearchFeature<Shop> getSearch() {
		return new BasicSearch<Shop>() {
			
			@Override
			public String[] getSearchableText(Shop shop) {
				// Shops match on their name or on the readable name of their icon material.
				return new String[] {shop.getName(), Utils.getEnumName(shop.getIcon())};
			}
		};
	}

}
