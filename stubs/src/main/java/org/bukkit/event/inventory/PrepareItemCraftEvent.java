package org.bukkit.event.inventory;

import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

/** Stand-in for Bukkit's PrepareItemCraftEvent: called when the crafting grid changes. */
public class PrepareItemCraftEvent {

	private final Recipe recipe;
	private final CraftingInventory inventory;

	/**
	 * Takes the recipe directly, where Bukkit's constructor takes the inventory, a view and a
	 * repair flag.
	 */
	public PrepareItemCraftEvent(Recipe recipe, CraftingInventory inventory) {
		this.recipe = recipe;
		this.inventory = inventory;
	}

	public Recipe getRecipe() {
		return recipe;
	}

	public CraftingInventory getInventory() {
		return inventory;
	}
}
