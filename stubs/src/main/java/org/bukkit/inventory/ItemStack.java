// Stand-in for Bukkit's ItemStack: a type and its meta (a SkullMeta for a head).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

	private final Material type;
	private ItemMeta meta;

	/**
	 * Amount and damage are dropped here; Bukkit's ItemStack keeps both.
	 */
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		if (meta == null) {
			meta = type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
		}
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		return type + " " + getItemMeta().getDisplayName() + " " + getItemMeta().getLore();
	}
}
