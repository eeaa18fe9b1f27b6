// Stand-in for Minecraft's LevelChunkSection.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
	private BlockState[] states;
	private int nonAir;
	public boolean m_188008_() { return nonAir == 0; }
	public BlockState m_62982_(int x, int y, int z) { return states == null ? Blocks.f_50016_.m_49966_() : states[y << 8 | z << 4 | x]; }
	/**
	 * Nothing is returned here, while the game's setBlockState returns the old state and also
	 * counts ticking blocks and fluids.
	 */
	public void set(int x, int y, int z, BlockState s) {
		if (states == null) { if (s.m_60795_()) return; states = new BlockState[4096]; java.util.Arrays.fill(states, Blocks.f_50016_.m_49966_()); }
		int i = y << 8 | z << 4 | x;
		nonAir += (s.m_60795_() ? 0 : 1) - (states[i].m_60795_() ? 0 : 1);
		states[i] = s;
	}
}
