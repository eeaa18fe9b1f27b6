// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

public abstract class BlockEntity {
	private final BlockEntityType<?> type;
	protected Level f_58857_;
	protected final BlockPos f_58858_;
	/**
	 * The state argument is not stored, while the game keeps it.
	 */
	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; this.f_58858_ = pos; }
	public void m_142339_(Level level) { f_58857_ = level; }
	public BlockPos m_58899_() { return f_58858_; }
	public CompoundTag m_187480_() { CompoundTag t = new CompoundTag(); m_183515_(t); return t; }
	public CompoundTag m_187482_() {
		CompoundTag t = m_187480_(); t.m_128359_("id", BuiltInRegistries.of(Registries.f_256922_).getKey(type).toString());
		t.m_128405_("x", f_58858_.m_123341_()); t.m_128405_("y", f_58858_.m_123342_()); t.m_128405_("z", f_58858_.m_123343_());
		return t;
	}
	/**
	 * Unknown ids and load errors get no handling here, while the game logs them and returns null.
	 */
	public static BlockEntity m_155241_(BlockPos pos, BlockState state, CompoundTag tag) {
		BlockEntityType<?> t = BuiltInRegistries.of(Registries.f_256922_).get(new ResourceLocation(tag.m_128461_("id")));
		BlockEntity be = t.m_155264_(pos, state); be.m_142466_(tag); return be;
	}
	public void m_142466_(CompoundTag tag) {}
	protected void m_183515_(CompoundTag tag) {}
	/**
	 * Only marks the chunk unsaved; the game also notifies the level of the change.
	 */
	public void m_6596_() {
		if (f_58857_ == null) return;
		LevelChunk c = f_58857_.m_7726_().m_7131_(f_58858_.m_123341_() >> 4, f_58858_.m_123343_() >> 4);
		if (c != null) c.m_8092_(true);
	}
	public void onLoad() {}
}
