// Stand-in for Bukkit's entry point to the server.
package org.bukkit;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static List<Player> players;
	static PluginManager pluginManager;

	public static CommandSender getConsoleSender() {
		return System.out::println;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static List<Player> getOnlinePlayers() {
		return players;
	}

	public static Player getPlayerExact(String name) {
		// Matches names case-sensitively, unlike Bukkit's getPlayerExact, which ignores case.
		return players.stream().filter(player -> player.getName().equals(name)).findFirst().orElse(null);
	}
}
