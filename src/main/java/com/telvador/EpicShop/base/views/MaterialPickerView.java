package com.telvador.EpicShop.base.views;

import com.telvador.EpicShop.ColourPalette;
import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.gui.pageable.BasicSearch;
import com.telvador.EpicShop.base.gui.pageable.PageableGUI;
import com.telvador.EpicShop.base.gui.pageable.SearchFeature;
import com.telvador.EpicShop.base.translations.Term;
import com.telvador.EpicShop.base.utils.Utils;
import com.telvador.EpicShop.base.utils.XMaterial;
import com.telvador.EpicShop.base.visual.Animation;
import com.telvador.EpicShop.base.visual.Colours;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Lists the materials of the server for the player to choose one.
 */
public abstract class MaterialPickerView extends PageableGUI<XMaterial> {

	private static final Term CHOOSE_ACTION = Term.create("MaterialPickerView.choose.action", "**Click** to choose", Colours.GRAY, Colours.AQUA);

	/** The materials this server has, found once: the screen lists them again every tick */
	private static final XMaterial[] MATERIALS = Arrays.stream(XMaterial.values()).filter(material -> material.getBukkitMaterial().isPresent()).toArray(XMaterial[]::new);

	private final String title;

	/**
	 * @param p the player choosing
	 * @param plugin the plugin
	 * @param title the title shown
	 */
	public MaterialPickerView(Player p, EpicShop plugin, String title) {
		super(p, plugin);
		this.title = title;
	}

	/**
	 * @param p the player who chose
	 * @param material the chosen material
	 */
	public abstract void choose(Player p, XMaterial material);

	/**
	 * Both back methods are left to the subclass, which decides where the player goes.
	 */
	@Override
	public abstract void onBack();

	@Override
	public abstract void onBack(InventoryCloseEvent event);

	@Override
	public String getTitle() {
		return title;
	}

	/**
	 * Get the materials this server has.
	 *
	 * @return the materials to choose from
	 */
	@Override
	public XMaterial[] getObjects() {
		// Every picker shares this one array, so changing its contents changes the list for all of
		// them.
		return MATERIALS;
	}

	/**
	 * Construct a material button: a click chooses it.
	 *
	 * @param button button with an action
	 * @param material material to apply to button
	 */
	@Override
	public void construct(Button button, XMaterial material) {
		button.material(material)
				.name(Animation.wave(Utils.getEnumName(material), ColourPalette.MAIN, Colours.WHITE))
				.lore(CHOOSE_ACTION.get());
		// The lambda keeps this button's material, so each button chooses its own.
		button.action(type -> choose(p, material));
	}

	/**
	 * Search over the readable name of the material.
	 *
	 * @return search over material names
	 */
	@Override
	public SearchFeature<XMaterial> getSearch() {
		return new BasicSearch<XMaterial>() {

			@Override
			public String[] getSearchableText(XMaterial material) {
				// Search matches the name shown, such as "Ender Chest", not the constant
				// ENDER_CHEST.
				return new String[] {Utils.getEnumName(material)};
			}
		};
	}
}
