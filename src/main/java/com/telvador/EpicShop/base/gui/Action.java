package com.telvador.EpicShop.base.gui;

/**
 * What a button does when clicked.
 */
@FunctionalInterface
public interface Action {

	/**
	 * Run the action
	 *
	 * @param type How the button was clicked
	 */
	void run(ActionType type);
}
