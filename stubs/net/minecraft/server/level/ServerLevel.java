// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerLevel extends Level {
	public static final int RADIUS = 4;
	public ServerLevel() {
		for (int cx = -RADIUS; cx <= RADIUS; cx++) for (int cz = -RADIUS; cz <= RADIUS; cz++) {
			LevelChunk c = new LevelChunk(this);
			for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y = -64; y < 0; y++) {
				var b = y == -64 ? Blocks.f_50752_ : y < -4 ? Blocks.f_50069_ : y < -1 ? Blocks.f_50493_ : Blocks.f_50440_;
				c.set(new BlockPos(cx * 16 + x, y, cz * 16 + z), b.m_49966_());
			}
			c.unsaved = false;
			m_7726_().loaded.put(ServerChunkCache.key(cx, cz), c);
		}
	}
	public void m_8615_(long time) { dayTime = time; }
	/**
	 * Prints and returns the requested count, whereas the game returns how many players it sent
	 * the particles to.
	 */
	public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		System.out.printf("[particles] %s x%d at %.1f %.1f %.1f%n", type, count, x, y, z);
		return count;
	}
}
