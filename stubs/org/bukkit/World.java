// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.*;

public class World {
	private final String name;
	private final List<Player> players = new ArrayList<Player>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Returns the live list, unlike Bukkit, which returns a copy.
	 */
	public List<Player> getPlayers() {
		return this.players;
	}

	public List<Entity> getEntities() {
		return this.entities;
	}
}
