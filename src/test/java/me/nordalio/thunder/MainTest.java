/*
 * Drives the Report plugin end to end through the console-line Server: each test types join, op,
 * command and click lines, then checks the printed text and the reports.yml the plugin writes. The
 * type helper builds one Server per test on its first call, which loads and enables the plugin
 * named by plugin.yml, so the enable output shows up in that first result. Output is cleared after
 * every call, so each assertion sees only what its own lines printed.
 */
package me.nordalio.thunder;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	/**
	 * JUnit gives each test a fresh folder, so every test starts with no reports.yml.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	// Starts the server at first; gives what the lines printed.
	private String type(String... lines) throws Exception {
		if (server == null) {
			// UTF-8 on both sides matters because the expected text carries the § colour sign,
			// which must decode with the same charset that toString uses below.
			server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		}
		for (String line : lines) {
			server.line(line);
		}
		String printed = out.toString("UTF-8");
		out.reset();
		return printed;
	}

	private File reports() {
		// Server sets the data folder to plugins/ plus the name in plugin.yml, so this is where
		// the plugin's file lands.
		return new File(folder.getRoot(), "plugins/Report/reports.yml");
	}

	private String read() throws Exception {
		return new String(Files.readAllBytes(reports().toPath()), "UTF-8");
	}

	@Test
	public void startAndStop() throws Exception {
		// With no lines, type only starts the server, so the result is just the enable output.
		assertThat(type(), containsString("|§aEnabled|"));
		assertEquals("reports:\n  reports: 0\n  list: ''\n", read());
		assertThat(type("stop"), containsString("|§cDisabled|"));
		// The file is swapped for an empty section and a second server is started on it; the
		// unchanged text then shows that an existing reports.yml is not overwritten on enable.
		reports().delete();
		Files.write(reports().toPath(), "reports: {}\n".getBytes());
		new Server(folder.getRoot(), new PrintStream(out));
		assertEquals("reports: {}\n", read());
	}

	@Test
	public void reportCommands() throws Exception {
		type("join Alice");
		// Splitting on Alice's tag plus §b gives one piece more than there are such messages, so
		// the help is three lines.
		assertEquals(3, type("Alice /report").split("\\[Alice\\] §b").length - 1);
		assertThat(type("Alice /report fly"), containsString("§cThis command doesn't exist!"));
		String menu = type("Alice /report menu");
		assertThat(menu, containsString("open the report menu!\n[Alice] opens §bReport Menu (18 slots)\n"
				+ "  0: DIAMOND_SWORD §9Kill Aura [§bReport a player that used Kill Aura]\n"));
		assertThat(menu, containsString("  14: WATER_BUCKET §9Jesus [§bReport a player that used Jesus]\n"
				+ "  17: BARRIER §cClose [§cClose the menu]\n"));
		// Each item line begins with a newline, two spaces, a slot and a colon, so 14 pieces mean
		// 13 filled slots.
		assertEquals(14, menu.split("\n  \\d+: ").length);
	}

	@Test
	public void reasonCloseAndEmptyClicks() throws Exception {
		type("join Alice", "join Bob", "Alice /report menu");
		// With Alice and Bob this makes 47 players against a 45-slot player menu, where
		// Inventory.setItem throws past the size.
		for (int i = 0; i < 45; i++) {
			type("join P" + i);
		}
		// Slot 9 is empty: the click is still cancelled and nothing else is printed.
		assertEquals("[Alice] click cancelled\n", type("Alice click 9"));
		assertThat(type("Alice click 1"), containsString("What player do you want to report?\n"
				+ "[Alice] opens §bTo who do you want to report? (45 slots)\n"
				+ "  0: SKULL_ITEM §3Alice [§bClick to report]\n  1: SKULL_ITEM §3Bob [§bClick to report]\n"));
		type("Alice /report menu");
		assertThat(type("Alice click 17"), containsString("[Alice] closes §bReport Menu"));
	}

	@Test
	public void headClicksAreBroadcastAndSaved() throws Exception {
		type("join Alice", "join Bob", "Alice /report menu", "Alice click 0");
		String report = "§8[§bReport+§8]: §9ALICE §bhas reported §9BOB §bfor: §3Kill Aura\n";
		// The broadcast reaches Alice, Bob, then the console, whose lines carry no tag.
		assertThat(type("Alice click 1"), containsString("[Alice] " + report + "[Bob] " + report + report + "[Alice] closes"));
		// Bob picks the slot-1 reason, Bow Aimbot, then Alice's head in slot 0.
		type("Bob /report menu", "Bob click 1", "Bob click 0");
		assertEquals(2, YamlConfiguration.loadConfiguration(reports()).getInt("reports.reports"));
		assertEquals(Arrays.asList("ALICE has reported BOB for: Kill Aura", "BOB has reported ALICE for: Bow Aimbot"),
				YamlConfiguration.loadConfiguration(reports()).getStringList("reports.list"));
	}

	@Test
	public void reloadRegistersListenerOnce() throws Exception {
		// Console lines carry no name tag, so the console's reply starts straight with the prefix.
		assertThat(type("join Alice", "Alice /report reload", "console /report"), containsString("exist!\n§8[§bReport+§8]: §c"));
		assertThat(type("Alice op", "Alice /report reload"), containsString("reloaded\n§b-----|REPORT+|-----\n§b-----|§cDisabled|-----\n"
				+ "§b-----|REPORT+|-----\n§b-----|§aEnabled|-----\n"));
		type("Alice /report menu", "Alice click 0", "Alice click 0");
		// Alice's head is in slot 0, so she reports herself; a count of 1 shows the click was
		// recorded once after the reload.
		assertThat(read(), containsString("reports: 1\n  list:\n  - 'ALICE has reported ALICE for: Kill Aura'\n"));
	}
}
