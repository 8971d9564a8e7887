// Stand-in for the Minecraft server: starts the plugin in plugin.yml, then plays each console line:
// join NAME [op], move NAME X Y Z [ground|fly], damage NAME, quit NAME, setblock TYPE X Y Z, wait (1 s), reload
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit
{
	static final Map<Location, Material> blocks = new HashMap<>();
	private static final Map<String, Player> players = new LinkedHashMap<>();
	private static Listener listener;

	public static Logger getLogger()
	{
		return Logger.getGlobal();
	}

	public Bukkit getPluginManager()
	{
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		// Keeps only the last listener registered, replacing earlier ones; Bukkit keeps every
		// registered listener.
		Bukkit.listener = listener;
	}

	public String getConsoleSender()
	{
		return "Console";
	}

	public void dispatchCommand(String sender, String command)
	{
		// Only prints the command; Bukkit runs it.
		System.out.println(sender + ": /" + command);
	}

	public Collection<Player> getOnlinePlayers()
	{
		return players.values();
	}

	private static void fire(Object event) throws Exception
	{
		for(Method handler: listener.getClass().getMethods())
		{
			if(handler.isAnnotationPresent(EventHandler.class) && handler.getParameterTypes()[0].isInstance(event))
			{
				handler.invoke(listener, event);
			}
		}
	}

	private static Location at(String[] words)
	{
		return new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
	}

	public static void main(String[] args) throws Exception
	{
		Properties description = new Properties();
		description.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getConstructor().newInstance();
		plugin.onEnable();
		Scanner console = new Scanner(System.in);
		while(console.hasNextLine())
		{
			String line = console.nextLine();
			String[] words = line.split(" ");
			try
			{
				Player player = players.get(words.length > 1 ? words[1] : null);
				switch(words[0])
				{
					case "join" ->
					{
						players.put(words[1], player = new Player());
						player.name = words[1];
						player.op = line.endsWith(" op");
						fire(new PlayerJoinEvent(player));
					}
					case "move" ->
					{
						Location to = at(words);
						player.onGround = line.endsWith(" ground");
						player.flying = line.endsWith(" fly");
						fire(new PlayerMoveEvent(player, player.location, to));
						player.location = to;
					}
					case "damage" -> fire(new EntityDamageEvent(player));
					case "quit" -> fire(new PlayerQuitEvent(players.remove(words[1])));
					case "setblock" -> blocks.put(at(words), Material.valueOf(words[1]));
					case "wait" -> Thread.sleep(1001);
					// The old instance gets no onDisable and its listener is simply replaced,
					// unlike Bukkit's reload, which disables plugins first.
					case "reload" -> (plugin = plugin.getClass().getConstructor().newInstance()).onEnable();
				}
			}
			catch(RuntimeException e)
			{
				System.out.println("Cannot play: " + line);
			}
		}
		plugin.onDisable();
	}
}
