package com.telvador.EpicShop.base.misc;

/**
 * Read-only counterpart to Setter.
 */
public interface Getter<V> {
	
	/**
	 * Readonly interface that means a class has a method
	 * to read a variable.
	 * 
	 * @return The variable it returns
	 */
	public V get();
	
}
