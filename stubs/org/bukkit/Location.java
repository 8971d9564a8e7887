// Stand-in for Bukkit's Location, and for its Vector.
package org.bukkit;

public record Location(double x, double y, double z)
{
	public Location toVector()
	{
		return this;
	}

	public Location setY(double y)
	{
		return new Location(x, y, z);
	}

	public Location add(double x, double y, double z)
	{
		// Returns a new location; Bukkit's add changes this one in place.
		return new Location(this.x + x, this.y + y, this.z + z);
	}

	public double distance(Location other)
	{
		return Math.hypot(x - other.x, Math.hypot(y - other.y, z - other.z));
	}

	public Material getBlock()
	{
		return Bukkit.blocks.getOrDefault(new Location(Math.floor(x), Math.floor(y), Math.floor(z)), Material.AIR);
	}
}
