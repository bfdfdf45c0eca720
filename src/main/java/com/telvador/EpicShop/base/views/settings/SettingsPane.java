package com.telvador.EpicShop.base.views.settings;

import com.telvador.EpicShop.base.gui.Button;

/**
 * One setting of a {@link GeneralSettingsView}: draws its button and sets its action.
 */
public abstract class SettingsPane {

	/**
	 * @param button the pane's button
	 */
	public abstract void construct(Button button);
}
