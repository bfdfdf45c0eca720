/*
 * Writes one 9-slot shop with four items and drives buying and selling through console lines.
 * Buying uses left and shift-left clicks and the amount screen, and selling uses right clicks, the
 * /sell screen and quitting. The money command sets Bob's balance, and show prints the open
 * screen, his own inventory and his balance for the assertions. Bread's and Pass's purchases run
 * "epicshop reload", so "Config reloaded" marks that a purchase ran its commands.
 */
package com.telvador.EpicShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A player buys and sells through a shop's screens and /sell, paying with the
 * stand-in economy.
 */
class TradingTest extends ServerTest {

	@BeforeEach
	void shops() throws Exception {
		// Pearl costs 0 and shows as Free. Pass sells for -1, shows no Sell Cost or sell hint, and
		// is commands-only.
		shop("Tools", "name: Tools", "icon: ANVIL", "rows: 1", "items:",
				"  '1': {name: Sharp Sword, buy-price: 100.0, sell-price: 25.5, item: {==: org.bukkit.inventory.ItemStack, type: DIAMOND_SWORD}}",
				"  '2': {name: Pearl, buy-price: 0.0, sell-price: 2.0, item: {==: org.bukkit.inventory.ItemStack, type: ENDER_PEARL}}",
				"  '3': {name: Bread, buy-price: 2.5, sell-price: 1.0, item: {==: org.bukkit.inventory.ItemStack, type: BREAD}, commands: ['epicshop reload']}",
				"  '4': {name: Pass, buy-price: 10.0, sell-price: -1.0, item: {==: org.bukkit.inventory.ItemStack, type: PAPER},"
						+ " commands: ['shop open %player% Tools', 'epicshop reload'], commandsOnly: true}");
	}

	/**
	 * The raw lore line, colour codes included, of a slot in Bob's open screen.
	 */
	private String lore(int slot, int line) {
		return server.getPlayer("Bob").getOpenInventory().getTopInventory().getItem(slot).getItemMeta().getLore().get(line);
	}

	@Test
	void theShopShowsPricesHintsAndAFullInventory() throws Exception {
		start(true);
		List<String> output = run("join Bob epicshop.user", "Bob money 50", "Bob /shop Tools", "Bob show");

		assertTrue(output.contains("[Bob opens] Tools | $50.0Dollars (9 slots)"));
		// The sword does not stack, so its shift-left hint buys 1, while bread's says 64.
		assertTrue(output.contains("[Bob show]   0: DIAMOND_SWORD x1 \"Sharp Sword\" | Buy Cost: $100.0Dollars | Sell Cost: $25.5Dollars"
				+ " | Left Click to buy. | Shift+Left Click to buy 1. | Right Click to sell."));
		assertTrue(has(output, "[Bob show]   1: ENDER_PEARL x1 \"Pearl\" | Buy Cost: $FreeDollars"));
		assertTrue(output.contains("[Bob show]   3: PAPER x1 \"Pass\" | Buy Cost: $10.0Dollars | Left Click to buy."));
		// With 50 money, the 100 sword's cost shows red (§c) and the 2.5 bread's shows green (§a).
		assertEquals("§7Buy Cost: §c$100.0Dollars", lore(0, 0));
		assertEquals("§7Buy Cost: §a$2.5Dollars", lore(2, 0));

		// 2304 dirt is 36 × 64, filling every storage slot. Shift-left on bread then buys nothing,
		// its lore adds Inventory Full, and the balance stays 50.
		output = run("Bob give DIRT 2304", "Bob click 2 shift_left", "Bob show");
		assertTrue(has(output, "[Bob show]   2: BREAD x1 \"Bread\" | Buy Cost: $2.5Dollars | Sell Cost: $1.0Dollars | Left Click to buy."
				+ " | Shift+Left Click to buy 64. | Right Click to sell. |  | Inventory Full"));
		assertTrue(output.contains("[Bob show] balance: 50.0"));
	}

	@Test
	void leftClickChoosesAnAmountAndPurchasesIt() throws Exception {
		start(true);
		// The amount for Bread starts at 1. Slot 24 adds 16 to make 17, slot 15 adds 1 to make 18,
		// and three clicks on 11 take 1 each to reach 15. The cost is 15 × 2.5 = 37.50, leaving
		// 100 − 37.5 = 62.5.
		List<String> output = run("join Bob epicshop.user", "Bob money 100", "Bob /shop Tools", "Bob click 2",
				"Bob click 24", "Bob click 15", "Bob click 11", "Bob click 11", "Bob click 11", "Bob show", "Bob click 31", "Bob show");

		assertTrue(has(output, "[Bob show]   31: EMERALD x1 \"Purchase\" | Cost$37.50Dollars"));
		assertTrue(output.contains("[Bob] You bought Bread for $37.50Dollars"));
		assertTrue(output.contains("[Bob] [Epic Shop] Config reloaded."));
		assertTrue(output.contains("[Bob show]   0: BREAD x15"));
		assertTrue(output.contains("[Bob show] balance: 62.5"));

		// Bread x15 fills one slot and 35 stay empty. Click 40 buys 35 × 64 = 2240 bread for 5600,
		// leaving 10000 − 5600 = 4400, and click 49 returns to the shop.
		output = run("Bob money 10000", "Bob click 40", "Bob show", "Bob click 49");
		assertTrue(output.contains("[Bob] You bought Bread for $5600.00Dollars"));
		assertTrue(output.contains("[Bob show] balance: 4400.0"));
		assertTrue(output.contains("[Bob opens] Tools | $4400.0Dollars (9 slots)"));

		// With 1 money the 2.50 purchase shows Can't Afford!, and closing the amount screen leaves
		// Bob in the crafting view.
		output = run("Bob money 1", "Bob click 2", "Bob show", "Bob close", "wait 1", "Bob show");
		assertTrue(has(output, "[Bob show]   31: EMERALD x1 \"Purchase\" | Cost$2.50Dollars | Can't Afford!"));
		assertTrue(output.contains("[Bob show] Crafting (5 slots)"));
	}

	@Test
	void theAmountStaysWithinOneAndTheStackSize() throws Exception {
		start(true);
		// Pearl stacks to 16, so 1 + 16 + 1 stops at 16. Clicks 20 and 11 then bring the amount
		// down to 1 and no lower, and slot 33 stays empty for Pearl.
		List<String> output = run("join Bob epicshop.user", "Bob /shop Tools", "Bob click 1",
				"Bob click 24", "Bob click 15", "Bob show", "Bob click 20", "Bob click 11", "Bob show");

		assertTrue(has(output, "[Bob show]   24: LIME_STAINED_GLASS_PANE x16 \"Increase: 16\""));
		assertFalse(has(output, "[Bob show]   33:"));
		assertTrue(output.contains("[Bob show]   13: ENDER_PEARL x16 \"Pearl\""));
		assertTrue(output.contains("[Bob show]   13: ENDER_PEARL x1 \"Pearl\""));
	}

	@Test
	void shiftLeftBuysAStackOrTellsOfTheMoney() throws Exception {
		start(true);
		// Shift-left buys a full stack of bread: 64 × 2.5 = 160, leaving 40. Shift-left on the 100
		// sword then fails for lack of money.
		List<String> output = run("join Bob epicshop.user", "Bob money 200", "Bob /shop Tools", "Bob click 2 shift_left",
				"Bob click 0 shift_left", "Bob show");

		assertTrue(output.contains("[Bob] You bought Bread for 160.0"));
		assertTrue(output.contains("[Bob] [Epic Shop] You don't have enough money for that."));
		assertTrue(output.contains("[Bob show]   0: BREAD x64"));
		assertTrue(output.contains("[Bob show] balance: 40.0"));
	}

	@Test
	void aCommandOnlyItemPaysAndRunsItsCommands() throws Exception {
		start(true);
		// Pass costs 10, so 15 leaves 5. Being commands-only, it adds no paper to the inventory,
		// and its commands run without making Bob op.
		List<String> output = run("join Bob epicshop.user", "Bob money 15", "Bob /shop Tools", "Bob click 3", "wait 1", "Bob show");

		assertTrue(output.contains("[Bob] [Epic Shop] Config reloaded."));
		assertTrue(output.contains("[Bob show] balance: 5.0"));
		assertTrue(output.contains("[Bob show] own inventory:"));
		assertFalse(has(output, "[Bob show]   0: PAPER"));
		assertFalse(server.getPlayer("Bob").isOp());
		// The console opened Tools anew for the buyer named in the command
		assertEquals(2, output.stream().filter(line -> line.equals("[Bob opens] Tools | $5.0Dollars (9 slots)")).count());
	}

	@Test
	void rightClickSellsTheChosenAmountOrAllHeld() throws Exception {
		start(true);
		// Right-click opens the sell amount at 1, and two clicks on 15 make 3, sold at 1.0 for
		// 3.00 and leaving 47. Slot 42 sets the amount to all 47 held, and slot 40 sells them, for
		// a balance of 3 + 47 = 50.
		List<String> output = run("join Bob epicshop.user", "Bob give BREAD 50", "Bob give DIRT 1", "Bob /shop Tools", "Bob click 2 right",
				"Bob click 15", "Bob click 15", "Bob click 31", "Bob show", "Bob click 42", "Bob show", "Bob click 40", "Bob show");

		assertTrue(output.contains("[Bob] You sold Bread for $3.00Dollars"));
		assertTrue(output.contains("[Bob show]   0: BREAD x47"));
		assertTrue(has(output, "[Bob show]   31: EMERALD x1 \"Sell\" | Amount: $47.00Dollars"));
		assertTrue(output.contains("[Bob] You sold Bread for $47.00Dollars"));
		assertTrue(output.contains("[Bob show]   1: DIRT x1"));
		assertTrue(output.contains("[Bob show] balance: 50.0"));
	}

	@Test
	void sellPaysForTheShopsStacksAndGivesTheRestBack() throws Exception {
		start(true);
		// The first purchase spends all 100 on a sword. Two of the three stacks placed in /sell
		// pay 25.5 + 10 × 1.0 = 35.50, and the one that fails returns as a sword with no item
		// meta.
		List<String> output = run("join Bob epicshop.user", "Bob money 100", "Bob /shop Tools", "Bob click 0 shift_left",
				"Bob give DIAMOND_SWORD", "Bob give BREAD 10", "Bob /sell", "wait 1",
				"Bob click-own 0 shift_left", "Bob click-own 1 shift_left", "Bob click-own 2 shift_left", "Bob close", "wait 1", "Bob show");

		assertTrue(output.contains("[Bob] [Epic Shop] Failed to sell 1"));
		assertTrue(output.contains("[Bob] [Epic Shop] Sold 2 items for $35.50Dollars"));
		assertTrue(output.contains("[Bob show] balance: 35.5"));
		ItemStack back = server.getPlayer("Bob").getInventory().getItem(0);
		assertEquals("DIAMOND_SWORD", back.getType().name());
		assertFalse(back.hasItemMeta());
	}

	@Test
	void sellingOnQuitPaysOnceAndWhatDoesNotFitIsDropped() throws Exception {
		start(true);
		// Bob quits with bread and dirt in the sell screen. The bread pays 10 × 1.0 once, no event
		// error is logged, and the dirt comes back as his only item.
		run("join Bob epicshop.user", "join Carl epicshop.user");
		Player bob = server.getPlayer("Bob");
		List<String> output = run("Bob give BREAD 10", "Bob give DIRT 1", "Bob /sell", "wait 1",
				"Bob click-own 0 shift_left", "Bob click-own 1 shift_left", "Bob quit", "wait 1");

		assertTrue(output.contains("[Bob] [Epic Shop] Sold 1 items for $10.00Dollars"));
		assertFalse(has(output, "Could not pass event"));
		assertEquals("DIRT", bob.getInventory().getItem(0).getType().name());
		assertEquals(1, Arrays.stream(bob.getInventory().getContents()).filter(Objects::nonNull).count());

		// Carl fills all 36 slots with dirt, moves one stack into /sell, and 64 more dirt refill
		// the freed slot. On close, the stack that cannot be sold and no longer fits is dropped in
		// the world.
		output = run("Carl give DIRT 2304", "Carl /sell", "wait 1", "Carl click-own 0 shift_left", "Carl give DIRT 64", "Carl close");
		assertTrue(output.contains("[world] dropped DIRT x64 at 0, 64, 0"));
	}
}
