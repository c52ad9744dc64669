/*
 * Rewrites the crafting preview for the plugin's upgrade recipes. It copies the enchanted tool
 * from the grid, raises each of its enchantments, and keeps an upgrade count in the first lore
 * line. It clears the result when the tool has no enchantments or when the count would pass the
 * configured maximum.
 */
package de.fenmevik.betterupgrades;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Craft implements Listener {

	@EventHandler
	public void onCraft(PrepareItemCraftEvent e) {
		if(e.getRecipe() != null && "§7Upgrade...".equals(e.getRecipe().getResult().getItemMeta().getDisplayName())) {
			HashMap<Material, Integer> items = new HashMap<Material, Integer>();
			for (int i = 0; i < e.getInventory().getContents().length; i++) {
				// slot 0 is the result slot
				if (i == 0) continue;
				if (e.getInventory().getContents()[i] == null) continue;
				// The map is keyed by material, so when two slots hold the same material, the
				// later slot index wins.
				items.put(e.getInventory().getContents()[i].getType(), i);
			}
			
			ItemStack result = e.getInventory().getContents()[items.get(e.getRecipe().getResult().getType())].clone();
			Map<Enchantment,Integer> map = result.getEnchantments();
			if (map.keySet().isEmpty()) {
				e.getInventory().setResult(null);
				return;
			}
			
			for (Enchantment ench : map.keySet()) {
				// For example, Sharpness 2 becomes 3 with upgradePoints 1, or 4 when
				// duplicateEnchants doubles it.
				if (Main.instance.duplicate) {
					result.addUnsafeEnchantment(ench, result.getEnchantmentLevel(ench)*2);
				} else {
					result.addUnsafeEnchantment(ench, result.getEnchantmentLevel(ench)+Main.instance.upgradeLevel);
				}
			}
			
			ItemMeta meta = result.getItemMeta();
			
			int level = 0;
			try {
				// Takes the number after ": " in the first lore line; missing lore or any parse
				// failure leaves 0. For example, "BetterUpgradeLevel: 3" gives 4 after the
				// increment.
				level = Integer.valueOf(meta.getLore().get(0).split(": ")[1]);
			} catch (Exception e1) {
			}
			level++;
			if (level > Main.instance.upgradeMax) {
				e.getInventory().setResult(null);
				return;
			}
			
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("BetterUpgradeLevel: " + level);
			meta.setLore(lore);
			
			result.setItemMeta(meta);
			e.getInventory().setResult(result);
 		}
	}
	
}
