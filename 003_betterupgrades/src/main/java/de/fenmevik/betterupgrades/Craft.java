/*
 * Shows an upgraded item in the result slot when the matched recipe's result is named
 * "§7Upgrade...". The grid item whose material matches the recipe result is cloned. Each of its
 * enchantments is doubled or raised by a configured amount, and a counter lore line is
 * incremented. If the item has no enchantments, or the counter would pass the configured maximum,
 * the result is cleared.
 */
package de.fenmevik.betterupgrades;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Craft implements Listener {
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onCraft(PrepareItemCraftEvent e) {
		// no recipe matches the current grid
		if(e.getRecipe() == null) {
			return;
		}
		if("§7Upgrade...".equals(e.getRecipe().getResult().getItemMeta().getDisplayName())) {
			// slot 0 is the result slot, the rest is the crafting grid
			HashMap<Material, Integer> items = new HashMap<Material, Integer>();
			// Maps each material to its slot index. If a material appears twice, the later slot
			// wins.
			for(int i = 0; i < e.getInventory().getContents().length; i++) {
				if(i != 0 && e.getInventory().getContents()[i] != null) {
					items.put(e.getInventory().getContents()[i].getType(), i);
				}
			}
			
			ItemStack result = e.getInventory().getContents()[items.get(e.getRecipe().getResult().getType())].clone();
			Map<Enchantment, Integer> map = result.getEnchantments();
			
			if(map.keySet().isEmpty()) {
				e.getInventory().setResult(null);
				return;
			}

			for(Enchantment ench : map.keySet()) {
				if(Main.instance.duplicate) {
					// With duplicate set, level 3 becomes 6; otherwise, with upgradeLevel 2, level
					// 3 becomes 5.
					result.addUnsafeEnchantment(ench, result.getEnchantmentLevel(ench) * 2);
				}else {
					result.addUnsafeEnchantment(ench, result.getEnchantmentLevel(ench) + Main.instance.upgradeLevel);
				}
			}
			ItemMeta meta = result.getItemMeta();
			int level = 0;
			int levelLine = 0;
			try {
				if(meta.getLore() != null) {
					for(int j = 0; j < meta.getLore().size(); j++) {
						// If several lines match, the last one sets both level and levelLine.
						if(meta.getLore().get(j).startsWith("§7BetterUpgradeLevel:")) {
							level = Integer.valueOf(meta.getLore().get(j).split(": ")[1]);
							levelLine = j;
						}
					}
				}
			}catch(Exception e1) {}
			
			level++;
			// An item with no counter line counts as level 0, so with upgradeMax 3 it can be
			// upgraded three times; the fourth attempt computes 4 and clears the result.
			if(level > Main.instance.upgradeMax) {
				e.getInventory().setResult(null);
				return;
			}
			
			List<String> lore = new ArrayList<String>();
			if(meta.getLore() != null) {
				lore = meta.getLore();
			}
			
			// levelLine defaults to 0, so line 0 is only overwritten when it really is the level line.
			if(lore.size() > levelLine && lore.get(levelLine).startsWith("§7BetterUpgradeLevel:")) {
				lore.set(levelLine, "§7BetterUpgradeLevel: " + level);
			} else {
				lore.add("§7BetterUpgradeLevel: " + level);
			}
			meta.setLore(lore);
			result.setItemMeta(meta);
			
			e.getInventory().setResult(result);
		}
	}
}
