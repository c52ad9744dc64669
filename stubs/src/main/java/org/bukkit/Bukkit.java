package org.bukkit;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

/** Stand-in for Bukkit's static entry point: it hands on to the running StandInServer. */
public final class Bukkit {

	static StandInServer server;

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static boolean addRecipe(Recipe recipe) {
		return server.recipes.add(recipe);
	}
}
