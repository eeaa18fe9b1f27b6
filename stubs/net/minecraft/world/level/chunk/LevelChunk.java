// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Has no chunk position, and block entities get in only through the map that the method below
 * returns.
 */
public class LevelChunk implements BlockGetter {
	private final Level level;
	private final LevelChunkSection[] sections;
	private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	public boolean unsaved;
	public LevelChunk(Level level) {
		this.level = level;
		sections = new LevelChunkSection[(level.m_151558_() - level.m_141937_()) >> 4];
		for (int i = 0; i < sections.length; i++) sections[i] = new LevelChunkSection();
	}
	private LevelChunkSection section(int y) { int i = (y - level.m_141937_()) >> 4; return i < 0 || i >= sections.length ? null : sections[i]; }
	public BlockState m_8055_(BlockPos p) {
		LevelChunkSection s = section(p.m_123342_());
		return s == null ? Blocks.f_50016_.m_49966_() : s.m_62982_(p.m_123341_() & 15, p.m_123342_() & 15, p.m_123343_() & 15);
	}
	public boolean set(BlockPos p, BlockState state) {
		LevelChunkSection s = section(p.m_123342_());
		if (s == null) return false;
		s.set(p.m_123341_() & 15, p.m_123342_() & 15, p.m_123343_() & 15, state); unsaved = true;
		return true;
	}
	public BlockEntity m_7702_(BlockPos p) { return blockEntities.get(p); }
	public Map<BlockPos, BlockEntity> m_62954_() { return blockEntities; }
	public LevelChunkSection[] m_7103_() { return sections; }
	public int m_151568_(int index) { return (level.m_141937_() >> 4) + index; }
	public void m_8092_(boolean unsaved) { this.unsaved = unsaved; }
}
