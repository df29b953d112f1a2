// Stand-in for the inventory library's CustomItem: an ItemStack with a name and lore.
package us.swiftex.custominventories.utils;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomItem {

	private final ItemStack item;

	private CustomItem(ItemStack item) {
		this.item = item;
	}

	public static Builder builder(Material type) {
		return new Builder(type);
	}

	public ItemStack build() {
		return item;
	}

	public static class Builder {

		private final ItemStack item;
		private final ItemMeta meta;

		private Builder(Material type) {
			item = new ItemStack(type, 1, (short) 0);
			meta = item.getItemMeta();
		}

		public Builder setName(String name) {
			meta.setDisplayName(name);
			return this;
		}

		public Builder setLore(String... lore) {
			meta.setLore(Arrays.asList(lore));
			return this;
		}

		public CustomItem build() {
			item.setItemMeta(meta);
			return new CustomItem(item);
		}
	}
}
