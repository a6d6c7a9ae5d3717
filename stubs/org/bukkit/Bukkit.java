// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return Bukkit.server;
	}

	public static Player[] getOnlinePlayers() {
		return Bukkit.server.getOnlinePlayers();
	}
}
