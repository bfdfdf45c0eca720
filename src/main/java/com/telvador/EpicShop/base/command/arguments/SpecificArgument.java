/*
 * Matches one fixed word, case ignored, and offers that word as its only tab completion. Command
 * roots its tree on one of these, built from the command's name.
 */
package com.telvador.EpicShop.base.command.arguments;

import com.telvador.EpicShop.base.command.Argument;
import com.telvador.EpicShop.base.command.ArgumentValue;
import com.telvador.EpicShop.base.command.EmptyReason;

import java.util.List;

/**
 * One given word, case ignored.
 */
public class SpecificArgument extends Argument<String> {

	private final String word;

	/**
	 * @param word the word
	 */
	public SpecificArgument(String word) {
		this.word = word;
	}

	@Override
	public ArgumentValue<String> get(String input) {
		// For a word "shop", the input "SHOP" matches; any other input gives an empty value marked
		// NO_MATCH.
		return word.equalsIgnoreCase(input) ? ArgumentValue.of(input, word) : ArgumentValue.empty(input, EmptyReason.NO_MATCH);
	}

	@Override
	public String getUsage() {
		return word;
	}

	@Override
	public List<String> getTabCompletions() {
		return List.of(word);
	}
}
