package org.bukkit.plugin.java;

/** Stand-in for Bukkit's JavaPlugin: the class that plugin.yml's main names extends it. */
public abstract class JavaPlugin {

	public void onEnable() {
	}
}
