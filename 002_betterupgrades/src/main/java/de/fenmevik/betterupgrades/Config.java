/*
 * Reads plugins/BetterUpgrades/config.yml as soon as a Config is built, writes a default
 * upgradeItemId of 399, and passes the stored id to the plugin instance.
 */
package de.fenmevik.betterupgrades;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    File file = new File("plugins/BetterUpgrades", "config.yml");
    FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    public void setDefault(){
        cfg.options().copyDefaults(true);
        // Without this default, getInt on a fresh file would return 0.
        cfg.addDefault("upgradeItemId", 399);
        save();
    }

    public void getData(){
        Main.instance.upgradeItem = cfg.getInt("upgradeItemId");
    }

    private void save(){
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
