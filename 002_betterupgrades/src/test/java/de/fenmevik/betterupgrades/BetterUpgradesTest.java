/*
 * Checks a plug-in setup whose first start writes only upgradeItemId and whose upgrade doubles
 * each enchantment without adding lore. Each server is built after config.yml is deleted or
 * rewritten, because construction enables the plug-in, which reads the file then.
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

    @Test
    public void firstStartWritesTheUpgradeItemAndAnUpgradeDoublesEachEnchantment() throws Exception {
        Files.deleteIfExists(CONFIG);
        StandInServer server = new StandInServer();
        assertEquals("upgradeItemId: 399\n", Files.readString(CONFIG));
        assertEquals("DIAMOND_PICKAXE:DIG_SPEED=6,DURABILITY=4", server.answer("DIAMOND_PICKAXE:DIG_SPEED=3,DURABILITY=2 NETHER_STAR"));
        // "last" feeds the previous result back in, so the levels double again: 6 to 12 and 4 to
        // 8.
        assertEquals("DIAMOND_PICKAXE:DIG_SPEED=12,DURABILITY=8", server.answer("last NETHER_STAR"));
    }

    @Test
    public void everyListedItemUpgradesWithTheConfiguredItemToItsRight() throws Exception {
        Files.deleteIfExists(CONFIG);
        StandInServer server = new StandInServer();
        for (Material item : Main.instance.upgradeable) {
            assertEquals(item + ":DURABILITY=2", server.answer(item + ":DURABILITY=1 NETHER_STAR"));
        }
        Files.writeString(CONFIG, "upgradeItemId: 261\n");
        server = new StandInServer();
        // Id 261 is expected to make BOW the upgrade item, so the nether star no longer matches.
        assertEquals("empty", server.answer("IRON_HOE:DURABILITY=1 NETHER_STAR"));
        assertEquals("IRON_HOE:DURABILITY=2", server.answer("IRON_HOE:DURABILITY=1 BOW"));
    }

    @Test
    public void craftsThatAreNoUpgradePassBy() throws Exception {
        // No config is written here, so whatever config.yml is on disk when this test runs gets
        // read.
        StandInServer server = new StandInServer();
        assertEquals("empty", server.answer("DIAMOND_SWORD:DAMAGE_ALL=2"));
        Bukkit.addRecipe(new ShapedRecipe(new ItemStack(Material.GOLD_HELMET)).shape("AA").setIngredient('A', Material.NETHER_STAR));
        assertEquals("GOLD_HELMET", server.answer("NETHER_STAR NETHER_STAR"));
    }
}
