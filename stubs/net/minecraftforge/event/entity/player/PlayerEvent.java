// Stand-in for Forge's PlayerEvent, with Clone and PlayerRespawnEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent extends Event {
	private final Player player;
	public PlayerEvent(Player player) { this.player = player; }
	public Player getEntity() { return player; }
	public static class Clone extends PlayerEvent {
		private final Player original; private final boolean wasDeath;
		public Clone(Player player, Player original, boolean wasDeath) { super(player); this.original = original; this.wasDeath = wasDeath; }
		public Player getOriginal() { return original; }
		public boolean isWasDeath() { return wasDeath; }
	}
	public static class PlayerRespawnEvent extends PlayerEvent {
		private final boolean endConquered;
		public PlayerRespawnEvent(Player player, boolean endConquered) { super(player); this.endConquered = endConquered; }
		public boolean isEndConquered() { return endConquered; }
	}
}
