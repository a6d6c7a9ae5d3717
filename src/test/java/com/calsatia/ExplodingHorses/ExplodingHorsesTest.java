/*
 * Checks the ExplodingHorses plugin end to end. Each run starts a fresh stub server on a temporary
 * plugins folder, which enables the plugin. It then feeds the server script lines and returns the
 * captured standard output. Files the plugin writes stay in the folder, so a second run in the
 * same test acts as a server restart.
 */
package com.calsatia.ExplodingHorses;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ExplodingHorsesTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	/**
	 * Shared by every run in a test, so run returns all output so far, not only its own.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private Path file(String name) {
		// The stub server gives the plugin this data folder: the plugins root plus the name from
		// plugin.yml.
		return this.plugins.getRoot().toPath().resolve("ExplodingHorses/" + name);
	}

	private String run(String lines) throws Exception {
		System.setOut(new PrintStream(this.out));
		final Server server = new Server(this.plugins.getRoot(), "world", "world_nether");
		for (String line : lines.split("\n")) {
			// A line starting with a brace is a YAML flow mapping that replaces config.yml, and
			// the next reload reads it.
			if (line.startsWith("{")) {
				Files.write(this.file("config.yml"), line.getBytes());
			} else {
				server.execute(line);
			}
		}
		return this.out.toString();
	}

	@Test
	public void start() throws Exception {
		assertEquals("[ExplodingHorses] Horses are starting to explode.\n", this.run(""));
		assertEquals("[radius: 4.0, world-restriction: false]", Files.readAllLines(this.file("config.yml")).toString());
	}

	@Test
	public void info() throws Exception {
		assertTrue(this.run("/ehorses info").endsWith("Steve reads: [EHorses] Explodinghorses v1.1 by Maplewick.\n"));
	}

	@Test
	public void helpForNoOrUnknownArguments() throws Exception {
		// Both bad calls print the help, so splitting on one help line gives three pieces.
		assertEquals(3, this.run("/ehorses\n/ehorses fly").split("/ehorses reload").length);
	}

	@Test
	public void addworld() throws Exception {
		assertTrue(this.run("/ehorses addworld mars\n/ehorses addworld world\n/ehorses addworld world")
				.matches("(?s).*not exist.*Converted world into a horse exploding world.*already.*"));
	}

	@Test
	public void removeworld() throws Exception {
		assertTrue(this.run("/ehorses removeworld mars\n/ehorses removeworld world\n/ehorses addworld world\n/ehorses removeworld world")
				.matches("(?s).*not exist.*is not.*into a horse standard world.\n"));
		// Adding a world and then removing it leaves worlds.txt empty, not deleted.
		assertEquals(0, Files.size(this.file("worlds.txt")));
	}

	@Test
	public void worldsSurviveRestart() throws Exception {
		this.run("/ehorses addworld world_nether");
		// The second server reads the worlds saved by the first. The output still holds the first
		// run's lines, hence endsWith.
		assertTrue(this.run("/ehorses worlds").endsWith("world standard world.\nSteve reads: world_nether horse exploding world.\n"));
	}

	@Test
	public void reloadReadsRadiusAndRestrictionAgain() throws Exception {
		final String out = this.run("horse world 0 0 0\nhorse world 3 0 0\n{radius: 2.0}\n/ehorses reload\ntick 1\n"
				+ "{radius: 4.0, world-restriction: true}\n/ehorses reload\ntick 20\n/ehorses addworld world\ntick 20");
		assertTrue(out.contains("Reloaded Explodinghorses v1.1 by Maplewick."));
		// Three pieces means exactly two health lines across all the ticks.
		assertEquals(3, out.split("health").length);
	}

	@Test
	public void explodeHorsesWithinRadiusInWorldsWithPlayers() throws Exception {
		final String out = this.run("horse world 0 0 0\nhorse world 3 0 0\nhorse world 8 0 0\nhorse world_nether 0 0 0\n"
				+ "horse world_nether 1 0 0\ntick 1");
		assertTrue(out.contains("Steve sees 40 EXPLOSION_LARGE at 0.0 0.0 0.0\nSteve hears EXPLODE at 0.0 0.0 0.0\n"
				+ "Horse at 0.0 0.0 0.0: health 1.0\n"));
		// Three pieces means " 5.0 " occurs exactly twice in the output.
		assertEquals(3, out.split(" 5.0 ").length);
	}

	@Test
	public void consoleCommandDoesNothing() throws Exception {
		// A line without a slash comes from the console sender, so no info reply may appear for
		// it.
		assertFalse(this.run("ehorses info").contains("EHorses"));
	}
}
