package com.telvador.EpicShop.base.misc;

/**
 * Write-only counterpart to Getter.
 */
public interface Setter<V> {
	
	/**
	 * An interface meaning that a class has a method to
	 * write to a variable.
	 * 
	 * @param value The variable it sets.
	 */
	public void set(final V value);
	
}
