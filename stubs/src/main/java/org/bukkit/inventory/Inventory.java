// Stand-in for Bukkit's Inventory: shown as its title, size and filled slots.
package org.bukkit.inventory;

import java.util.Map;
import java.util.TreeMap;

public class Inventory {

	private final String title;
	private final int size;
	private final Map<Integer, ItemStack> items = new TreeMap<Integer, ItemStack>();

	public Inventory(String title, int size) {
		this.title = title;
		this.size = size;
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return size;
	}

	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	public void setItem(int slot, ItemStack item) {
		// Negative slots are stored here, where Bukkit's inventories throw.
		if (slot >= size) {
			throw new ArrayIndexOutOfBoundsException(slot);
		}
		items.put(slot, item);
	}

	public void clear() {
		items.clear();
	}

	@Override
	public String toString() {
		String shown = title + " (" + size + " slots)";
		for (Map.Entry<Integer, ItemStack> slot : items.entrySet()) {
			shown += "\n  " + slot.getKey() + ": " + slot.getValue();
		}
		return shown;
	}
}
