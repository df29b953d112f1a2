// Stand-in for Bukkit's SkullMeta.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

	public void setOwner(String owner) {
	}
}
