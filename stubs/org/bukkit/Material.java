// Stand-in for Bukkit's Material, and for its Block.
package org.bukkit;

public enum Material
{
	AIR, STONE, WATER, ICE;

	public Material getType()
	{
		return this;
	}

	public boolean isLiquid()
	{
		return this == WATER;
	}

	public boolean isSolid()
	{
		return this != AIR && this != WATER;
	}
}
