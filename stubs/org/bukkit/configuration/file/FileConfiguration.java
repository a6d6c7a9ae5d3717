// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.HashMap;

public class FileConfiguration extends HashMap<String, Object> {
	public double getDouble(String path) {
		// A missing key throws here, where Bukkit gives a default.
		return ((Number) this.get(path)).doubleValue();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(this.get(path));
	}
}
