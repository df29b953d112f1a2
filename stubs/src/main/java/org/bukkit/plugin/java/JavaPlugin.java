// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {

	private File dataFolder;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * Bukkit's JavaPlugin has no such public setter.
	 */
	public void setDataFolder(File dataFolder) {
		this.dataFolder = dataFolder;
	}
}
