/*
 * Defines a small /epicshop tree inside the test and drives it through console lines. It checks
 * which action or refusing requirement runs, what usage line a sender gets when no word matches,
 * and what tab offers. Node actions and requirement refusals both append to one shared list, so
 * the order of that list is part of what is checked.
 */
package com.telvador.EpicShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvador.EpicShop.base.command.Command;
import com.telvador.EpicShop.base.command.CommandNode;
import com.telvador.EpicShop.base.command.Requirement;
import com.telvador.EpicShop.base.command.arguments.AnyArgument;
import com.telvador.EpicShop.base.command.arguments.SpecificArgument;
import com.telvador.EpicShop.base.command.requirements.PermissionRequirement;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/**
 * The rules of a command tree: requirements in order, the word that picks a node, the usage when
 * none does, and the completions.
 */
class CommandTest extends ServerTest {

	/**
	 * Both target actions and refusing requirements add to this list, and the assertion compares
	 * the whole list, so order counts.
	 */
	private final List<String> ran = new ArrayList<>();

	/** Fails, saying its name. */
	private Requirement refuse(String name) {
		// isMatching always returns false, so only onUnmatched runs, and the recorded name shows
		// which requirement of a node was reached.
		return new Requirement() {
			@Override
			public boolean isMatching(CommandSender sender, Player player, List<String> args) {
				return false;
			}

			@Override
			public void onUnmatched(CommandSender sender, Player player) {
				ran.add(name);
			}
		};
	}

	@Test
	void aTreeRunsTheNodeItsWordsReach() throws Exception {
		start(true);
		EpicShop plugin = EpicShop.get();
		new Command(plugin, "epicshop") {
			@Override
			public void define(CommandNode<String, SpecificArgument> node) {
				node.newNode(new SpecificArgument("give"), give -> {
					// Bob joins without op and without this permission, so his give gets the
					// permission message while op Alice passes.
					give.require(new PermissionRequirement(plugin, "test.give"));
					// Records the word AnyArgument matched. Bob's own give is refused, so the
					// single "Bob" in ran comes from Alice's uppercase GIVE, showing that the word
					// match ignores case.
					give.newNode(new AnyArgument("<player>"), target -> target.action((sender, player, arguments) ->
							ran.add(target.getValue(arguments).get())));
				});
				node.newNode(new SpecificArgument("gift"), gift -> gift.action((sender, player, arguments) -> ran.add("gift")));
				node.newNode(new SpecificArgument("take"), take -> {
					// Two refusing requirements: ran ends with "first" only, so checking stops at
					// the first requirement that fails and never reaches the second.
					take.require(refuse("first"));
					take.require(refuse("second"));
				});
			}

			@Override
			public boolean isRegistered() {
				return true;
			}
		};

		// "give" without a player prints that node's usage, "nope" and the bare command each print
		// the child words, tab on "gi" offers give and gift, and tab after "give B" offers
		// nothing.
		List<String> output = run("join Alice op", "join Bob", "Alice /epicshop GIVE Bob", "Bob /epicshop give Bob", "Alice /epicshop take",
				"Alice /epicshop give", "Alice /epicshop nope", "Alice /epicshop", "Alice tab /epicshop gi", "Alice tab /epicshop give B");

		assertEquals(List.of("Bob", "first"), ran);
		assertTrue(output.contains("[Bob] [Epic Shop] You don't have permission to use this command."));
		assertTrue(output.contains("[Alice] [Epic Shop] /epicshop give <player>"));
		// Exactly two, one for the unknown word nope and one for the bare /epicshop.
		assertEquals(2, output.stream().filter(l -> l.equals("[Alice] [Epic Shop] /epicshop give gift take")).count());
		assertTrue(output.contains("[Alice tab] [give, gift]"));
		assertTrue(output.contains("[Alice tab] []"));
	}
}
