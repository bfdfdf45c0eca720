/*
 * Public three-value status that keeps invalid distinct from no match at all.
 */
package com.telvador.EpicShop.base.command;

public enum Validity {
    VALID, INVALID, NO_MATCH
}
