/*
 * Keeps a list of reported player names for a Bukkit server, stored under the "reportet" key of
 * reports.yml. onEnable creates the folder and file, registers the class as its own listener and
 * loads the list into rp. onCommand then serves /report, /reports, /spec, /delrep and /delrepall,
 * and each of these except /reports saves cfg after changing rp. onJoin reads the same list to
 * warn staff and announce reported players, and all shared state lives in static fields.
 */
package me.dalrebex.Report;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	// prefix
	public static String pf = "§8[§4Report§8] ";
	// reports.yml erstellen
	public static File file = new File("plugins//report", "reports.yml");
	/**
	 * Parent folder of file; onEnable creates it first because createNewFile needs the folder to
	 * exist.
	 */
	public static File ordner = new File("plugins//report");
	// FileConfiguration (für die öfteren Methoden)
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	/**
	 * In-memory report list; names keep report order and may repeat, because /report appends
	 * without checking for an existing entry.
	 */
	public static List<String> rp = new ArrayList<>();

	public void onEnable() {
		if (!ordner.exists()) {
			ordner.mkdir();
		}

		// reports.yml überprüfen
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Consolen Nachricht
		Bukkit.getConsoleSender().sendMessage(pf + "§bDas Plugin wird aktiviert und ist nun verfügbar!");
		// Listener registrieren
		Bukkit.getPluginManager().registerEvents(this, this);

		// Suche nach reportet
		// From here on, every command edits rp and then writes it back to the "reportet" key.
		rp = cfg.getStringList("reportet");
	}

	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		// p is null for non-players, but every use of it sits inside the Player check below.
		Player p = s instanceof Player ? (Player) s : null;

		if (s instanceof Player) {

			// !!!!!!!!!!!!! Report CMD !!!!!!!!!!!!!!
			if (cmd.getName().equalsIgnoreCase("report")) {
				if (args.length == 1) {
					// zu reports liste hinzufügen
					rp.add(args[0]);
					// The whole list is written back before saving, so the file matches rp after
					// each report; a failed save only prints the stack trace and the entry stays
					// in memory.
					cfg.set("reportet", rp);
					try {
						cfg.save(file);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Only holders of report.notify get the broadcast, while the reporter gets the
					// confirmation below either way.
					for (Player all : Bukkit.getOnlinePlayers()) {
						if (all.hasPermission("report.notify")) {
							all.sendMessage(pf + "========§7[§cReport§7]========");
							all.sendMessage(pf);
							all.sendMessage(pf + "§aNeuer Report!");
							all.sendMessage(pf + "§cReportet wurde: §c" + args[0]);
							all.sendMessage(pf + "§cReportet von: §a" + p.getName());
							all.sendMessage(pf + "§7============================");
						}
					}
					p.sendMessage(pf + "§cDu hast den Report für §c" + args[0]
							+ " §aerstellt. §cEin Teammitglied wird sich darum kümmern!");
				} else {
					p.sendMessage(pf + "§cBenutze: §7/report <Name>");
				}
			}

			// !!!!!!!!!!!!!! REPORTS CMD !!!!!!!!!!!!!!!!
			if (cmd.getName().equalsIgnoreCase("reports")) {
				if (p.hasPermission("report.list")) {
					p.sendMessage(pf + "§8========[§cReport§8]========");
					// Entries are listed in stored order, so a name reported twice is shown twice.
					for (String name : rp) {
						p.sendMessage(pf + "§cName§7| §6" + name + " §7[/spec <" + name + ">]");
					}

				} else {
					p.sendMessage(pf + "§cKeine Rechte!");
				}
			}

			// !!!!!!!!!!!!!! Spec CMD !!!!!!!!!!!!!!!!
			if (cmd.getName().equalsIgnoreCase("spec")) {
				if (p.hasPermission("report.spec")) {
					if (args.length == 1) {
						// ziel definieren
						Player target = Bukkit.getPlayerExact(args[0]);
						// The list check comes first, so an unreported name gets the not-reported
						// message even when that player is online; contains compares the exact
						// typed string.
						if (rp.contains(args[0])) {
							if (target != null) {
								p.teleport(target);
								p.setGameMode(GameMode.SPECTATOR);
								// nachrichten an den spieler
								p.sendMessage(pf + "§aDu hast den Report von §c" + args[0] + " §aangenommen");
								p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
								// den namen aus der Liste löschen
								rp.remove(args[0]);
								// aktualisieren
								cfg.set("reportet", rp);
								// rp.remove above drops only the first matching entry, so a name
								// reported twice still has one entry after this save.
								try {
									cfg.save(file);
								} catch (IOException e) {
									e.printStackTrace();
								}
								// wenn der spieler nicht online ist
							} else {
								p.sendMessage(pf + "§cDieser Spieler ist nicht online!");
							}
							// wenn der Spieler nicht reportet ist
						} else {
							p.sendMessage(pf + "§cDieser Spieler wurde nicht reportet!");
						}
						// wenn keine Argumente
					} else {
						p.sendMessage(pf + "§cBenutze: /spec <Name>");
					}
				} else {
					p.sendMessage(pf + "§cKeine Rechte!");
				}
			}

			// !!!!!!!!!!!!!! DELREP CMD !!!!!!!!!!!!!
			if (cmd.getName().equalsIgnoreCase("delrep")) {
				if (p.hasPermission("report.del")) {
					// remove returns false when nothing matches, which selects the not-reported
					// message; each call removes one occurrence.
					if (args.length == 1) {
						// name aus liste entfernen
						if (rp.remove(args[0])) {
							// aktualisieren
							cfg.set("reportet", rp);
							try {
								cfg.save(file);
							} catch (IOException e) {
								e.printStackTrace();
							}

							// nachricht
							p.sendMessage(pf + "§4Du hast den Report von §6" + args[0] + " §4gelöscht!");
						} else {
							p.sendMessage(pf + "§cDieser Spieler wurde nicht reportet!");
						}
						// keine argumente
					} else {
						p.sendMessage(pf + "§cbenutze: /delrep <Name>");
					}
					// keine rechte
				} else {
					p.sendMessage(pf + "§cKeine Rechte!");
				}
			}

			// !!!!!!!!!!!!!!!!!!! DELREPALL CMD !!!!!!!!!!!!!!!!!!
			if (cmd.getName().equalsIgnoreCase("delrepall")) {
				if (p.hasPermission("report.delall")) {
					// Exactly one argument is required, but its value is never compared, so any
					// word clears the whole list.
					if (args.length == 1) {
						// rp leeren
						rp.clear();
						// aktualisieren
						cfg.set("reportet", rp);
						try {
							cfg.save(file);
						} catch (IOException e) {
							e.printStackTrace();
						}

						// nachricht
						p.sendMessage(pf + "§cDu hast alle Reports §4gelöscht!");
						// keine argumente
					} else {
						p.sendMessage(pf + "§cbenutze: /delrepall <CODE>");
					}
					// keine rechte
				} else {
					p.sendMessage(pf + "§cKeine Rechte!");
				}
			}

			// wenn kein player
		} else {
			s.sendMessage("Du bist kein Spieler!");
		}

		// Returning true on every path keeps Bukkit from printing the command's usage text.
		return true;
	}

	// reports check bei dem join event
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		// reports nachricht
		if (p.hasPermission("report.notify")) {
			// Uses the list as held in memory, not as read from the file.
			if (rp.size() == 0) {
				p.sendMessage(pf + "§a§lEs gibt keine neuen Reports!");
			} else {
				// warnung
				p.sendMessage(pf + "§cEs sind noch Reports §aoffen!");
				p.sendMessage(pf + "§cEs sind noch Reports §aoffen!");
				p.sendMessage(pf + "§cEs sind noch Reports §aoffen!");
				p.sendMessage(pf + "§cEs sind noch Reports §aoffen!");
				p.sendMessage(pf + "§cEs sind noch Reports §aoffen!");
				p.sendMessage(pf + "§cEs sind noch Reports §aoffen!");
				p.sendMessage(pf + "§cEs sind noch Reports §aoffen!");
			}
		}

		// Runs for every joining player regardless of permission, and the announcement goes to all
		// online players, the joiner included.
		if (rp.contains(p.getName())) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.sendMessage(pf + "§8Der Spieler §a" + p.getName() + " §8ist gejoint und noch §c§lreportet!");
			}
			return;
		}

	}

}
