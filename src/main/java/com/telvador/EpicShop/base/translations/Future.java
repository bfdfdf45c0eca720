/*
 * Declares a generic single-method interface whose get supplies a value of type T.
 */
package com.telvador.EpicShop.base.translations;

public interface Future<T> {

    T get();
}
