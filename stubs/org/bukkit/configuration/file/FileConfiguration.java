// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

public class FileConfiguration extends java.util.Properties
{
	public boolean getBoolean(String path)
	{
		return Boolean.parseBoolean(getProperty(path));
	}

	public int getInt(String path)
	{
		// A missing key throws here; Bukkit returns 0.
		return Integer.parseInt(getProperty(path));
	}

	public String getString(String path)
	{
		return getProperty(path);
	}
}
