package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in for Bukkit's CraftingInventory: slot 0 is the result, 1 to 9 the grid row by row, null where empty. */
public class CraftingInventory {

	private final ItemStack[] contents;

	public CraftingInventory(ItemStack[] contents) {
		this.contents = contents;
	}

	public ItemStack[] getContents() {
		return contents;
	}

	public void setResult(ItemStack result) {
		contents[0] = result == null ? new ItemStack(Material.AIR) : result;
	}
}
