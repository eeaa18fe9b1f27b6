// Stand-in for the host mod's KnowledgeSavedData.
package tc4revival.research;

import java.util.*;
import java.util.function.*;
import net.minecraft.server.MinecraftServer;
import tc4revival.aspect.TCAspects;

public class KnowledgeSavedData {
	private static final KnowledgeSavedData DATA = new KnowledgeSavedData();
	private final Map<UUID, PlayerKnowledge> players = new HashMap<>();
	public static synchronized KnowledgeSavedData get(MinecraftServer server) { return DATA; }
	public synchronized Optional<PlayerKnowledge> snapshot(UUID id) { return Optional.ofNullable(players.get(id)).map(PlayerKnowledge::copy); }
	public synchronized <R> R update(UUID id, IntUnaryOperator random, Function<PlayerKnowledge, R> change) {
		return change.apply(players.computeIfAbsent(id, u -> PlayerKnowledge.firstLogin(TCAspects.catalog(), random)));
	}
}
