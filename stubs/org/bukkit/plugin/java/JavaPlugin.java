// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private File configFile;
	private FileConfiguration config;

	public void init(File dataFolder) {
		this.configFile = new File(dataFolder, "config.yml");
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return this.configFile.getParentFile();
	}

	public void saveDefaultConfig() {
		this.getDataFolder().mkdirs();
		try {
			if (!this.configFile.exists()) {
				Files.copy(this.getClass().getResourceAsStream("/config.yml"), this.configFile.toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (this.config == null) {
			this.reloadConfig();
		}
		return this.config;
	}

	/**
	 * A missing or unreadable file throws here, where Bukkit loads an empty config backed by the
	 * jar's defaults.
	 */
	public void reloadConfig() {
		try (Reader reader = new FileReader(this.configFile)) {
			this.config = new Yaml().loadAs(reader, FileConfiguration.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
