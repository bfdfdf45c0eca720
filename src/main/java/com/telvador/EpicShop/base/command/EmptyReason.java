package com.telvador.EpicShop.base.command;

/**
 * Names must match Validity constants, because ArgumentValue.empty converts by name.
 */
public enum EmptyReason {
	/**
	 * Failed to find a possible option
	 */
	NO_MATCH,
	/**
	 * Invalid match
	 */
	INVALID
}
