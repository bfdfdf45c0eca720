/*
 * Writes a German language file with two keys, switches to it from General Settings, and checks
 * that translated names appear. It also checks that untranslated keys keep their English text and
 * that the choice is saved to config.yml and read back after a restart.
 */
package com.telvador.EpicShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/**
 * General Settings switches the language of the screens.
 */
class LanguageTest extends ServerTest {

	@Test
	void generalSettingsSwitchesTheLanguageAndItStaysAfterARestart() throws Exception {
		Files.createDirectories(root.resolve("plugins/EpicShop/languages"));
		// Keys are dotted paths written flat, and only these two are translated.
		Files.writeString(root.resolve("plugins/EpicShop/languages/German.yml"), "Overview.creation.name: Neuer Laden\nLanguagePane.name: Sprache\n");
		start(true);
		// Click 45 opens General Settings, click 13 switches the language, and click 31 leads back
		// to the overview, whose slot 49 shows the new shop button.
		List<String> output = run("join Alice op", "Alice /epicshop", "Alice click 45", "Alice show", "Alice click 13", "Alice show", "Alice click 31", "Alice show");

		assertTrue(output.contains("[Alice show]   13: BOOK x1 \"Language\" | Click to Switch |  | Current: English |  | Languages: | English | German"));
		assertTrue(output.contains("[Alice show]   13: BOOK x1 \"Sprache\" | Click to Switch |  | Current: German |  | Languages: | English | German"));
		assertTrue(has(output, "[Alice show]   49: ENDER_CHEST x1 \"Neuer Laden\" | Click to create"));
		// A key German lacks keeps its default
		assertTrue(has(output, "[Alice show]   45: CHAIN_COMMAND_BLOCK x1 \"General Settings\""));
		YamlConfiguration config = yaml("config.yml");
		assertEquals("German", config.getString("language"));

		server.stop();
		start(true);
		// The first show proves German survived the restart. Switching again goes from German back
		// to English, so the second show has New Shop.
		output = run("join Alice op", "Alice /epicshop", "Alice show", "Alice click 45", "Alice click 13", "Alice click 31", "Alice show");
		assertTrue(has(output, "[Alice show]   49: ENDER_CHEST x1 \"Neuer Laden\""));
		assertTrue(has(output, "[Alice show]   49: ENDER_CHEST x1 \"New Shop\""));
	}
}
