package com.telvador.EpicShop.base.gui;

/**
 * How a button was clicked.
 */
public enum ActionType {
	/** Left click */
	LEFT,
	/** Right click */
	RIGHT,
	/** Shift and left click */
	SHIFT_LEFT,
	/** Shift and right click */
	SHIFT_RIGHT,
	/** The drop key */
	Q
}
