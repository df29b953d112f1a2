// Stand-in for Bukkit's Player: what it is sent and shown is printed under its name.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {

	private final String name;
	private Inventory open;
	public boolean op;

	public Player(String name, PrintStream out) {
		super(out, "[" + name + "] ");
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The permission name is ignored and op alone decides, unlike Bukkit, which also applies
	 * defaults and grants.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		sendMessage("opens " + open);
	}

	public void updateInventory() {
		sendMessage("sees " + open);
	}

	public void closeInventory() {
		sendMessage("closes " + open.getName());
		open = null;
	}

	public void click(int slot) {
		if (open == null) {
			sendMessage("has no inventory open");
			return;
		}
		InventoryClickEvent event = new InventoryClickEvent(this, open, slot);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			sendMessage("click cancelled");
		}
	}
}
