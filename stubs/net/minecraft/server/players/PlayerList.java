// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();
	public List<ServerPlayer> m_11314_() { return players; }
	/**
	 * Name matching here is case-sensitive; the game ignores case.
	 */
	public ServerPlayer m_11255_(String name) { return players.stream().filter(p -> p.name.equals(name)).findFirst().orElse(null); }
}
