/*
 * Checks the base screen class with CountingGUI, which records the actions and Esc closes that
 * reach it. A second part checks a shop list's pages and chat search through console lines.
 * Constructing a GUI opens it for the player, and the tests tick before reading the open
 * inventory.
 */
package com.telvador.EpicShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvador.EpicShop.base.gui.ActionType;
import com.telvador.EpicShop.base.gui.GUI;
import com.telvador.EpicShop.base.gui.Model;
import com.telvador.EpicShop.base.utils.XMaterial;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * The rules the screens rest on: model slots from 1, clicks, Esc versus replacement, and the pages
 * and search of a list.
 */
class GUITest extends ServerTest {

	/** A screen with a button in its first and last slot, counting what reaches it. */
	private static class CountingGUI extends GUI {
		/**
		 * Every ActionType passed to the slot-1 button, in order.
		 */
		final List<ActionType> clicks = new ArrayList<>();
		/**
		 * Counts onBack calls. The second test ties these to an Esc close and not to a screen
		 * being replaced.
		 */
		int closes;
		/**
		 * getCurrentTitle reads this field, so changing it makes the next render show the new
		 * title, as checked after a tick.
		 */
		String title = "Counter";

		CountingGUI(Player player) {
			super(player, EpicShop.get());
		}

		@Override
		public String getCurrentTitle() {
			return title;
		}

		@Override
		public int getCurrentSlots() {
			return 27;
		}

		@Override
		protected void construct(Model model) {
			// Model slot 1 lands at inventory index 0, and slot 27 at index 26, the last of the
			// 27.
			model.button(1, button -> {
				button.material(XMaterial.BOOK);
				button.action(clicks::add);
			});
			// This button has no action, so clicks on it record nothing.
			model.button(27, button -> button.material(XMaterial.PAPER));
		}

		@Override
		public void onBack(InventoryCloseEvent event) {
			closes++;
		}
	}

	@Test
	void buttonsSitFromSlotOneAndRunOncePerClick() throws Exception {
		start(true);
		Player alice = server.join("Alice");
		alice.getInventory().addItem(new ItemStack(Material.STONE));
		CountingGUI gui = new CountingGUI(alice);
		server.tick();

		Inventory top = alice.getOpenInventory().getTopInventory();
		assertEquals(Material.BOOK, top.getItem(0).getType());
		assertEquals(Material.PAPER, top.getItem(26).getType());
		// LEFT, DROP and SHIFT_RIGHT on the book arrive as LEFT, Q and SHIFT_RIGHT. The paper
		// records nothing, and a shift-left in Alice's own inventory neither records a click nor
		// moves the stone into the screen.
		alice.click(0, ClickType.LEFT);
		alice.click(0, ClickType.DROP);
		alice.click(0, ClickType.SHIFT_RIGHT);
		alice.click(26, ClickType.LEFT);
		alice.clickOwn(0, ClickType.SHIFT_LEFT);
		server.tick();

		assertEquals(List.of(ActionType.LEFT, ActionType.Q, ActionType.SHIFT_RIGHT), gui.clicks);
		assertEquals(Material.STONE, alice.getInventory().getItem(0).getType());
	}

	@Test
	void escClosesButAReplacementDoesNot() throws Exception {
		start(true);
		Player alice = server.join("Alice");
		CountingGUI first = new CountingGUI(alice);
		server.tick();
		first.title = "Renamed";
		server.tick();
		assertTrue(server.getOutput().contains("[Alice opens] Renamed (27 slots)"));

		// Opening a second GUI over the first gives the first no onBack call, and clicks reach
		// only the newer screen.
		CountingGUI second = new CountingGUI(alice);
		server.tick(2);
		alice.click(0, ClickType.LEFT);
		assertEquals(0, first.closes);
		assertEquals(List.of(), first.clicks);
		assertEquals(List.of(ActionType.LEFT), second.clicks);

		// Closing as Esc does calls onBack once and leaves Alice in the crafting view with no
		// screen reopened.
		alice.closeInventory();
		server.tick(3);
		assertEquals(1, second.closes);
		assertEquals("Crafting", alice.getOpenInventory().getTitle());
	}

	@Test
	void aListTurnsPagesAndSearches() throws Exception {
		// Shop10 to Shop56 make 47 shops. A page holds 45 in slots 0 to 44, so the second page has
		// 47 − 45 = 2, a Previous button and no Next.
		for (int i = 10; i < 57; i++) shop("Shop" + i, "name: Shop" + i, "icon: BOOK");
		start(true);
		List<String> pages = run("join Bob epicshop.user", "Bob /shop", "Bob show", "Bob click 51", "Bob show");

		assertTrue(has(pages, "[Bob show]   44: BOOK x1 \"Shop"));
		assertTrue(has(pages, "[Bob show]   51: PAPER x1 \"Next\""));
		// Keeps only the lines printed after the page turn.
		List<String> second = pages.subList(pages.indexOf("> Bob click 51"), pages.size());
		assertEquals(2, second.stream().filter(l -> l.contains(" BOOK x1")).count());
		assertTrue(has(second, "[Bob show]   47: PAPER x1 \"Previous\""));
		assertFalse(second.stream().anyMatch(l -> l.contains("\"Next\"")));

		// Click 49 asks for a search in chat, and the typed line is not broadcast. "p2" keeps the
		// ten shops Shop20 to Shop29, the only names containing it.
		List<String> search = run("Bob click 49", "Bob chat p2", "wait 1", "Bob show");
		assertTrue(search.contains("[Bob title] Search | Enter a Value"));
		assertFalse(search.stream().anyMatch(l -> l.contains("<Bob> p2")));
		assertEquals(List.of("Shop20", "Shop21", "Shop22", "Shop23", "Shop24", "Shop25", "Shop26", "Shop27", "Shop28", "Shop29"),
				search.stream().filter(l -> l.contains(" BOOK x1")).map(l -> l.replaceAll(".*\"(.*)\".*", "$1")).sorted().toList());
		assertTrue(has(search, "[Bob show]   49: COMPASS x1 \"Search\" | Current: p2"));

		// Clicking 49 while a search is set clears it, and the first page again shows 45 shops.
		assertEquals(45, run("Bob click 49", "Bob show").stream().filter(l -> l.contains(" BOOK x1")).count());
		// Punching instead of typing cancels the search and reopens the list unfiltered.
		List<String> cancelled = run("Bob click 49", "Bob punch", "Bob show");
		assertTrue(cancelled.contains("[Bob opens] All Shops (54 slots)"));
		assertEquals(45, cancelled.stream().filter(l -> l.contains(" BOOK x1")).count());
	}
}
