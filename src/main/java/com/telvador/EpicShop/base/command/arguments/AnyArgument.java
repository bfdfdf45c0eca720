package com.telvador.EpicShop.base.command.arguments;

import com.telvador.EpicShop.base.command.Argument;
import com.telvador.EpicShop.base.command.ArgumentValue;

import java.util.List;

/**
 * Any word, its value the word itself.
 */
public class AnyArgument extends Argument<String> {

	private final String usage;

	/**
	 * @param usage how the word is shown in the usage
	 */
	public AnyArgument(String usage) {
		this.usage = usage;
	}

	@Override
	public ArgumentValue<String> get(String input) {
		// Every word gives a value, the word itself, so this argument never yields an empty value.
		return ArgumentValue.of(input, input);
	}

	@Override
	public String getUsage() {
		return usage;
	}

	@Override
	public List<String> getTabCompletions() {
		// No fixed words, so it adds nothing to tab completion.
		return List.of();
	}
}
