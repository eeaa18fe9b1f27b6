// Stand-in for Minecraft's BonemealableBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds only the grow call; the game's interface also has target and success checks.
 */
public interface BonemealableBlock { void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state); }
