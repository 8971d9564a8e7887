// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Location;

public class Player
{
	public String name;
	public Location location = new Location(0, 64, 0);
	public boolean op, onGround, flying;

	public String getName()
	{
		return name;
	}

	public Location getLocation()
	{
		return location;
	}

	public boolean isOnGround()
	{
		return onGround;
	}

	public boolean isFlying()
	{
		return flying;
	}

	public boolean isOp()
	{
		return op;
	}

	public boolean hasPermission(String permission)
	{
		// Ignores the name; Bukkit checks the given permission.
		return op;
	}

	public void sendMessage(String message)
	{
		System.out.println(name + " < " + message);
	}
}
