package com.telvador.EpicShop.base.views;

import com.telvador.EpicShop.EpicShop;
import com.telvador.EpicShop.base.gui.Button;
import com.telvador.EpicShop.base.gui.pageable.PageableGUI;
import com.telvador.EpicShop.base.gui.pageable.SearchFeature;
import com.telvador.EpicShop.base.utils.XMaterial;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Lists the materials of the server for the player to choose one.
 */
public abstract class MaterialPickerView extends PageableGUI<XMaterial> {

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

	@Override
	public abstract void onBack();

	@Override
	public abstract void onBack(InventoryCloseEvent event);

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public XMaterial[] getObjects() {
		return new XMaterial[0];
	}

	@Override
	public void construct(Button button, XMaterial material) {
	}

	@Override
	public SearchFeature<XMaterial> getSearch() {
		return (material, search) -> true;
	}
}
