// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final MinecraftServer f_8924_;
	public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
	public boolean spectator;
	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) { super(level, name); f_8924_ = server; }
	public ServerLevel m_284548_() { return (ServerLevel) level; }
	/**
	 * Spectator state is a plain field here rather than coming from the player's game mode.
	 */
	@Override public boolean m_5833_() { return spectator; }
	public void m_8999_(ServerLevel l, double x, double y, double z, float yRot, float xRot) { level = l; m_7678_(x, y, z, yRot, xRot); }
	public void m_213846_(Component message) { System.out.println("[chat to " + name + "] " + message); }
}
