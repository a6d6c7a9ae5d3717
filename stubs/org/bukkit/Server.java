// Stand-in for the Minecraft server (one repeating task), with the start.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Player player = new Player();
	private final CommandSender console = System.out::println;
	private Runnable task;
	private Map<?, ?> commands;
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		final Server server = new Server(new File("plugins"), args);
		new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::execute);
		server.plugin.onDisable();
	}

	public Server(File pluginsFolder, String... worldNames) throws Exception {
		Bukkit.server = this;
		for (String name : worldNames) {
			this.worlds.put(name, new World(name));
		}
		this.worlds.get(worldNames[0]).getPlayers().add(this.player);
		final Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		this.commands = (Map<?, ?>) description.get("commands");
		this.plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		this.plugin.init(new File(pluginsFolder, (String) description.get("name")));
		this.plugin.onEnable();
	}

	public void execute(String line) {
		final String[] words = line.split(" ");
		final String name = words[0].replace("/", "");
		if (name.equals("horse")) {
			this.getWorld(words[1]).getEntities().add(new Horse(new Vector(Double.parseDouble(words[2]),
					Double.parseDouble(words[3]), Double.parseDouble(words[4]))));
		} else if (name.equals("tick")) {
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				this.task.run();
			}
		} else if (this.commands.containsKey(name)) {
			this.plugin.onCommand(line.startsWith("/") ? this.player : this.console, new Command(name), name,
					Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * Keeps only the newest task, run by the tick command, unlike Bukkit, which keeps every task
	 * and returns an id.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		final long[] ticksLeft = { Math.max(delay, 1) };
		this.task = () -> {
			if (--ticksLeft[0] == 0) {
				ticksLeft[0] = period;
				task.run();
			}
		};
	}

	/**
	 * The server serves as its own scheduler, unlike Bukkit.
	 */
	public Server getScheduler() {
		return this;
	}

	public World getWorld(String name) {
		return this.worlds.get(name);
	}

	public List<World> getWorlds() {
		return new ArrayList<World>(this.worlds.values());
	}

	public Player[] getOnlinePlayers() {
		return new Player[] { this.player };
	}

	public CommandSender getConsoleSender() {
		return this.console;
	}
}
