// Stand-in for the host mod's WarpEvents.
package tc4revival.content;

import net.minecraft.server.level.ServerPlayer;

public class WarpEvents {
	public static boolean effectsAllowed(ServerPlayer p) { return !WarpLoginProtection.isWaiting(p); }
}
