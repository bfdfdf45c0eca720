package com.telvador.EpicShop.base.command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * One word of a command: its argument, requirements, action and the nodes of the next word.
 *
 * @param <T> the argument's value
 * @param <A> the argument
 */
public class CommandNode<T, A extends Argument<T>> {

	private final A argument;
	/** The node of the word before, null for the command's name */
	private final CommandNode<?, ?> parent;
	private final List<Requirement> requirements = new ArrayList<>();
	private final List<CommandNode<?, ?>> children = new ArrayList<>();
	private Action<T> action;

	/**
	 * @param argument what the word must be
	 */
	public CommandNode(A argument) {
		this(argument, null);
	}

	private CommandNode(A argument, CommandNode<?, ?> parent) {
		this.argument = argument;
		this.parent = parent;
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
		// The consumer defines the node before it is added; children are tried in the order added,
		// so an earlier child wins a word that two could match.
		CommandNode<V, B> node = new CommandNode<>(argument, this);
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
		final int index = getIndex();
		// The root has index -1 and no word of its own; a missing word also gives an empty
		// NO_MATCH value.
		return index < 0 || index >= arguments.size() ? ArgumentValue.empty("", EmptyReason.NO_MATCH) : argument.get(arguments.get(index));
	}

	/**
	 * @return the index of this node's word in the words after the command's name, -1 for the name
	 */
	private int getIndex() {
		// Depth below the root: the root is -1, its children 0, theirs 1, so in /shop buy x the
		// word "x" is at index 1.
		return parent == null ? -1 : parent.getIndex() + 1;
	}

	/**
	 * Runs the command from this node: its requirements in order (the first that fails tells the
	 * sender and stops), then the child matching the next word, or this node's action when there is
	 * no next word.
	 *
	 * @param sender who sent the command
	 * @param player the sender when a player, else null
	 * @param arguments the words after the command's name
	 * @return the node reached and whether an action ran there
	 */
	public ExecuteCallback execute(CommandSender sender, Player player, Arguments arguments) {
		for (Requirement requirement : requirements) {
			if (!requirement.isMatching(sender, player, arguments)) {
				requirement.onUnmatched(sender, player);
				// Reported as successful because the requirement has already told the sender;
				// NO_ACTION would add the usage message as well.
				return new ExecuteCallback(this, ExecuteResult.SUCCESSFUL);
			}
		}

		// Index of the word after this node; with none left, the command ends here.
		final int next = getIndex() + 1;
		if (next < arguments.size()) {
			final CommandNode<?, ?> child = getChild(arguments.get(next));
			// An unknown next word stops here with NO_ACTION, so the sender sees this node's
			// usage.
			return child == null ? new ExecuteCallback(this, ExecuteResult.NO_ACTION) : child.execute(sender, player, arguments);
		}

		if (action == null) return new ExecuteCallback(this, ExecuteResult.NO_ACTION);
		action.run(sender, player, arguments);
		return new ExecuteCallback(this, ExecuteResult.SUCCESSFUL);
	}

	/**
	 * @param arguments the words after the command's name, the last one as typed so far
	 * @return the completions of the last word that start with what is typed
	 */
	public List<String> complete(Arguments arguments) {
		final int next = getIndex() + 1;
		// Safe to read: Command passes at least one word, and a child is only entered while a
		// later word remains.
		final String typed = arguments.get(next);
		final List<String> completions = new ArrayList<>();
		// Every word but the last is complete and picks the child to go down to; only the last
		// word is completed.
		if (next < arguments.size() - 1) {
			final CommandNode<?, ?> child = getChild(typed);
			return child == null ? completions : child.complete(arguments);
		}

		for (CommandNode<?, ?> child : children) {
			for (String completion : child.argument.getTabCompletions()) {
				// Prefix test ignoring case: "bu" offers "Buy", and an empty word offers every
				// completion.
				if (completion.regionMatches(true, 0, typed, 0, typed.length())) completions.add(completion);
			}
		}
		return completions;
	}

	/**
	 * @param word the next word
	 * @return the first child whose argument matches it, or null
	 */
	private CommandNode<?, ?> getChild(String word) {
		for (CommandNode<?, ?> child : children) {
			if (child.argument.hasMatch(word)) return child;
		}
		return null;
	}

	/**
	 * @return the usage of the command up to this node, then the words that may follow it
	 */
	public String getUsage() {
		// For example "/shop buy" followed by " all one" when the buy node has the children all
		// and one.
		final StringBuilder usage = new StringBuilder(getPath());
		for (CommandNode<?, ?> child : children) usage.append(' ').append(child.argument.getUsage());
		return usage.toString();
	}

	private String getPath() {
		return parent == null ? "/" + argument.getUsage() : parent.getPath() + " " + argument.getUsage();
	}
}
