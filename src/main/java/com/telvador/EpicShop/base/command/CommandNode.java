package com.telvador.EpicShop.base.command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * One word of a command: its argument, requirements, action and the nodes of the next word.
 *
 * @param <T> the argument's value
 * @param <A> the argument
 */
public class CommandNode<T, A extends Argument<T>> {

	private final A argument;
	private final List<Requirement> requirements = new ArrayList<>();
	private final List<CommandNode<?, ?>> children = new ArrayList<>();
	private Action<T> action;

	/**
	 * @param argument what the word must be
	 */
	public CommandNode(A argument) {
		this.argument = argument;
	}

	/**
	 * @param requirement checked before going on from this node
	 */
	public void require(Requirement requirement) {
		requirements.add(requirement);
	}

	/**
	 * Adds a node for the next word.
	 *
	 * @param argument what the next word must be
	 * @param consumer defines the new node
	 * @return the new node
	 */
	public <V, B extends Argument<V>> CommandNode<V, B> newNode(B argument, Consumer<CommandNode<V, B>> consumer) {
		CommandNode<V, B> node = new CommandNode<>(argument);
		consumer.accept(node);
		children.add(node);
		return node;
	}

	/**
	 * @param action run when the command ends at this node
	 */
	public void action(Action<T> action) {
		this.action = action;
	}

	/**
	 * @param arguments the words after the command's name
	 * @return the value of this node's word
	 */
	public ArgumentValue<T> getValue(Arguments arguments) {
		return arguments.isEmpty() ? ArgumentValue.empty("", EmptyReason.NO_MATCH) : argument.get(arguments.get(0));
	}
}
