// Stand-in for Bukkit's Player: shows on the console what it receives.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;
	private Location location = new Location(0, 64, 0);

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		// Only the names given at join count, while Bukkit also grants by operator status and
		// permission defaults.
		return permissions.contains(permission);
	}

	public void teleport(Player target) {
		location = target.getLocation();
		sendMessage("(teleported to " + target.getName() + " at " + location + ")");
	}

	public void setGameMode(GameMode mode) {
		sendMessage("(game mode " + mode + ")");
	}

	public Location getLocation() {
		return location;
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		sendMessage("(sound " + sound + " at " + at + ")");
	}
}
