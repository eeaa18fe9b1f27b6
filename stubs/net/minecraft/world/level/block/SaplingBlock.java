// Stand-in for Minecraft's SaplingBlock.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.IPlantable;

public class SaplingBlock extends Block implements IPlantable, BonemealableBlock {
	public static final Property<Integer> f_55973_ = new Property<>("stage", Integer::valueOf);
	public SaplingBlock(Properties p) { super(p); m_49959_(new BlockState(this, new HashMap<>(Map.of(f_55973_, 0)))); }
	public void m_214148_(ServerLevel level, RandomSource r, BlockPos pos, BlockState state) { m_222000_(level, pos, state, r); }
	/**
	 * Stage 0 only moves to stage 1. Past that, it places a fixed log column, 4 plus a random draw
	 * tall, with five leaves at the top, instead of the game's tree features.
	 */
	public void m_222000_(ServerLevel level, BlockPos pos, BlockState state, RandomSource r) {
		if (state.m_61143_(f_55973_) == 0) { level.m_7731_(pos, state.m_61124_(f_55973_, 1), 4); return; }
		int h = 4 + r.m_188503_(3);
		for (Direction d : List.of(Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST)) level.m_7731_(pos.m_6630_(h - 1).m_121945_(d), Blocks.f_50050_.m_49966_(), 3);
		for (int y = 0; y < h; y++) level.m_7731_(pos.m_6630_(y), Blocks.f_49999_.m_49966_(), 3);
	}
}
