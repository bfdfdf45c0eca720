/*
 * Writes two shop files before each test, starts the server with the economy loaded, and drives
 * /epicshop, /shop (also as /store) and /sell (as /esell) through console lines. The checks cover
 * the screens each command opens, slot contents and lore, and the messages for the console, for
 * players without permission and for unknown shop names. The output helper has() matches a prefix,
 * so a checked slot line may carry more lore after what is written.
 */
package com.telvador.EpicShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * /shop, /epicshop and /sell: each command opens its screen, as players and the console type them.
 */
class CommandsTest extends ServerTest {

	@BeforeEach
	void shops() throws Exception {
		// Tools has no rows line and later opens at 54 slots, while Food_Stuff has rows: 1 and
		// opens at 9; the underscore is shown as a space in names and titles.
		shop("Tools", "name: Tools", "icon: ANVIL", "items:",
				"  '1': {name: Sharp Sword, buy-price: 100.0, sell-price: 25.5, item: {==: org.bukkit.inventory.ItemStack, type: DIAMOND_SWORD}}");
		shop("Food_Stuff", "name: Food_Stuff", "icon: CHEST", "rows: 1", "items:",
				"  '3': {name: Bread, buy-price: 2.5, sell-price: 1.0, item: {==: org.bukkit.inventory.ItemStack, type: BREAD}}");
	}

	@Test
	void epicshopOpensTheOverviewForAdminsOnly() throws Exception {
		start(true);
		// The line with no player name runs as the console and gets the players-only message. Bob
		// holds only epicshop.user and is refused without a screen.
		List<String> output = run("join Alice op", "join Bob epicshop.user", "Alice /epicshop", "Alice show", "/epicshop", "Bob /epicshop");

		assertTrue(output.contains("[Alice opens] EpicShop v1.0 (54 slots)"));
		assertTrue(has(output, "[Alice show]   0: CHEST x1 \"Food Stuff\" | Click to Edit"));
		assertTrue(has(output, "[Alice show]   1: ANVIL x1 \"Tools\" | Click to Edit | Shift+Right Click to duplicate | Drop 'Q' to Delete |  | Total Items 1"));
		assertTrue(has(output, "[Alice show]   45: CHAIN_COMMAND_BLOCK x1 \"General Settings\""));
		assertTrue(has(output, "[Alice show]   49: ENDER_CHEST x1 \"New Shop\""));
		assertTrue(has(output, "[Alice show]   53: COMMAND_BLOCK x1 \"EpicShop Settings\""));
		assertTrue(output.contains("[console] [Epic Shop] Only players can use this command."));
		assertTrue(output.contains("[Bob] [Epic Shop] You don't have permission to use this command."));
		assertFalse(has(output, "[Bob opens]"));
	}

	@Test
	void showAllOpensThePagedListPastFortyFourShops() throws Exception {
		// Shop10 to Shop55 add 46 shops, 48 with the two from setup. The overview shows 44 of them
		// in slots 0 to 43, and the Show All button in 44 reports the 48 − 44 = 4 left over.
		for (int i = 10; i < 56; i++) shop("Shop" + i, "name: Shop" + i, "icon: BOOK");
		start(true);
		// Click 44 opens the paged list. Click 45 in that list reopens the overview, which is the
		// last line printed.
		List<String> output = run("join Alice op", "Alice /epicshop", "Alice show", "Alice click 44", "Alice show", "Alice click 45");

		assertTrue(has(output, "[Alice show]   44: BLUE_STAINED_GLASS_PANE x1 \"Show All\" | Click to shop 4 more..."));
		assertTrue(output.contains("[Alice opens] Shop > Showing All (54 slots)"));
		assertTrue(has(output, "[Alice show]   51: PAPER x1 \"Next\""));
		assertEquals("[Alice opens] EpicShop v1.0 (54 slots)", output.get(output.size() - 1));
	}

	@Test
	void reloadReadsConfigAgain() throws Exception {
		start(true);
		Path config = root.resolve("plugins/EpicShop/config.yml");
		// Changes buy-message on disk after start, so the new text can show only if reload reads
		// the file again. Slot 53 opens EpicShop Settings, whose slot 13 shows the message.
		Files.writeString(config, Files.readString(config).replaceAll("buy-message: .*", "buy-message: Thanks for {item}"));
		List<String> output = run("join Alice op", "Alice /epicshop reload", "Alice /epicshop", "Alice click 53", "Alice show");

		assertTrue(output.contains("[Alice] [Epic Shop] Config reloaded."));
		assertTrue(has(output, "[Alice show]   13: PAPER x1 \"Buy Message\" | Click to edit |  | Current: Thanks for {item}"));
	}

	@Test
	void patchSavesEveryShop() throws Exception {
		start(true);
		List<String> output = run("join Alice op", "Alice /epicshop patch");

		assertTrue(output.contains("[Alice] [Epic Shop] Shop items have been patched."));
		YamlConfiguration tools = yaml("shop/Tools.yml");
		// Tools.yml was written without rows, and after patch the file holds 6, the value behind
		// the 54 slots its screen shows.
		assertEquals(6, tools.getInt("shop.rows"));
	}

	@Test
	void shopListsTheShopsAndAClickOpensOne() throws Exception {
		start(true);
		// /store is the default shop alias. Click 0 opens Food Stuff, the shop the list shows
		// first.
		List<String> output = run("join Bob epicshop.user", "Bob /store", "Bob show", "Bob click 0", "Bob show");

		assertTrue(output.contains("[Bob opens] All Shops (54 slots)"));
		assertTrue(has(output, "[Bob show]   1: ANVIL x1 \"Tools\""));
		// The title joins the shop name with Bob's balance wrapped in the currency prefix and
		// suffix. Item key '3' appears at slot 2, so item keys count from 1.
		assertTrue(output.contains("[Bob opens] Food Stuff | $0.0Dollars (9 slots)"));
		assertTrue(has(output, "[Bob show]   2: BREAD x1 \"Bread\" | Buy Cost: $2.5Dollars | Sell Cost: $1.0Dollars | Left Click to buy."));
	}

	@Test
	void shopNameOpensThatShop() throws Exception {
		start(true);
		// The name lookup ignores case and accepts a space where the file name has an underscore.
		List<String> output = run("join Bob epicshop.user", "Bob /shop food STUFF", "Bob /shop Nothing");

		assertTrue(output.contains("[Bob opens] Food Stuff | $0.0Dollars (9 slots)"));
		assertTrue(output.contains("[Bob] [Epic Shop] A shop with that name doesn't exist."));
	}

	@Test
	void shopOpenOpensForAnotherPlayer() throws Exception {
		start(true);
		// The console opens Tools for Bob, and Carol, holding epicshop.user.other, opens the shop
		// list for Bob. An unknown name gets "Player not found". Bob lacks the .other permission,
		// and Dave has no permission at all.
		List<String> output = run("join Bob epicshop.user", "join Carol epicshop.user.other", "join Dave",
				"/shop open Bob Tools", "Carol /shop open Bob", "/shop open Nobody", "Bob /shop open Carol", "Dave /shop");

		assertTrue(output.contains("[Bob opens] Tools | $0.0Dollars (54 slots)"));
		assertTrue(output.contains("[Bob opens] All Shops (54 slots)"));
		assertTrue(output.contains("[console] [Epic Shop] Player not found."));
		assertTrue(output.contains("[Bob] [Epic Shop] You don't have permission to use this command."));
		assertTrue(output.contains("[Dave] [Epic Shop] You don't have permission to use this command."));
		assertFalse(has(output, "[Carol opens]"));
	}

	@Test
	void sellOpensTheSellInventory() throws Exception {
		start(true);
		List<String> output = run("join Bob epicshop.user", "Bob /esell");

		assertTrue(output.contains("[Bob opens] Sell (54 slots)"));
	}

	@Test
	void epicshopWordsRunTheirAction() throws Exception {
		start(true);
		// Tab offers nothing here, an unknown word opens no screen, and "reload now" ends with the
		// usage line.
		List<String> output = run("join Alice op", "Alice tab /epicshop", "Alice /epicshop anything", "Alice /epicshop reload now");

		assertTrue(output.contains("[Alice tab] []"));
		assertFalse(has(output, "[Alice opens]"));
		assertEquals("[Alice] [Epic Shop] /epicshop [Reload]", output.get(output.size() - 1));
	}
}
