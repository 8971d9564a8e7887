/*
 * Static checks on the blocks at, one below and two above a player's feet, each reading a single
 * block's type; nothing is kept between calls.
 */
package velbevo.sac.Utils;

import org.bukkit.entity.Player;

public class PlayerUtils
{
	public static boolean inLiquid(Player player)
	{
		return player.getLocation().getBlock().isLiquid();
	}

	public static boolean isOnWeirdBlock(Player player)
	{
		// The pattern matches any material name containing ICE, SLIME, STAIRS or SLAB, so
		// PACKED_ICE counts too.
		return player.getLocation().add(0, -1, 0).getBlock().getType().name().matches(".*(ICE|SLIME|STAIRS|SLAB).*");
	}

	public static boolean blockNearHead(Player player)
	{
		return player.getLocation().add(0, 2, 0).getBlock().getType().isSolid();
	}
}
