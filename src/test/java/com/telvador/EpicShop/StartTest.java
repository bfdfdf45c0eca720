/*
 * Starts the plugin with and without the economy loaded. With it, the test checks the defaults
 * written to config.yml and the shops read from the shop folder, including prices, commands and
 * the commands-only flag. It also checks that each command and alias is known to the server.
 * Without it, the plugin prints a message and ends disabled.
 */
package com.telvador.EpicShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvador.EpicShop.base.utils.XMaterial;
import com.telvador.EpicShop.storage.Item;
import com.telvador.EpicShop.storage.Shop;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

/**
 * The server loads EpicShop from plugin.yml's main class, as the host does.
 */
class StartTest extends ServerTest {

	@Test
	void startsWithVaultWritesConfigLoadsShopsAndRegistersCommands() throws Exception {
		Path shops = Files.createDirectories(root.resolve("plugins/EpicShop/shop"));
		// Tools sets rows 3 and holds a normal item under key 1 and, under key 5, a commands-only
		// item with a negative sell price.
		Files.writeString(shops.resolve("Tools.yml"), String.join("\n",
				"shop:",
				"  name: Tools",
				"  icon: ANVIL",
				"  rows: 3",
				"  items:",
				"    '1':",
				"      name: Sharp Sword",
				"      buy-price: 100.0",
				"      sell-price: 25.5",
				"      item:",
				"        ==: org.bukkit.inventory.ItemStack",
				"        type: DIAMOND_SWORD",
				"      commands: []",
				"      commandsOnly: false",
				"    '5':",
				"      name: VIP",
				"      buy-price: 1000.0",
				"      sell-price: -1.0",
				"      item:",
				"        ==: org.bukkit.inventory.ItemStack",
				"        type: PAPER",
				"      commands:",
				"      - give %player% diamond",
				"      commandsOnly: true", ""));
		// An item without a name of its own.
		Files.writeString(shops.resolve("Food.yml"), String.join("\n",
				"shop:",
				"  name: Food",
				"  icon: CHEST",
				"  items:",
				"    '3':",
				"      name: ''",
				"      buy-price: 2.5",
				"      sell-price: 1.0",
				"      item:",
				"        ==: org.bukkit.inventory.ItemStack",
				"        type: BREAD", ""));
		// A file that cannot be read is skipped; the others still load.
		Files.writeString(shops.resolve("Broken.yml"), "shop:\n  name: Broken\n  icon: NOTHING\n");

		// true loads the economy before the plugin.
		JavaPlugin plugin = start(true);

		assertTrue(plugin.isEnabled());
		// Load time varies, so only its digits are matched.
		assertTrue(server.getOutput().stream().anyMatch(l -> l.matches("\\[console] \\[EpicShop] Successfully loaded in \\d+ ms")));
		YamlConfiguration config = yaml("config.yml");
		assertEquals("English", config.getString("language"));
		assertEquals("$", config.getString("currency-prefix"));
		assertEquals("Dollars", config.getString("currency-suffix"));
		assertEquals("You bought {item} for {amount}", config.getString("buy-message"));
		assertEquals("You sold {item} for {amount}", config.getString("sell-message"));
		assertEquals("store", config.getString("commands-alias.shop"));
		assertEquals("esell", config.getString("commands-alias.sell"));

		List<Shop> loaded = EpicShop.get().getShopHandler().getShops();
		// Tools and Food only. Food loads with 6 rows since its file has none, and its unnamed
		// item loads as Bread.
		assertEquals(2, loaded.size());
		Shop tools = EpicShop.get().getShopHandler().getShopByName("Tools");
		assertEquals(XMaterial.ANVIL, tools.getIcon());
		assertEquals(3, tools.getRowCount());
		// getItems is keyed by the number in the file, so keys 1 and 5 are looked up directly.
		Item sword = tools.getItems().get(1);
		assertEquals("Sharp Sword", sword.getName());
		assertEquals(Material.DIAMOND_SWORD, sword.getItem().get().getType());
		assertEquals(100.0, sword.getBuyPrice());
		assertEquals(25.5, sword.getSellPrice());
		assertFalse(sword.isOnlyCommands());
		Item vip = tools.getItems().get(5);
		assertEquals(List.of("give %player% diamond"), vip.getCommands());
		assertTrue(vip.isOnlyCommands());
		Shop food = EpicShop.get().getShopHandler().getShopByName("Food");
		assertEquals(XMaterial.CHEST, food.getIcon());
		assertEquals(6, food.getRowCount());
		assertEquals("Bread", food.getItems().get(3).getName());

		// The main names and the default aliases store and esell all resolve. An unregistered name
		// shows the server's unknown-command text, so the first check can fail.
		assertFalse(run("/epicshop", "/shop", "/store", "/sell", "/esell").stream().anyMatch(l -> l.contains("Unknown command")));
		assertTrue(run("/nothing").stream().anyMatch(l -> l.contains("Unknown command")));
	}

	@Test
	void withoutVaultSaysSoAndIsDisabled() throws Exception {
		// With no economy loaded, the plugin prints its message and is not enabled.
		JavaPlugin plugin = start(false);

		assertTrue(server.getOutput().contains("[Epic Shop] You need vault to use EpicShop"));
		assertFalse(plugin.isEnabled());
	}
}
