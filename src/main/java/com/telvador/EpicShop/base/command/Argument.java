/*
 * Turns raw input into a typed ArgumentValue; hasMatch accepts any parse except NO_MATCH, so an
 * INVALID result still matches.
 */
package com.telvador.EpicShop.base.command;

import java.util.List;

public abstract class Argument<T> {

	public boolean hasMatch(String input) {
		return get(input).getValidity() != Validity.NO_MATCH;
	}

	public abstract ArgumentValue<T> get(String input);

	public abstract String getUsage();

	public abstract List<String> getTabCompletions();

}
