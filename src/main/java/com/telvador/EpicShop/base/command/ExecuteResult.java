/*
 * Package-private two-value outcome of a command run, stored in ExecuteCallback alongside the last
 * node.
 */
package com.telvador.EpicShop.base.command;

enum ExecuteResult {
    SUCCESSFUL, NO_ACTION
}
