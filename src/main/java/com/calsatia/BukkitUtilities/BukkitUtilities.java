/*
 * Static helpers for server lookups, console messages and reading or writing whole files as lines.
 */
package com.calsatia.BukkitUtilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;

public class BukkitUtilities {
	public static void sendColoredConsoleMessage(String message, ChatColor color, String prefix) {
		Bukkit.getServer().getConsoleSender().sendMessage(prefix + color + message);
	}

	public static World getWorldbyName(String name) {
		return Bukkit.getServer().getWorld(name);
	}

	public static void writeAllLines(File file, String[] lines) {
		try {
			// Replaces the file's contents. An I/O failure is only printed, so the caller gets no
			// signal.
			Files.write(file.toPath(), Arrays.asList(lines));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String[] readAllLines(File file) {
		try {
			return Files.readAllLines(file.toPath()).toArray(new String[0]);
		} catch (IOException e) {
			// A missing or unreadable file gives an empty array, the same result as an empty file.
			return new String[0];
		}
	}
}
