package com.telvador.EpicShop.base.command;

/**
 * Holds the raw input, the converted value and its validity.
 */
public class ArgumentValue<T> {

	private final String raw;
	private final T value;
	private final Validity validity;

	public static <T> ArgumentValue<T> empty(String raw, EmptyReason reason) {
		// Works by name lookup, so each EmptyReason needs a Validity constant with the same name
		// or valueOf throws.
		return new ArgumentValue<>(raw, null, Validity.valueOf(reason.name()));
	}

	public static <T> ArgumentValue<T> of(String raw, T value) {
		return new ArgumentValue<>(raw, value, Validity.VALID);
	}

	private ArgumentValue(String raw, T value, Validity validity) {
		this.raw = raw;
		this.value = value;
		this.validity = validity;
	}

	/**
	 * Gets raw input string
	 *
	 * @return raw
	 */
	public String getRaw() {
		return raw;
	}

	/**
	 * Gets converted value
	 *
	 * @return value
	 */
	public T get() {
		// Null whenever the value was made by empty().
		return value;
	}

	/**
	 * Gets validity of argument
	 *
	 * @return validity
	 */
	public Validity getValidity() {
		return validity;
	}

	/**
	 * Returns if the validity is valid
	 *
	 * @return if valid
	 */
	public boolean isValid() {
		return validity == Validity.VALID;
	}

	/**
	 * Returns if there was a match
	 *
	 * @return if matches
	 */
	public boolean isMatch() {
		return validity != Validity.NO_MATCH;
	}
}
