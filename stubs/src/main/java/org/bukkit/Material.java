// Stand-in for Bukkit's Material: the types the plugin uses.
package org.bukkit;

public enum Material {
	DIAMOND_SWORD, BOW, GLASS, DIAMOND, WOOD_SWORD, FEATHER, ARROW, LEATHER_BOOTS, POTION, WATER_BUCKET, WEB, BARRIER, BOOK, SKULL_ITEM
}
