// Stand-in for DarkBlade12's ParticleEffect.
package com.darkblade12.particleeffect;

import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public enum ParticleEffect {
	EXPLOSION_LARGE;

	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Vector center,
			Player... players) {
		for (Player player : players) {
			// Prints a line instead of sending particles.
			player.notice("sees " + amount + " " + this + " at " + center);
		}
	}
}
