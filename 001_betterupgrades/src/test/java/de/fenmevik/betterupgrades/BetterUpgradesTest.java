/*
 * Runs the plug-in inside StandInServer and checks both the config.yml written under the working
 * directory and the text each crafted grid yields. Tests write the settings through start before
 * building a server, because construction enables the plug-in, which reads the file then; "last"
 * in a grid reuses the previous result.
 */
package de.fenmevik.betterupgrades;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.Test;

public class BetterUpgradesTest {

	static final Path CONFIG = Paths.get("plugins/BetterUpgrades/config.yml");
	static final String DEFAULTS = "upgradeItemId: 399\nupgradePoints: 1\nmaxUpgradeAmount: 10\nduplicateEnchants: false\n";

	static StandInServer start(String settings) throws Exception {
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, settings);
		return new StandInServer();
	}

	@Test
	public void firstStartWritesDefaultsAndLaterStartsKeepAndUseTheUsersValues() throws Exception {
		Files.deleteIfExists(CONFIG);
		new StandInServer();
		assertEquals(DEFAULTS, Files.readString(CONFIG));

		StandInServer server = start("upgradePoints: 3\n");
		// The user's key is expected to stay first, with the missing defaults appended after it in
		// their own order.
		assertEquals("upgradePoints: 3\nupgradeItemId: 399\nmaxUpgradeAmount: 10\nduplicateEnchants: false\n", Files.readString(CONFIG));
		// With upgradePoints 3, DIG_SPEED 1 is expected to become 1 + 3 = 4.
		assertEquals("IRON_AXE:DIG_SPEED=4 lore=[BetterUpgradeLevel: 1]", server.answer("IRON_AXE:DIG_SPEED=1 NETHER_STAR"));
	}

	@Test
	public void everyListedItemUpgradesWithTheConfiguredItemToItsRight() throws Exception {
		StandInServer server = start(DEFAULTS);
		for (Material item : Main.instance.upgradeable) {
			assertEquals(item + ":DURABILITY=2 lore=[BetterUpgradeLevel: 1]", server.answer(item + ":DURABILITY=1 NETHER_STAR"));
		}
		server = start("upgradeItemId: 346\n");
		assertEquals("empty", server.answer("BOW:DURABILITY=1 NETHER_STAR"));
		// Id 346 is expected to make FISHING_ROD, not NETHER_STAR, the upgrade item.
		assertEquals("BOW:DURABILITY=2 lore=[BetterUpgradeLevel: 1]", server.answer("BOW:DURABILITY=1 FISHING_ROD"));
	}

	@Test
	public void upgradesCountUpToMaxUpgradeAmountAndNeedEnchantments() throws Exception {
		StandInServer server = start(DEFAULTS);
		String item = "DIAMOND_SWORD:DAMAGE_ALL=2,DURABILITY=1";
		// item becomes "last" after the first round, so each round upgrades the previous result:
		// round n expects DAMAGE_ALL 2 + n and DURABILITY 1 + n, as 5 and 4 at round 3.
		for (int level = 1; level <= 10; level++, item = "last") {
			assertEquals("DIAMOND_SWORD:DAMAGE_ALL=" + (level + 2) + ",DURABILITY=" + (level + 1)
					+ " lore=[BetterUpgradeLevel: " + level + "]", server.answer(item + " NETHER_STAR"));
		}
		// An eleventh upgrade past maxUpgradeAmount 10 is refused, and so is a sword with no
		// enchantments.
		assertEquals("empty", server.answer("last NETHER_STAR"));
		assertEquals("empty", server.answer("DIAMOND_SWORD NETHER_STAR"));

		server = start("duplicateEnchants: true\n");
		assertEquals("BOW:ARROW_DAMAGE=6 lore=[BetterUpgradeLevel: 1]", server.answer("BOW:ARROW_DAMAGE=3 NETHER_STAR"));
	}

	@Test
	public void craftsThatAreNoUpgradePassBy() throws Exception {
		StandInServer server = start(DEFAULTS);
		assertEquals("empty", server.answer("DIAMOND_SWORD:DAMAGE_ALL=2"));
		Bukkit.addRecipe(new ShapedRecipe(new ItemStack(Material.GOLD_HELMET)).shape("AA").setIngredient('A', Material.NETHER_STAR));
		assertEquals("GOLD_HELMET", server.answer("NETHER_STAR NETHER_STAR"));
	}
}
