// Stand-in for Minecraft's ServerChunkCache.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
	public final Map<Long, LevelChunk> loaded = new HashMap<>();
	/**
	 * Puts x in the high 32 bits, the reverse of the game's ChunkPos.asLong, so these keys differ
	 * from real chunk keys.
	 */
	public static long key(int x, int z) { return (long) x << 32 | z & 0xFFFFFFFFL; }
	public LevelChunk m_7131_(int x, int z) { return loaded.get(key(x, z)); }
}
