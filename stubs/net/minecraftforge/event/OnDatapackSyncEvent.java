// Stand-in for Forge's OnDatapackSyncEvent.
package net.minecraftforge.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.eventbus.api.Event;

public class OnDatapackSyncEvent extends Event {
	private final PlayerList players; private final ServerPlayer player;
	public OnDatapackSyncEvent(PlayerList players, ServerPlayer player) { this.players = players; this.player = player; }
	public PlayerList getPlayerList() { return players; }
	public ServerPlayer getPlayer() { return player; }
}
