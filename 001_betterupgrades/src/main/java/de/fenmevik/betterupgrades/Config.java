/*
 * Loads the YAML config once, when a Config is constructed. It writes any missing defaults back to
 * disk, then copies the four settings into fields on the running Main instance, where Craft and
 * the recipe setup read them.
 */
package de.fenmevik.betterupgrades;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	
	/**
	 * A relative path, so it resolves against the server's working directory.
	 */
	File file = new File("plugins/BetterUpgrades", "config.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public void setDefault() {
		cfg.options().copyDefaults(true);
		cfg.addDefault("upgradeItemId", 399);
		cfg.addDefault("upgradePoints", 1);
		cfg.addDefault("maxUpgradeAmount", 10);
		cfg.addDefault("duplicateEnchants", false);
		save();
	}

	/**
	 * Must run after Main.instance is set, because it writes straight into that object.
	 */
	public void getData() {
		Main.instance.upgradeItem = cfg.getInt("upgradeItemId");
		Main.instance.upgradeLevel = cfg.getInt("upgradePoints");
		Main.instance.upgradeMax = cfg.getInt("maxUpgradeAmount");
		Main.instance.duplicate = cfg.getBoolean("duplicateEnchants");
	}
	
	private void save() {
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
