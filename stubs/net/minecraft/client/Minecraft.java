// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public net.minecraft.world.entity.player.Player f_91074_;
	public ClientLevel f_91073_;
	/**
	 * Nothing here ever fills player or level, while the running game sets them when a world
	 * loads.
	 */
	public static Minecraft m_91087_() { return INSTANCE; }
}
