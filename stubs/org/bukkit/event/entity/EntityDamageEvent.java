// Stand-in for Bukkit's EntityDamageEvent.
package org.bukkit.event.entity;

/**
 * Carries no damage amount or cause, unlike Bukkit's.
 */
public record EntityDamageEvent(Object getEntity)
{
}
