/*
 * Holds a command's argument strings as a plain ArrayList, with nothing added.
 */
package com.telvador.EpicShop.base.command;

import java.util.ArrayList;

public class Arguments extends ArrayList<String> {
}
