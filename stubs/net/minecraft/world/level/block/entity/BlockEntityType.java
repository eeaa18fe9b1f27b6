// Stand-in for Minecraft's BlockEntityType.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import com.mojang.datafixers.types.Type;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
	public static final BlockEntityType<ChestBlockEntity> f_58918_ = BuiltInRegistries.of(Registries.f_256922_)
		.register(new ResourceLocation("chest"), new BlockEntityType<>(ChestBlockEntity::new, Set.of(Blocks.f_50087_), null));
	private final BlockEntitySupplier<? extends T> factory;
	private final Set<Block> blocks;
	/**
	 * The data type argument is dropped, and the block set is stored but never checked.
	 */
	public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> blocks, Type<?> type) { this.factory = factory; this.blocks = blocks; }
	public T m_155264_(BlockPos pos, BlockState state) { return factory.m_155267_(pos, state); }
	public interface BlockEntitySupplier<T extends BlockEntity> { T m_155267_(BlockPos pos, BlockState state); }
	public static class Builder<T extends BlockEntity> {
		private final BlockEntitySupplier<? extends T> factory; private final Set<Block> blocks;
		private Builder(BlockEntitySupplier<? extends T> f, Set<Block> b) { factory = f; blocks = b; }
		public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> f, Block... blocks) { return new Builder<>(f, Set.of(blocks)); }
		public BlockEntityType<T> m_58966_(Type<?> type) { return new BlockEntityType<>(factory, blocks, type); }
	}
}
