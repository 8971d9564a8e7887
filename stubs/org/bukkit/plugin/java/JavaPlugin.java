// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
	private final FileConfiguration config = new FileConfiguration();

	public abstract void onEnable();

	public abstract void onDisable();

	public Bukkit getServer()
	{
		return new Bukkit();
	}

	public FileConfiguration getConfig()
	{
		return config;
	}

	public void saveDefaultConfig()
	{
		Path file = Path.of("plugins", getClass().getSimpleName(), "config.yml");
		try
		{
			if(Files.notExists(file))
			{
				Files.createDirectories(file.getParent());
				Files.copy(getClass().getResourceAsStream("/config.yml"), file);
			}
			// Also loads the file; Bukkit's only copies it, and getConfig loads it later.
			config.load(new StringReader(Files.readString(file)));
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
