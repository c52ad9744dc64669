package org.bukkit.enchantments;

/** Stand-in for Bukkit's Enchantment: a few enchantments, by their Bukkit names. */
public enum Enchantment {
	PROTECTION_ENVIRONMENTAL, DAMAGE_ALL, DIG_SPEED, DURABILITY, ARROW_DAMAGE
}
