// Stand-in for Forge's ServerChatEvent.
package net.minecraftforge.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class ServerChatEvent extends Event {
	private final ServerPlayer player; private final String raw; private Component message;
	public ServerChatEvent(ServerPlayer player, String raw) { this.player = player; this.raw = raw; this.message = Component.m_237113_(raw); }
	public ServerPlayer getPlayer() { return player; }
	public String getRawText() { return raw; }
	public Component getMessage() { return message; }
	public void setMessage(Component message) { this.message = message; }
}
