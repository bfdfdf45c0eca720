package com.telvador.EpicShop.base.command;

/**
 * ExecuteCallback - a class wrapping the result of a command execution:
 * the last {@link CommandNode} reached and the {@link ExecuteResult}.
 */
public class ExecuteCallback {
    private CommandNode<?, ?> lastNode;
    private ExecuteResult result;

    /**
     * lastNode is the deepest node reached, so a failed run can report that node's usage.
     */
    public ExecuteCallback(CommandNode<?, ?> lastNode, ExecuteResult result) {
        this.lastNode = lastNode;
        this.result = result;
    }

    public CommandNode<?, ?> getLastNode() {
        return lastNode;
    }

    public ExecuteResult getResult() {
        return result;
    }
}
