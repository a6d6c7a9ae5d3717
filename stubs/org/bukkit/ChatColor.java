// Stand-in for Bukkit's ChatColor, without colours.
package org.bukkit;

public enum ChatColor {
	AQUA, GOLD, GRAY, DARK_GRAY, GREEN, RED, YELLOW, WHITE, BOLD, ITALIC;

	/**
	 * Gives an empty string, unlike Bukkit, which gives the colour code.
	 */
	@Override
	public String toString() {
		return "";
	}
}
