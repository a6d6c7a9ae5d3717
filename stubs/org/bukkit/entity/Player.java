// Stand-in for Bukkit's Player: Steve, printing what he gets.
package org.bukkit.entity;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
	@Override
	public void sendMessage(String message) {
		this.notice("reads: " + message);
	}

	/**
	 * Prints instead of playing the sound to the player.
	 */
	public void playSound(Vector location, Sound sound, float volume, float pitch) {
		this.notice("hears " + sound + " at " + location);
	}

	public void notice(String what) {
		System.out.println("Steve " + what);
	}
}
