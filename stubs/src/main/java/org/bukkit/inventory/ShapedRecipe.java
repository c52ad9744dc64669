package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

/** Stand-in for Bukkit's ShapedRecipe: rows of keys, each key standing for a material. */
public class ShapedRecipe implements Recipe {

	private final ItemStack result;
	private String[] shape;
	private final Map<Character, Material> ingredients = new HashMap<>();

	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}

	public ItemStack getResult() {
		return result.clone();
	}

	public ShapedRecipe shape(String... rows) {
		shape = rows;
		return this;
	}

	/**
	 * Accepts any key, where Bukkit throws for a key not in the shape.
	 */
	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	public String[] getShape() {
		return shape;
	}

	public Map<Character, Material> getIngredientMap() {
		return ingredients;
	}
}
