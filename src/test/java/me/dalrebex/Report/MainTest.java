/*
 * Runs the report plug-in end to end: each test seeds reports.yml with a list under the key
 * reportet, replays console lines through StandInServer, then checks the printed output and the
 * list left on disk. The helper run resets the file and its folder, reloads Main.cfg, and swaps
 * System.in and System.out around one server start, so the whole console comes back as one string.
 * The helper to builds the exact line a player prints for a prefixed message, and saved rereads
 * the list from the file, so it reflects only what the last run saved.
 */
package me.dalrebex.Report;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class MainTest {
	// Starts the stand-in server, reports.yml holding the list (null: no plugins/report), and gives back its console.
	static String run(String reported, String... lines) throws Exception {
		// The file goes first because File.delete removes a directory only when it is empty.
		Main.file.delete();
		Main.ordner.delete();
		if (reported != null) {
			Main.ordner.mkdirs();
			Files.write(Main.file.toPath(), ("reportet: " + reported).getBytes());
		}
		// a new server loads Main anew
		Main.cfg = YamlConfiguration.loadConfiguration(Main.file);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Joined with newlines, each element becomes one line for the server's Scanner, and the
		// end of this stream ends the server loop.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		StandInServer.main(null);
		System.setOut(console);
		return out.toString("UTF-8");
	}

	static String to(String player, String message) {
		// For example, to("Mod", "x") gives "[Mod] " followed by Main.pf, "x" and a newline, the
		// form a player's sendMessage prints.
		return "[" + player + "] " + Main.pf + message + "\n";
	}

	static String saved() {
		return YamlConfiguration.loadConfiguration(Main.file).getStringList("reportet").toString();
	}

	@Test
	public void enablingOpensTheSavedReportsInOrder() throws Exception {
		String out = run("[Bob, Carl]", "join Mod report.list", "Mod /reports");
		assertTrue(out.contains("§bDas Plugin wird aktiviert"));
		assertTrue(out.endsWith(to("Mod", "§cName§7| §6Bob §7[/spec <Bob>]") + to("Mod", "§cName§7| §6Carl §7[/spec <Carl>]")));
	}

	@Test
	public void reportNotifiesTheTeamAndIsSaved() throws Exception {
		String out = run("[]", "join Mod report.notify", "join Anna", "Anna /report Bob");
		assertTrue(out.contains(to("Mod", "§cReportet wurde: §cBob") + to("Mod", "§cReportet von: §aAnna")));
		assertTrue(out.contains("[Anna] " + Main.pf + "§cDu hast den Report für §cBob §aerstellt."));
		// Splitting on the phrase yields one more piece than it occurs, so this demands exactly
		// one announcement.
		assertEquals(1, out.split("Neuer Report").length - 1);
		assertEquals("[Bob]", saved());
	}

	@Test
	public void specWatchesTheReportedPlayerAndClosesTheReport() throws Exception {
		String out = run("[Bob, Carl]", "join Bob", "join Mod report.spec", "Mod /spec Bob");
		// The location 0.0/64.0/0.0 is where each joined player starts, so it is Bob's.
		assertTrue(out.contains("[Mod] (teleported to Bob at 0.0/64.0/0.0)\n[Mod] (game mode SPECTATOR)\n"
				+ to("Mod", "§aDu hast den Report von §cBob §aangenommen") + "[Mod] (sound LEVEL_UP"));
		assertEquals("[Carl]", saved());
	}

	@Test
	public void delrepDeletesOneReportAndDelrepallAll() throws Exception {
		assertTrue(run("[Bob, Carl]", "join Mod report.del", "Mod /delrep Bob").endsWith(to("Mod", "§4Du hast den Report von §6Bob §4gelöscht!")));
		assertEquals("[Carl]", saved());
		assertTrue(run("[Bob, Carl]", "join Mod report.delall", "Mod /delrepall X").endsWith(to("Mod", "§cDu hast alle Reports §4gelöscht!")));
		assertEquals("[]", saved());
	}

	@Test
	public void joiningTellsTheTeamAboutReportsAndAnnouncesReportedPlayers() throws Exception {
		// With null there is no reports.yml before the start.
		assertTrue(run(null, "join Mod report.notify").endsWith(to("Mod", "§a§lEs gibt keine neuen Reports!")));
		// the first start makes reports.yml
		assertTrue(Main.file.exists());
		String out = run("[Bob]", "join Mod report.notify", "join Anna", "join Bob");
		String joined = "§8Der Spieler §aBob §8ist gejoint und noch §c§lreportet!";
		assertTrue(out.contains(to("Mod", "§cEs sind noch Reports §aoffen!")));
		assertTrue(out.endsWith(to("Mod", joined) + to("Anna", joined) + to("Bob", joined)));
	}

	@Test
	public void errorsAreAnsweredAndKeepTheReports() throws Exception {
		// Replies are matched in input order: four usage errors, four refusals for Anna, two names
		// not reported, Bob not online since he never joined, and a plain console refusal without
		// the prefix.
		String out = run("[Bob]", "join Mod report.spec report.del report.delall", "join Anna", "Mod /report", "Mod /spec", "Mod /delrep A B",
				"Mod /delrepall", "Anna /reports", "Anna /spec Bob", "Anna /delrep Bob", "Anna /delrepall X", "Mod /spec Carl", "Mod /delrep Carl",
				"Mod /spec Bob", "console /delrepall X");
		String refused = to("Anna", "§cKeine Rechte!"), notReported = to("Mod", "§cDieser Spieler wurde nicht reportet!");
		assertTrue(out.endsWith(to("Mod", "§cBenutze: §7/report <Name>") + to("Mod", "§cBenutze: /spec <Name>")
				+ to("Mod", "§cbenutze: /delrep <Name>") + to("Mod", "§cbenutze: /delrepall <CODE>") + refused + refused + refused + refused
				+ notReported + notReported + to("Mod", "§cDieser Spieler ist nicht online!") + "Du bist kein Spieler!\n"));
		assertEquals("[Bob]", saved());
	}
}
