/*
 * A class with no members beyond the default constructor.
 */
package com.telvador.EpicShop.base.utils;

public class ChatBuilder {

}
