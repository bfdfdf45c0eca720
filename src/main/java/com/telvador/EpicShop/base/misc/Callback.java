package com.telvador.EpicShop.base.misc;

/**
 * Simply a callback that is called and given an object
 * when some execution has finished.
 * 
 * <p>You can use:<br / >
 * {@code Callback<Player> callback = player -> {\/* Work here! *\/}}
 * 
 * @param <O> Object given to the callback.
 */
public interface Callback<O> {

	/**
	 * Called once with the result when the work finishes.
	 */
	public void run(final O object);
	
}
