/*
 * Flags players whose horizontal speed in the air fails to slow down as expected, and can run a
 * configured console command once enough flags build up. Join fills the per-player maps and quit
 * clears them. Damage events record a time that exempts the player from the check for one second.
 * Each move updates the air-tick count and compares the new horizontal distance with 0.91 times
 * the previous one. More than three excessive moves in a row call flag, which counts violations
 * and may punish.
 */
package velbevo.sac;

import io.github.retrooper.packetevents.PacketEvents;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

import velbevo.sac.Utils.PlayerUtils;

public class SAC extends JavaPlugin implements Listener
{
	@Override
	public void onEnable()
	{
		getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getLogger().info(ChatColor.GREEN + "VelbeVo By Jordan Has Been Enabled");
		saveDefaultConfig();
	}

	/**
	 * Weak keys let an entry go once nothing else holds its Player.
	 */
	private Map<Player, Integer> airTicks = new WeakHashMap<>();
	private Map<Player, Double> lastDeltaXZ = new WeakHashMap<>();
	private Map<Player, Integer> preVL = new WeakHashMap<>();
	private Map<Player, Integer> vl = new WeakHashMap<>();
	
	private Map<Player, Long> lastDmg = new WeakHashMap<>();
	
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event)
	{
		airTicks.put(event.getPlayer(), 0);
		lastDeltaXZ.put(event.getPlayer(), 0.0d);
		preVL.put(event.getPlayer(), 0);
		vl.put(event.getPlayer(), 0);
		lastDmg.put(event.getPlayer(), System.currentTimeMillis());
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent event)
	{
		airTicks.remove(event.getPlayer());
		lastDeltaXZ.remove(event.getPlayer());
		preVL.remove(event.getPlayer());
		vl.remove(event.getPlayer());
		lastDmg.remove(event.getPlayer());
	}
	
	@EventHandler
	public void onDmg(EntityDamageEvent event)
	{
		if(event.getEntity() instanceof Player)
		{
			lastDmg.put((Player) event.getEntity(), System.currentTimeMillis());
		}
	}
	

	
	@EventHandler
	public void onMove(PlayerMoveEvent event)
	{
		if(!event.getPlayer().isOnGround())
		{
			// merge starts the count at 1 if the player has no entry.
			airTicks.merge(event.getPlayer(), 1, Integer::sum);
		}
		else
		{
			airTicks.put(event.getPlayer(), 0);
		}
		
		
		// Horizontal distance only: from (0,64,0) to (0.3,65,0.4) gives 0.5.
		double deltaXZ = event.getFrom().toVector().setY(0).distance(event.getTo().toVector().setY(0));
		

		
		
		// This is checked only after three consecutive airborne moves, so jump and landing moves
		// are not judged.
		if(airTicks.get(event.getPlayer()) >= 3)
		{
			// In the air, horizontal speed should decay by the 0.91 friction factor each tick
			double predicted = lastDeltaXZ.get(event.getPlayer()) * 0.91;
			// Example: last 0.5 gives a prediction of 0.455, so a move of 0.49 gives a diff of
			// 0.035, above the 0.026 margin.
			double diff = deltaXZ - predicted;
			
			
			// A missing damage time defaults to 0, which never exempts the player.
			if(diff > 0.026 && Math.abs(lastDmg.getOrDefault(event.getPlayer(), 0L) - System.currentTimeMillis()) > 1000 && !event.getPlayer().isFlying() && !PlayerUtils.inLiquid(event.getPlayer()) && !PlayerUtils.isOnWeirdBlock(event.getPlayer()) && !PlayerUtils.blockNearHead(event.getPlayer()))
			{
				preVL.merge(event.getPlayer(), 1, Integer::sum);
				// Flags on the fourth consecutive excess move and on every one after it until a
				// reset.
				if(preVL.get(event.getPlayer()) > 3)
				{
					flag(event);
				}
			}
			else
			{
				// Any move that fails a condition restarts the streak.
				preVL.put(event.getPlayer(), 0);
			}
		}
		
		// Stored on every move, ground moves included, so the first airborne prediction uses the
		// last ground speed.
		lastDeltaXZ.put(event.getPlayer(), deltaXZ);
	}
	
	private void flag(PlayerMoveEvent event)
	{
		// The count grows even when punishment is off.
		vl.merge(event.getPlayer(), 1, Integer::sum);
		if(getConfig().getBoolean("punish"))
		{
			// vl is reset only on join, so once the limit is reached the command runs again on
			// every later flag.
			if(vl.get(event.getPlayer()) >= getConfig().getInt("max-vl"))
			{
				getServer().dispatchCommand(getServer().getConsoleSender(), getConfig().getString("punish-command").replace("%player%", event.getPlayer().getName()));
				
				if(getConfig().getBoolean("tell-staff-on-punish"))
				{
					for(Player staff: getServer().getOnlinePlayers())
					{
						if(staff.hasPermission("sharof.staff") || staff.isOp())
						{
							staff.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "Sharof" + ChatColor.GRAY + "] " + ChatColor.GRAY + event.getPlayer().getName() + " has been caught Cheating and has been punished.");
						}
					}
				}
			}
		}
	}
	
	@Override
	public void onDisable()
	{
		Bukkit.getLogger().info(ChatColor.RED + "Disabling VelbeVo by JordanDev");
		// Stops PacketEvents when the plugin is disabled.
		PacketEvents.stop();
	}
	

}
