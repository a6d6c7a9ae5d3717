// Stand-in for Bukkit's Horse.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Horse implements Entity {
	private final Vector location;

	public Horse(Vector location) {
		this.location = location;
	}

	@Override
	public EntityType getType() {
		return EntityType.HORSE;
	}

	@Override
	public Vector getLocation() {
		return this.location;
	}

	/**
	 * Only prints, where Bukkit changes the horse's health.
	 */
	public void setHealth(double health) {
		System.out.println("Horse at " + this.location + ": health " + health);
	}

	public void setVelocity(Vector velocity) {
		System.out.println("Horse at " + this.location + ": velocity " + velocity);
	}
}
