// Stand-in for a Minecraft server: runs the plugin that plugin.yml names, driven by console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final CommandSender console;
	final PluginManager pluginManager = new PluginManager();
	final List<Player> players = new ArrayList<Player>();
	private final PrintStream out;
	private final File folder;
	private final Map<String, Object> description;
	private JavaPlugin plugin;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		console = new CommandSender(out, "");
		description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Bukkit.server = this;
		load();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		do {
			line = in.readLine();
		} while (server.line(line == null ? "stop" : line));
	}

	private void load() {
		try {
			plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		plugin.setDataFolder(new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	private void disable() {
		plugin.onDisable();
		pluginManager.drop(plugin);
	}

	public void reload() {
		disable();
		load();
	}

	/**
	 * The holder argument is ignored here, unlike Bukkit, whose inventories keep it as their
	 * holder.
	 */
	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(title, size);
	}

	/**
	 * Returns nothing here; Bukkit's broadcastMessage returns how many received it.
	 */
	public void broadcastMessage(String message) {
		for (Player player : players) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	// false once stopped
	public boolean line(String line) {
		String[] words = line.trim().split(" +");
		Player player = null;
		for (Player online : players) {
			if (online.getName().equals(words[0])) {
				player = online;
			}
		}
		CommandSender sender = words[0].equals("console") ? console : player;
		if (line.trim().equals("stop")) {
			disable();
			return false;
		} else if (words.length == 2 && words[0].equals("join")) {
			players.add(new Player(words[1], out));
		} else if (player != null && words.length == 2 && words[1].equals("op")) {
			player.op = true;
		} else if (sender != null && words.length > 1 && words[1].startsWith("/")) {
			String label = words[1].substring(1);
			// Only exact plugin.yml keys match, with no alias or permission check, and a false
			// result from onCommand is dropped, where Bukkit would send the command's usage, if
			// one is set.
			if (((Map<?, ?>) description.get("commands")).containsKey(label)) {
				plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
			} else {
				sender.sendMessage("Unknown command.");
			}
		} else if (player != null && words.length == 3 && words[1].equals("click") && words[2].matches("\\d+")) {
			player.click(Integer.parseInt(words[2]));
		} else {
			out.println("Lines: join NAME | NAME op | NAME|console /COMMAND ARGS... | NAME click SLOT | stop");
		}
		return true;
	}
}
