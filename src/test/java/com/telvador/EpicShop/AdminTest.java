/*
 * Tests drive a scripted server through admin actions: each run(...) call sends joins, commands,
 * clicks, chat replies and waits, and returns the output lines it produced. Assertions check
 * either those lines (inventory titles and "show" dumps of slot, material, amount, name and lore)
 * or the YAML read back from files under the plugin folder. Several tests stop the server and
 * start it again, then check that a fresh start builds the same views from the written files.
 */
package com.telvador.EpicShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * An admin creates, edits, fills, duplicates and deletes shops from /epicshop, and
 * changes the shop settings; the files written are what a restart reads back.
 */
class AdminTest extends ServerTest {

	/**
	 * Runs before every test, so each test starts with a Tools shop of 2 rows whose only item is
	 * stored under key '1', with a buy price of 100.0 and a sell price of 25.5.
	 */
	@BeforeEach
	void shops() throws Exception {
		shop("Tools", "name: Tools", "icon: ANVIL", "rows: 2", "items:",
				"  '1': {name: Sharp Sword, buy-price: 100.0, sell-price: 25.5, item: {==: org.bukkit.inventory.ItemStack, type: DIAMOND_SWORD}}");
	}

	@Test
	void newShopIsNamedGivenAnIconAndRowsAndCreated() throws Exception {
		start(true);
		// The name "Mine Stuff" is entered twice: the first time the shop is created, and the
		// second pass checks the create screen against a name that now exists.
		List<String> output = run("join Alice op", "Alice /epicshop", "Alice click 49", "Alice click 10", "Alice punch", "wait 1", "Alice show",
				"Alice click 10", "Alice chat Mine Stuff", "wait 1", "Alice click 12", "Alice click 49", "Alice chat diamond b", "wait 1",
				"Alice click 0", "Alice click 14", "Alice click 16", "wait 1", "Alice show",
				"Alice click 49", "Alice click 10", "Alice chat Mine Stuff", "wait 1", "Alice click 16", "Alice show");

		assertTrue(output.contains("[Alice title] Enter a new Shop Name | Left Click to cancel"));
		assertTrue(has(output, "[Alice show]   16: REDSTONE_BLOCK x1 \"A shop already exists with that name.\" | Make sure to Set a Shop name"));
		assertTrue(has(output, "[Alice show]   1: DIAMOND_BLOCK x1 \"Mine Stuff\" | Click to Edit"));
		// A space in the shop name becomes an underscore in the file name, so "Mine Stuff" is
		// saved as Mine_Stuff.yml.
		assertEquals("DIAMOND_BLOCK", yaml("shop/Mine_Stuff.yml").getString("shop.icon"));
		assertEquals(1, yaml("shop/Mine_Stuff.yml").getInt("shop.rows"));
		// After the existing name is entered again, the create button keeps its save text and adds
		// the duplicate-name warning under an empty lore line.
		assertTrue(has(output, "[Alice show]   16: EMERALD_BLOCK x1 \"Create Shop\" | Click to Save |  | A shop already exists with that name."));
	}

	@Test
	void editRenamesChangesIconAndRowsAndSurvivesARestart() throws Exception {
		start(true);
		run("join Alice op", "Alice /epicshop", "Alice click 0", "Alice click 9", "Alice chat Hand Tools", "wait 1",
				"Alice click 11", "Alice click 49", "Alice chat book", "wait 1", "Alice click 2", "Alice click 13", "Alice click 17");

		// A rename moves the shop's file: Tools.yml must be gone and Hand_Tools.yml must hold the
		// new icon and rows, which went from 2 to 3.
		assertFalse(Files.exists(root.resolve("plugins/EpicShop/shop/Tools.yml")));
		assertEquals("BOOK", yaml("shop/Hand_Tools.yml").getString("shop.icon"));
		assertEquals(3, yaml("shop/Hand_Tools.yml").getInt("shop.rows"));
		server.stop();
		// Starting the server again proves that the overview is built from the files written
		// before the stop.
		start(true);
		List<String> output = run("join Alice op", "Alice /epicshop", "Alice show");
		// "Total Items 1" shows that the sword under key '1' came through the rename and the
		// restart.
		assertTrue(has(output, "[Alice show]   0: BOOK x1 \"Hand Tools\" | Click to Edit | Shift+Right Click to duplicate | Drop 'Q' to Delete |  | Total Items 1"));
	}

	@Test
	void aRenameKeepsEveryShopsFileAndAColouredShopIsDeletedWithItsFile() throws Exception {
		start(true);
		shop("Gems", "name: Gems", "icon: DIAMOND", "rows: 1");
		// The first rename tries "Gems", which another shop already has, so Gems.yml must keep its
		// DIAMOND icon; the second rename, "&bTools", is stored with the '&' code turned into a
		// section-sign code.
		run("join Alice op", "Alice /epicshop", "Alice click 0", "Alice click 9", "Alice chat Gems", "wait 1",
				"Alice click 9", "Alice chat &bTools", "wait 1");

		assertEquals("DIAMOND", yaml("shop/Gems.yml").getString("shop.icon"));
		assertEquals("§bTools", yaml("shop/Tools.yml").getString("shop.name"));
		// The coloured shop is deleted by a drop on its icon followed by the confirm click, and
		// the assertion checks that the file named from its plain text is removed.
		run("Alice click 31", "Alice click 0 drop", "Alice click 15");
		assertFalse(Files.exists(root.resolve("plugins/EpicShop/shop/Tools.yml")));
	}

	@Test
	void anEmptySlotGetsANewItemWithEverythingSet() throws Exception {
		start(true);
		ItemStack pick = new ItemStack(Material.DIAMOND_PICKAXE);
		ItemMeta meta = pick.getItemMeta();
		meta.setDisplayName("§bLucky Pick");
		pick.setItemMeta(meta);
		run("join Alice op");
		// The pick is put in Alice's own slot 0 before the editor opens, so the later "click-own
		// 0" takes it from her inventory.
		server.getPlayer("Alice").getInventory().setItem(0, pick);
		List<String> output = run("Alice /epicshop", "Alice click 0", "Alice click 15", "wait 1", "Alice click 2", "wait 1",
				"Alice click 11", "Alice click 49", "Alice chat iron s", "wait 1", "Alice click 0", "Alice show",
				"Alice click-own 0", "Alice show", "Alice click 10", "Alice chat &bMiner's Pick", "wait 1",
				"Alice click 12", "Alice chat Digs fast", "wait 1", "Alice click 13", "Alice chat 12.5", "wait 1", "Alice click 14", "Alice chat 3", "wait 1",
				"Alice click 15", "Alice chat say hi %player%", "wait 1", "Alice click 15 shift_right", "Alice click 16", "wait 22",
				"Alice close", "wait 21");

		assertTrue(has(output, "[Alice show]   31: IRON_SWORD x1"));
		// The rename button shows the current name with its colour code removed.
		assertTrue(has(output, "[Alice show]   10: NAME_TAG x1 \"Rename\" | Click to rename item |  | Current Name: Lucky Pick"));
		YamlConfiguration file = yaml("shop/Tools.yml");
		assertEquals("§bMiner's Pick", file.getString("shop.items.3.name"));
		assertEquals(Material.DIAMOND_PICKAXE, file.getItemStack("shop.items.3.item").getType());
		assertEquals(List.of("Digs fast"), file.getItemStack("shop.items.3.item").getItemMeta().getLore());
		// The price replies "12.5" and "3" are stored as doubles, so the sell price reads back as
		// 3.0.
		assertEquals(12.5, file.getDouble("shop.items.3.buy-price"));
		assertEquals(3.0, file.getDouble("shop.items.3.sell-price"));
		assertEquals(List.of("say hi %player%"), file.getStringList("shop.items.3.commands"));
		// The shift-right click on slot 15 is what sets commandsOnly; the plain click on 15 only
		// added the command.
		assertTrue(file.getBoolean("shop.items.3.commandsOnly"));
		assertEquals("[Alice opens] Shop > Tools (36 slots)", output.get(output.size() - 1));
	}

	@Test
	void itemEditorRules() throws Exception {
		start(true);
		List<String> output = run("join Alice op", "Alice /epicshop", "Alice click 0", "Alice click 15", "wait 1", "Alice click 0",
				"Alice click 14", "Alice chat cheap", "wait 1",
				"Alice click 12", "Alice chat A", "wait 1", "Alice click 12", "Alice chat B", "wait 1",
				"Alice click 12 drop", "Alice click 12 drop", "Alice click 12 drop", "Alice show",
				"Alice click 12 drop", "Alice click 12 right", "Alice show");

		// Replying "cheap" to the sell price is not a number, so the new item keeps its sell price
		// of -1.0.
		assertTrue(has(output, "[Alice show]   14: OAK_BUTTON x1 \"Sell Price\" | Click to Change Sell Price |  | Current: -1.0"));
		// Past the last line the cursor is off again: a left click adds
		assertTrue(has(output, "[Alice show]   12: PAPER x1 \"Edit Lore\" | Left Click to add line | Drop 'Q' to enable the cursor |  | Lore: | A | B"));
		// Each drop moves the cursor to the next lore line; the right click then removes the
		// selected "A", which leaves "B" selected.
		assertTrue(has(output, "[Alice show]   12: PAPER x1 \"Edit Lore\" | Left Click to edit selected line | Right Click to remove selected line | Drop 'Q' to select next line |  | Lore: | B < Selected"));
	}

	@Test
	void aCopyIsPastedOnceAndAnItemGoesOnlyAfterConfirm() throws Exception {
		start(true);
		List<String> output = run("join Alice op", "Alice /epicshop", "Alice click 0", "Alice click 15", "wait 1",
				"Alice click 0 right", "Alice click 4", "Alice click 5", "Alice close", "wait 1",
				"Alice click 4", "Alice click 12", "Alice chat Copied", "wait 1", "Alice click 16",
				"Alice click 0 drop", "Alice click 11", "Alice click 4 drop", "Alice click 15");

		// Deleting an item first opens a confirm screen titled from the item's name.
		assertTrue(output.contains("[Alice opens] Sharp Sword > Delete > Confirm (27 slots)"));
		YamlConfiguration file = yaml("shop/Tools.yml");
		// The pasted copy was deleted after confirm, so only the sword's key '1' is left.
		assertEquals(Set.of("1"), file.getConfigurationSection("shop.items").getKeys(false));
		// The click after the paste found no copy: it opened the editor of a new item
		assertTrue(output.contains("[Alice opens] Tools > Editing Item (54 slots)"));
		// The "Copied" lore went onto the copy, so the original item must still have no lore.
		assertFalse(file.getItemStack("shop.items.1.item").getItemMeta().hasLore());
	}

	@Test
	void overviewDuplicatesAShopAndDeletesOneAfterConfirm() throws Exception {
		start(true);
		// The shift-right click on shop 0 duplicates it as "Tools COPY"; the item deleted later in
		// the script belongs to the copy.
		List<String> output = run("join Alice op", "Alice /epicshop", "Alice click 0 shift_right",
				"Alice click 1", "Alice click 15", "Alice click 0 drop", "Alice click 15", "Alice close", "wait 21", "Alice click 31",
				"Alice click 0 drop", "Alice click 11", "Alice click 1 drop", "Alice click 15", "wait 1", "Alice show");

		// Deleting the copy's item must leave the original Tools.yml unchanged.
		assertEquals(Set.of("1"), yaml("shop/Tools.yml").getConfigurationSection("shop.items").getKeys(false));
		assertTrue(output.contains("[Alice opens] Tools COPY > Delete > Confirm (27 slots)"));
		assertFalse(Files.exists(root.resolve("plugins/EpicShop/shop/Tools_COPY.yml")));
		assertTrue(has(output, "[Alice show]   0: ANVIL x1 \"Tools\" | Click to Edit | Shift+Right Click to duplicate | Drop 'Q' to Delete |  | Total Items 1"));
		assertFalse(has(output, "[Alice show]   1: ANVIL"));
	}

	@Test
	void settingsAreSavedAndTheAliasesWorkAfterARestart() throws Exception {
		start(true);
		List<String> output = run("join Alice op", "Alice /epicshop", "Alice click 53",
				"Alice click 11", "Alice chat €", "wait 1", "Alice click 20", "Alice chat Euro", "wait 1",
				"Alice click 13", "Alice chat Bought {item}", "wait 1", "Alice click 22", "Alice chat NONE", "wait 1",
				"Alice click 15", "Alice chat market", "wait 1", "Alice click 24", "Alice chat pawn", "wait 1", "Alice show");

		assertTrue(has(output, "[Alice show]   11: NAME_TAG x1 \"Currency Prefix\" | Click to edit |  | Current: €"));
		YamlConfiguration config = yaml("config.yml");
		assertEquals("Euro", config.getString("currency-suffix"));
		assertEquals("Bought {item}", config.getString("buy-message"));
		// Replying "NONE" to the sell message stores an empty string.
		assertEquals("", config.getString("sell-message"));
		server.stop();
		start(true);
		// After the restart the commands are built again, so the aliases "market" and "pawn" set
		// in the settings now open the shop view and the sell view.
		output = run("join Alice op", "Alice /market Tools", "Alice /pawn");
		// The title puts the currency prefix and suffix around the balance of 0.0.
		assertTrue(output.contains("[Alice opens] Tools | €0.0Euro (18 slots)"));
		assertTrue(output.contains("[Alice opens] Sell (54 slots)"));
	}
}
