// Stand-in for Bukkit's static API: hands each call to the stand-in server.
package org.bukkit;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static List<Player> getOnlinePlayers() {
		return server.players;
	}

	/**
	 * Returns nothing here, unlike Bukkit, whose broadcastMessage returns the recipient count.
	 */
	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static void reload() {
		server.reload();
	}
}
