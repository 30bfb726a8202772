// Stand-in for the Minecraft server: enables the plug-in of plugin.yml, then takes console lines until the input ends.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	public static void main(String[] args) throws Exception {
		new File("plugins").mkdir();
		Bukkit.players = new ArrayList<>();
		Bukkit.pluginManager = new PluginManager();
		Map<String, Map<String, ?>> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main"))).newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +");
			String name = words.length > 1 && words[1].startsWith("/") ? words[1].substring(1) : "";
			CommandSender sender = words[0].equals("console") ? Bukkit.getConsoleSender() : Bukkit.getPlayerExact(words[0]);
			if (words[0].equals("join") && words.length > 1) {
				Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
				Bukkit.players.add(player);
				Bukkit.pluginManager.callEvent(new PlayerJoinEvent(player));
			} else if (!description.get("commands").containsKey(name)) {
				System.out.println("Unknown command: " + String.join(" ", words));
			} else if (sender == null) {
				System.out.println("Not online: " + words[0]);
			} else {
				// The result of onCommand is ignored here, while a real server sends the usage
				// text from plugin.yml when it is false.
				plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, 2, words.length));
			}
		}
	}
}
