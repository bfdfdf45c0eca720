// Stand-in for Bukkit's org.bukkit.Location: a point in a world (the stand-in has only one).
package org.bukkit;

public class Location {

	final double x;
	final double y;
	final double z;

	/**
	 * The world is ignored; Bukkit's Location keeps it for getWorld.
	 */
	public Location(World world, double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
