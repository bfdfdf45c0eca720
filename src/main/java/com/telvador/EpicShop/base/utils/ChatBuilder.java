package com.telvador.epicshop.base.utils;

/**
 * Has no members.
 */
public class ChatBuilder {

}
