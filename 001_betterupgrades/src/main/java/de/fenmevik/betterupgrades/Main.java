/*
 * Plugin entry point that loads settings, registers the Craft listener and adds one shaped recipe
 * per listed material, pairing that item with the configured upgrade item. Each recipe's output
 * carries a marker display name, which Craft looks for before replacing the preview with the real
 * upgraded copy. Static fields expose the instance and its settings to the other classes.
 */
package de.fenmevik.betterupgrades;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Set in onEnable; Config.getData and Craft reach the settings through it.
	 */
	public static Main instance;
	public static Config config;

	public int upgradeItem = 0;
	public int upgradeLevel = 0;
	public int upgradeMax = 0;
	public boolean duplicate = false;

	Material[] upgradeable = {Material.BOW, Material.FISHING_ROD,
			Material.GOLD_BOOTS, Material.GOLD_LEGGINGS,
			Material.GOLD_CHESTPLATE, Material.GOLD_HELMET,
			Material.GOLD_BOOTS, Material.GOLD_LEGGINGS,
			Material.GOLD_CHESTPLATE, Material.GOLD_HELMET,
			Material.IRON_BOOTS, Material.IRON_LEGGINGS,
			Material.IRON_CHESTPLATE, Material.IRON_HELMET,
			Material.DIAMOND_BOOTS, Material.DIAMOND_LEGGINGS,
			Material.DIAMOND_CHESTPLATE, Material.DIAMOND_HELMET,
			Material.CHAINMAIL_BOOTS, Material.CHAINMAIL_LEGGINGS,
			Material.CHAINMAIL_CHESTPLATE, Material.CHAINMAIL_HELMET,
			Material.WOOD_SWORD, Material.WOOD_AXE, Material.WOOD_PICKAXE,
			Material.WOOD_SPADE, Material.WOOD_HOE, Material.STONE_SWORD,
			Material.STONE_AXE, Material.STONE_PICKAXE, Material.STONE_SPADE,
			Material.STONE_HOE, Material.GOLD_SWORD, Material.GOLD_AXE,
			Material.GOLD_PICKAXE, Material.GOLD_SPADE, Material.GOLD_HOE,
			Material.IRON_SWORD, Material.IRON_AXE, Material.IRON_PICKAXE,
			Material.IRON_SPADE, Material.IRON_HOE, Material.DIAMOND_SWORD,
			Material.DIAMOND_AXE, Material.DIAMOND_PICKAXE,
			Material.DIAMOND_SPADE, Material.DIAMOND_HOE};

	public void onEnable() {
		instance = this;
		config = new Config();
		// Order matters: instance must exist before getData writes into it, and upgradeItem must
		// be loaded before setUpgradeItems builds the recipes.
		config.setDefault();
		config.getData();

		Bukkit.getPluginManager().registerEvents(new Craft(), this);

		setUpgradeItems();
	}

	private void setUpgradeItems() {
		for (Material mat : upgradeable) {
			addUpgradeItem(mat);
		}
	}

	private void addUpgradeItem(Material mat) {
		ItemStack item = new ItemStack(mat);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§7Upgrade...");
		item.setItemMeta(meta);

		ShapedRecipe recipe = new ShapedRecipe(item);
		// A single row, with the item to upgrade on the left and the upgrade item directly to its
		// right.
		recipe.shape("AB");
		recipe.setIngredient('A', mat);
		recipe.setIngredient('B', Material.getMaterial(upgradeItem));

		Bukkit.addRecipe(recipe);
	}
}
