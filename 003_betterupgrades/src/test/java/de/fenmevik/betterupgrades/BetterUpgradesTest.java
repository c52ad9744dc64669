/*
 * Checks the plug-in through StandInServer, with the settings written by start before each server
 * is built. Upgrades are requested either as text or through craft with ItemStacks. The upgrade
 * counter is expected as a lore line prefixed with §7, appended after any lore the item already
 * has.
 */
package de.fenmevik.betterupgrades;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

public class BetterUpgradesTest {

	static final Path CONFIG = Paths.get("plugins/BetterUpgrades/config.yml");

	static StandInServer start(String settings) throws Exception {
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, settings);
		return new StandInServer();
	}

	@Test
	public void enableWritesAndReadsTheSettingsAndRegistersEveryUpgrade() throws Exception {
		Files.deleteIfExists(CONFIG);
		StandInServer server = new StandInServer();
		assertEquals("upgradeItemId: 399\nupgradePoints: 1\nmaxUpgradeAmount: 10\nduplicateEnchants: false\n", Files.readString(CONFIG));
		for (Material item : Main.instance.upgradeable) {
			assertEquals(item + ":DURABILITY=2 lore=[§7BetterUpgradeLevel: 1]", server.answer(item + ":DURABILITY=1 NETHER_STAR"));
		}
		// A file holding only upgradePoints 2 still works: DURABILITY 1 is expected to become 1 +
		// 2 = 3.
		assertEquals("BOW:DURABILITY=3 lore=[§7BetterUpgradeLevel: 1]", start("upgradePoints: 2\n").answer("BOW:DURABILITY=1 NETHER_STAR"));
	}

	@Test
	public void upgradesCountUpInTheLoreAndKeepItsOtherLines() throws Exception {
		StandInServer server = start("duplicateEnchants: true\n");
		// With duplicateEnchants true, DIG_SPEED doubles each time, 3 to 6 to 12, while the
		// counter goes from 1 to 2.
		assertEquals("GOLD_AXE:DIG_SPEED=6 lore=[§7BetterUpgradeLevel: 1]", server.answer("GOLD_AXE:DIG_SPEED=3 NETHER_STAR"));
		assertEquals("GOLD_AXE:DIG_SPEED=12 lore=[§7BetterUpgradeLevel: 2]", server.answer("last NETHER_STAR"));

		// Built by hand because the text form of a slot cannot carry lore; each craft result is
		// fed into the next craft.
		ItemStack sword = new ItemStack(Material.IRON_SWORD);
		sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
		ItemMeta meta = sword.getItemMeta();
		meta.setLore(List.of("Sharp"));
		sword.setItemMeta(meta);
		for (int level = 1; level <= 2; level++) {
			sword = server.craft(sword, new ItemStack(Material.NETHER_STAR));
			assertEquals(List.of("Sharp", "§7BetterUpgradeLevel: " + level), sword.getItemMeta().getLore());
		}
	}

	@Test
	public void anItemWithoutEnchantmentsOrAtMaxUpgradeAmountIsRefused() throws Exception {
		StandInServer server = start("maxUpgradeAmount: 3\n");
		// An item with no enchantments is refused before any upgrade.
		assertEquals("empty", server.answer("WOOD_HOE NETHER_STAR"));
		server.answer("WOOD_HOE:DURABILITY=1 NETHER_STAR");
		server.answer("last NETHER_STAR");
		// Three upgrades from DURABILITY 1 reach 4 at level 3, the maxUpgradeAmount, so the fourth
		// upgrade is refused.
		assertEquals("WOOD_HOE:DURABILITY=4 lore=[§7BetterUpgradeLevel: 3]", server.answer("last NETHER_STAR"));
		assertEquals("empty", server.answer("last NETHER_STAR"));
	}

	@Test
	public void craftsThatAreNoUpgradePassBy() throws Exception {
		StandInServer server = start("");
		assertEquals("empty", server.answer("DIAMOND_SWORD:DAMAGE_ALL=2"));
		Bukkit.addRecipe(new ShapedRecipe(new ItemStack(Material.GOLD_HELMET)).shape("AA").setIngredient('A', Material.NETHER_STAR));
		assertEquals("GOLD_HELMET", server.answer("NETHER_STAR NETHER_STAR"));
	}
}
