package com.telvador.EpicShop.base.misc;

/**
 * Simple getter that returns an object when get() is called.
 * 
 * <p>You can use:<br / >
 * {@code Future<Player> callback = () -> { return new Player(); }}
 *
 * @param <T> Object returned by the getter
 */
public interface Future<T> {
	
	/**
	 * Each call may build a new value.
	 */
	T get();
	
}
