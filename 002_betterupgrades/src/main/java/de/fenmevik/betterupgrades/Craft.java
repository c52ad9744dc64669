/*
 * Rebuilds the result of the upgrade recipes added in Main. It finds the grid slot holding an item
 * of the recipe's result type, copies that item, and doubles each enchantment level on the copy.
 */
package de.fenmevik.betterupgrades;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;

public class Craft implements Listener {

    @EventHandler
    public void onCraft(PrepareItemCraftEvent e){
        // Upgrade recipes are recognised only by the grey "Upgrade..." display name that Main
        // gives their placeholder result.
        if(e.getRecipe() != null && "§7Upgrade...".equals(e.getRecipe().getResult().getItemMeta().getDisplayName())){
            // Slot 0 is the result slot; map each ingredient's type to its grid slot
            HashMap<Material, Integer> items = new HashMap<>();
            for(int i = 0; i < e.getInventory().getContents().length;i++){
                if(i != 0 && e.getInventory().getContents()[i] != null){
                    // If two slots hold the same type, the later slot overwrites the earlier one.
                    items.put(e.getInventory().getContents()[i].getType(), i);
                }
            }
            ItemStack result = e.getInventory().getContents()[items.get(e.getRecipe().getResult().getType())].clone();
            Map<Enchantment, Integer> map = result.getEnchantments();
            for(Enchantment ench : map.keySet()){
                // For example, Sharpness 3 becomes 6; the unsafe variant allows levels above the
                // normal maximum.
                result.addUnsafeEnchantment(ench, result.getEnchantmentLevel(ench) * 2);
            }
            e.getInventory().setResult(result);
        }
    }

}
