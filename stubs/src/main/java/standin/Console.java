// The stand-in server's console: starts the server with the plugin jars given, reads one action a
// line from standard input and runs one tick after each (see README).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Reads actions from standard input and replays them on this stub server, running one tick after
 * each executed line; blank lines and lines starting with # are skipped without a tick.
 */
public class Console {

	private final Server server;

	public Console(Server server) {
		this.server = server;
	}

	/**
	 * Usage: Console [--no-vault] PLUGIN.jar... ; the working folder holds plugins/.
	 */
	public static void main(String[] args) throws Exception {
		// In Bukkit, Server is an interface that cannot be built with new and has no loadVault,
		// loadPlugin, enablePlugins or tick; these exist only on this stub.
		Server server = new Server(new File("."));
		Console console = new Console(server);
		if (!Arrays.asList(args).contains("--no-vault")) server.loadVault();
		for (String arg : args) {
			if (!arg.equals("--no-vault")) server.loadPlugin(new File(arg));
		}
		server.enablePlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			if (!console.execute(line)) return;
		}
		server.stop();
	}

	/**
	 * Runs one console line, then one tick.
	 *
	 * @return false after "stop"
	 */
	public boolean execute(String line) {
		line = line.trim();
		if (line.isEmpty() || line.startsWith("#")) return true;
		server.print("> " + line);
		String[] words = line.split(" ");
		try {
			if (words[0].equals("stop")) {
				server.stop();
				return false;
			} else if (words[0].equals("wait")) {
				server.tick(Integer.parseInt(words[1]));
			} else if (words[0].equals("join")) {
				server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
			} else if (words[0].startsWith("/")) {
				server.dispatchCommand(server.getConsoleSender(), line.substring(1));
			} else {
				player(words[1].startsWith("/") ? line.substring(words[0].length() + 2) : null, words);
			}
		} catch (RuntimeException e) {
			server.print("[console] Cannot run \"" + line + "\": " + e);
		}
		server.tick();
		return true;
	}

	private void player(String command, String[] words) {
		Player player = server.getPlayer(words[0]);
		if (player == null || !player.getName().equalsIgnoreCase(words[0])) {
			throw new IllegalArgumentException("no player " + words[0]);
		}
		if (command != null) {
			player.performCommand(command);
			return;
		}
		String rest = String.join(" ", Arrays.copyOfRange(words, 2, words.length));
		switch (words[1]) {
			case "chat" -> player.chat(rest);
			// Bukkit's Player has no click, clickOwn, punch or quit methods; this stub adds them.
			case "click" -> player.click(Integer.parseInt(words[2]), clickType(words));
			case "click-own" -> player.clickOwn(Integer.parseInt(words[2]), clickType(words));
			case "close" -> player.closeInventory();
			case "punch" -> player.punch();
			case "give" -> player.getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase(Locale.ROOT)),
					words.length > 3 ? Integer.parseInt(words[3]) : 1));
			case "money" -> {
				Economy economy = economy();
				economy.withdrawPlayer(player, economy.getBalance(player));
				economy.depositPlayer(player, Double.parseDouble(words[2]));
			}
			case "show" -> show(player);
			case "tab" -> {
				String label = words[2].substring(1);
				String[] args = words.length > 3 ? Arrays.copyOfRange(words, 3, words.length) : new String[] {""};
				server.print("[" + player.getName() + " tab] " + server.getPluginCommand(label).tabComplete(player, label, args));
			}
			case "quit" -> player.quit();
			default -> throw new IllegalArgumentException("unknown action " + words[1]);
		}
	}

	private static ClickType clickType(String[] words) {
		return words.length > 3 ? ClickType.valueOf(words[3].toUpperCase(Locale.ROOT)) : ClickType.LEFT;
	}

	private Economy economy() {
		RegisteredServiceProvider<Economy> provider = server.getServicesManager().getRegistration(Economy.class);
		if (provider == null) throw new IllegalStateException("no economy");
		return provider.getProvider();
	}

	/** Prints the open view, each filled slot, then the player's own inventory and balance. */
	private void show(Player player) {
		String tag = "[" + player.getName() + " show] ";
		InventoryView view = player.getOpenInventory();
		server.print(tag + view.getTitle() + " (" + view.getTopInventory().getSize() + " slots)");
		print(tag + "  ", view.getTopInventory());
		server.print(tag + "own inventory:");
		print(tag + "  ", player.getInventory());
		RegisteredServiceProvider<Economy> provider = server.getServicesManager().getRegistration(Economy.class);
		server.print(tag + "balance: " + (provider == null ? "no economy" : provider.getProvider().getBalance(player)));
	}

	private void print(String tag, Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack stack = inventory.getItem(slot);
			if (stack == null) continue;
			StringBuilder text = new StringBuilder(tag + slot + ": " + stack.getType() + " x" + stack.getAmount());
			ItemMeta meta = stack.getItemMeta();
			if (meta != null && meta.hasDisplayName()) text.append(" \"").append(meta.getDisplayName()).append('"');
			if (meta != null && meta.hasLore()) meta.getLore().forEach(l -> text.append(" | ").append(l));
			server.print(text.toString());
		}
	}
}
