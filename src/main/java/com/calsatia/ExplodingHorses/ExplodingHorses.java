/*
 * A Bukkit plugin that, once per second, finds horses within a configured radius of another horse
 * and launches them upward with explosion particles and sound. onEnable writes the default config,
 * runs reload to load the radius, the world-restriction flag and the worlds list from worlds.txt,
 * and then starts the repeating task. The worlds list is shared between that task and the
 * addworld/removeworld commands, which rewrite worlds.txt after each change. The task only
 * consults the list when world-restriction is true.
 */
package com.calsatia.ExplodingHorses;

import com.darkblade12.particleeffect.ParticleEffect;
import com.calsatia.BukkitUtilities.BukkitUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class ExplodingHorses extends JavaPlugin {
	public static final String PREFIX = "" + ChatColor.GOLD + ChatColor.BOLD + ChatColor.ITALIC + "[" + ChatColor.RED
			+ ChatColor.BOLD + ChatColor.ITALIC + "EHorses" + ChatColor.AQUA + ChatColor.GOLD + ChatColor.ITALIC + "]"
			+ ChatColor.GOLD + " ";
	public static final String PREFIX_CONSOLE = ChatColor.YELLOW + "[ExplodingHorses] ";
	public static final String PREFIX_SUCESS = ExplodingHorses.PREFIX + ChatColor.GREEN;
	public static final String PREFIX_FAILED = ExplodingHorses.PREFIX + ChatColor.RED;
	/**
	 * Replaced by the config's radius value on every reload, so this initial value only matters
	 * before the first reload.
	 */
	private double radius = 4.0D;
	private boolean worldrestriction = false;
	/**
	 * Holds World objects, not names. reload keeps only names that resolve to a world, so an
	 * unresolved name in worlds.txt is dropped and is not written back by the next saveWorlds.
	 */
	private ArrayList<World> worlds = new ArrayList<World>();

	@Override
	public void onEnable() {
		// The default config must be on disk before reload reads radius and world-restriction from
		// it, and reload must run before the task starts so the task never sees unloaded settings.
		this.saveDefaultConfig();
		this.reload();
		this.mobscheduler();
		BukkitUtilities.sendColoredConsoleMessage("Horses are starting to explode.", ChatColor.GREEN,
				ExplodingHorses.PREFIX_CONSOLE);
	}

	@Override
	public void onDisable() {

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-player senders get no reply, and returning true in every case means Bukkit never
		// prints its own usage text.
		if (sender instanceof Player) {
			final Player player = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("ehorses")) {
				// Info
				if ((args.length == 1) && (args[0].equalsIgnoreCase("info"))) {
					player.sendMessage(ExplodingHorses.PREFIX + "Explodinghorses v1.1 by Maplewick.");
				}
				// Add World Command
				else if ((args.length == 2) && (args[0].equals("addworld"))) {
					this.addWorldCommand(player, args[1]);
				}
				// Remove World Command
				else if ((args.length == 2) && (args[0].equals("removeworld"))) {
					this.removeWorldCommand(player, args[1]);
				}
				// Print worlds Command
				else if ((args.length == 1) && (args[0].equals("worlds"))) {
					this.printWorldsCommand(player);
				}
				// Reload
				else if ((args.length == 1) && (args[0].equals("reload"))) {
					this.reload();
					player.sendMessage(ExplodingHorses.PREFIX_SUCESS + "Reloaded " + "Explodinghorses v1.1 by Maplewick.");
				} else {
					player.sendMessage("" + ChatColor.GOLD + ChatColor.BOLD + ChatColor.ITALIC
							+ "    ----- Exploding Horses  -----");
					player.sendMessage(ExplodingHorses.PREFIX + "/ehorses addworld <world>");
					player.sendMessage(ExplodingHorses.PREFIX + "/ehorses removeworld <world>");
					player.sendMessage(ExplodingHorses.PREFIX + "/ehorses worlds");
					player.sendMessage(ExplodingHorses.PREFIX + "/ehorses info");
					player.sendMessage(ExplodingHorses.PREFIX + "/ehorses reload");
				}
			}
		}
		return true;
	}

	private void printWorldsCommand(Player player) {
		player.sendMessage("" + ChatColor.WHITE + ChatColor.BOLD + ChatColor.ITALIC + "Registered Worlds:");
		// Lists every loaded world and marks the listed ones, even when world-restriction is off
		// and the list has no effect.
		for (World world : Bukkit.getServer().getWorlds()) {
			if (this.worlds.contains(world)) {
				player.sendMessage(ChatColor.GRAY + world.getName() + " horse exploding world.");
			} else {
				player.sendMessage(ChatColor.DARK_GRAY + world.getName() + " standard world.");
			}
		}
	}

	private void mobscheduler() {
		// Runs on the main thread with no initial delay and repeats every 20 ticks.
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				if (Bukkit.getServer().getOnlinePlayers().length > 0) {
					for (World world : Bukkit.getServer().getWorlds()) {
						// A world is scanned only if it has players and either restriction is off
						// or it is in the worlds list.
						if ((world.getPlayers().size() > 0) && (((ExplodingHorses.this.worldrestriction) == false)
								|| ((ExplodingHorses.this.worldrestriction == true)
										&& (ExplodingHorses.this.worlds.contains(world))))) {
							final List<Entity> entities = world.getEntities();
							final List<Entity> horseslist = new ArrayList<Entity>();

							for (Entity entity : entities) {
								if (entity.getType() == EntityType.HORSE) {
									horseslist.add(entity);
								}
							}
							// Every ordered pair is compared, so a horse is exploded once for each
							// other horse within radius. With three horses all within 4 blocks of
							// each other, each horse is exploded twice per run.
							for (Entity entity : horseslist) {
								for (Entity tmp : horseslist) {
									if ((entity != tmp) && (tmp.getLocation()
											.distance(entity.getLocation()) <= ExplodingHorses.this.radius)) {
										ExplodingHorses.this.explodeHorse((Horse) entity);
									}
								}
							}
						}
					}

				}
			}
		}, 0, 20L);
	}

	private void explodeHorse(Horse entity) {
		ParticleEffect.EXPLOSION_LARGE.display(2.0f, 2.0f, 2.0f, 0.1f, 40, entity.getLocation(),
				Bukkit.getOnlinePlayers());
		for (Player player : Bukkit.getOnlinePlayers()) {
			player.playSound(entity.getLocation(), Sound.EXPLODE, 1, 1);
		}
		// Health is set to 1 rather than to zero, so the horse survives and can be exploded again
		// on later runs.
		entity.setHealth(1);
		// The vertical speed is fixed at 5, while the horizontal parts come from getRandom.
		entity.setVelocity(new Vector(this.getRandom(), 5, this.getRandom()));
	}

	private int getRandom() {
		final Random random = new Random();
		// nextInt can be negative, and Java's remainder keeps the sign, so the result ranges from
		// -4 to 4. For example, -13 % 5 gives -3.
		return (random.nextInt() % 5);
	}

	private void addWorldCommand(Player player, String worldname) {
		// The world is looked up by name again in each branch rather than stored once.
		if (BukkitUtilities.getWorldbyName(worldname) == null) {
			player.sendMessage(ExplodingHorses.PREFIX_FAILED + "This world does not exist.");
		} else if ((this.worlds.contains(BukkitUtilities.getWorldbyName(worldname)))) {
			player.sendMessage(ExplodingHorses.PREFIX_FAILED + "This world is already a horse exploding world.");
		} else {
			this.worlds.add(BukkitUtilities.getWorldbyName(worldname));
			this.saveWorlds();
			player.sendMessage(
					ExplodingHorses.PREFIX_SUCESS + "Converted " + worldname + " into a horse exploding world.");
		}

	}

	private void removeWorldCommand(Player player, String worldname) {
		if (BukkitUtilities.getWorldbyName(worldname) == null) {
			player.sendMessage(ExplodingHorses.PREFIX_FAILED + "This world does not exist.");
		} else if (!(this.worlds.contains(BukkitUtilities.getWorldbyName(worldname)))) {
			player.sendMessage(ExplodingHorses.PREFIX_FAILED + "This world is not a horse exploding world.");
		} else {
			this.worlds.remove(BukkitUtilities.getWorldbyName(worldname));
			this.saveWorlds();
			player.sendMessage(
					ExplodingHorses.PREFIX_SUCESS + "Converted " + worldname + " into a horse standard world.");
		}

	}

	private void saveWorlds() {
		// Names are written one per element, in list order, which is the order reload reads them
		// back.
		final String[] worldsstring = new String[this.worlds.size()];
		for (int i = 0; i < worldsstring.length; i++) {
			worldsstring[i] = this.worlds.get(i).getName();
		}
		BukkitUtilities.writeAllLines(new File(this.getDataFolder(), "worlds.txt"), worldsstring);
	}

	private void reload() {
		this.reloadConfig();
		this.radius = this.getConfig().getDouble("radius");
		this.worldrestriction = this.getConfig().getBoolean("world-restriction");
		// The list is cleared before the file is read, so a reload drops worlds missing from the
		// file and never duplicates entries.
		this.worlds.clear();

		final String[] worldsstring = BukkitUtilities.readAllLines(new File(this.getDataFolder(), "worlds.txt"));
		for (int i = 0; i < worldsstring.length; i++) {
			if (BukkitUtilities.getWorldbyName(worldsstring[i]) != null) {
				this.worlds.add(BukkitUtilities.getWorldbyName(worldsstring[i]));
			}
		}
	}
}
