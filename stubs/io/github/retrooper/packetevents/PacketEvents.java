// Stand-in for PacketEvents; the plugin starts no packet handling to stop.
package io.github.retrooper.packetevents;

public class PacketEvents
{
	public static void stop()
	{
	}
}
