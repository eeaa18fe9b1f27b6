// Stand-in for the host mod's WarpLoginProtection.
package tc4revival.content;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class WarpLoginProtection {
	private static final Set<UUID> WAITING = new HashSet<>();
	public static boolean isWaiting(ServerPlayer p) { return WAITING.contains(p.m_20148_()); }
	public static void joined(ServerPlayer p) { WAITING.add(p.m_20148_()); }
	public static void input(ServerPlayer p) { if (WAITING.remove(p.m_20148_())) MinecraftForge.EVENT_BUS.post(new FirstInputEvent(p)); }
	public static class FirstInputEvent extends PlayerEvent { public FirstInputEvent(ServerPlayer p) { super(p); } }
}
