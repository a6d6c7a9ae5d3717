// Stand-in for Bukkit's Vector, also used as a location.
package org.bukkit.util;

public class Vector {
	private final double x;
	private final double y;
	private final double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double distance(Vector other) {
		return Math.hypot(Math.hypot(this.x - other.x, this.y - other.y), this.z - other.z);
	}

	/**
	 * Space-separated, unlike Bukkit's commas.
	 */
	@Override
	public String toString() {
		return this.x + " " + this.y + " " + this.z;
	}
}
