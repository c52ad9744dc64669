/*
 * Stands in for a server only as far as these tests need. It enables the single plug-in whose main
 * class plugin.yml on the classpath names, and it keeps the recipes and listeners added to it. On
 * each crafted grid it calls PrepareItemCraftEvent directly with the found recipe, with no player,
 * inventory view or item amounts involved. A grid slot is written MATERIAL:ENCHANTMENT=LEVEL, "-"
 * for empty, or "last" for a copy of the previous result.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server: it enables the plug-in that plugin.yml on the classpath
 * names, in the working directory, then crafts the grids read from standard input, one a line.
 */
public class StandInServer {

	final List<Recipe> recipes = new ArrayList<>();
	final PluginManager pluginManager = new PluginManager();
	private ItemStack last = new ItemStack(Material.AIR);

	public StandInServer() throws Exception {
		Bukkit.server = this;
		Map<String, Object> plugin = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		((JavaPlugin) Class.forName((String) plugin.get("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			out.println(server.answer(line));
		}
	}

	/** Crafts a line of slots and tells what the result slot then holds. */
	public String answer(String line) {
		List<ItemStack> grid = new ArrayList<>();
		try {
			for (String slot : line.trim().split("\\s+")) {
				grid.add(item(slot));
			}
			if (grid.size() > 9) throw new IllegalArgumentException("more than nine slots");
		} catch (RuntimeException e) {
			return "cannot read '" + line + "': " + e.getMessage();
		}
		try {
			last = craft(grid.toArray(new ItemStack[0]));
		} catch (ReflectiveOperationException e) {
			return "could not pass PrepareItemCraftEvent: " + e.getCause();
		}
		if (last.getType() == Material.AIR) return "empty";
		String enchantments = last.getEnchantments().entrySet().stream()
				.map(entry -> entry.getKey() + "=" + entry.getValue()).collect(Collectors.joining(","));
		String name = last.getItemMeta().getDisplayName();
		List<String> lore = last.getItemMeta().getLore();
		return last.getType() + (enchantments.isEmpty() ? "" : ":" + enchantments)
				+ (name == null ? "" : " name=" + name) + (lore == null ? "" : " lore=" + lore);
	}

	private ItemStack item(String slot) {
		if (slot.equals("-")) return null;
		if (slot.equals("last")) return last.clone();
		String[] parts = slot.split(":", 2);
		ItemStack item = new ItemStack(Material.valueOf(parts[0]));
		for (String enchantment : parts.length == 2 ? parts[1].split(",") : new String[0]) {
			String[] level = enchantment.split("=", 2);
			item.addUnsafeEnchantment(Enchantment.valueOf(level[0]), Integer.parseInt(level[1]));
		}
		return item;
	}

	/** Puts the result of the first recipe that fits into the result slot, then calls the event. */
	public ItemStack craft(ItemStack... grid) throws ReflectiveOperationException {
		ItemStack[] contents = new ItemStack[10];
		for (int slot = 0; slot < 9; slot++) {
			contents[slot + 1] = slot < grid.length ? grid[slot] : null;
		}
		Recipe found = null;
		for (Recipe recipe : recipes) {
			String[] shape = ((ShapedRecipe) recipe).getShape();
			int width = Arrays.stream(shape).mapToInt(String::length).max().orElse(0);
			for (int corner = 0; corner < 9 && found == null; corner++) {
				if (corner / 3 + shape.length <= 3 && corner % 3 + width <= 3 && fits((ShapedRecipe) recipe, contents, corner)) {
					found = recipe;
				}
			}
		}
		CraftingInventory inventory = new CraftingInventory(contents);
		inventory.setResult(found == null ? null : found.getResult());
		pluginManager.callEvent(new PrepareItemCraftEvent(found, inventory));
		return inventory.getContents()[0];
	}

	/** Whether the shape, its corner at that slot, fits the grid and leaves the rest empty. */
	private static boolean fits(ShapedRecipe recipe, ItemStack[] contents, int corner) {
		String[] shape = recipe.getShape();
		for (int slot = 0; slot < 9; slot++) {
			int row = slot / 3 - corner / 3, column = slot % 3 - corner % 3;
			boolean inside = row >= 0 && row < shape.length && column >= 0 && column < shape[row].length();
			Material wanted = recipe.getIngredientMap().getOrDefault(inside ? shape[row].charAt(column) : ' ', Material.AIR);
			if ((contents[slot + 1] == null ? Material.AIR : contents[slot + 1].getType()) != wanted) return false;
		}
		return true;
	}
}
