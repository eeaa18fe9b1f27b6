// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
	private static Properties solid() { return Properties.m_284310_(); }
	private static Properties open() { return Properties.m_284310_().m_60910_(); }
	private static <B extends Block> B reg(String id, B b) { return BuiltInRegistries.f_256975_.register(new ResourceLocation(id), b); }
	private static Block reg(String id, Properties p) { return reg(id, new Block(p)); }
	private static Block sapling(String wood) { return reg(wood + "_sapling", new SaplingBlock(open())); }
	/**
	 * Only these blocks are registered, and each carries just the air, collision and occlusion
	 * flags, while the game registers every block with full properties.
	 */
	public static final Block f_50016_ = reg("air", solid().air()), f_50752_ = reg("bedrock", solid()), f_50069_ = reg("stone", solid()),
		f_50493_ = reg("dirt", solid()).tag(BlockTags.f_144274_), f_50546_ = reg("coarse_dirt", solid()).tag(BlockTags.f_144274_),
		f_50599_ = reg("podzol", solid()).tag(BlockTags.f_144274_), f_50440_ = reg("grass_block", solid()).tag(BlockTags.f_144274_),
		f_50195_ = reg("mycelium", solid()).tag(BlockTags.f_144274_), f_50375_ = reg("barrier", solid().m_60955_()),
		f_49990_ = reg("water", open()), f_49991_ = reg("lava", open()), f_49992_ = reg("sand", solid()), f_49993_ = reg("red_sand", solid()),
		f_49994_ = reg("gravel", solid()), f_50062_ = reg("sandstone", solid()), f_50080_ = reg("obsidian", solid()),
		f_50125_ = reg("snow", open()), f_50126_ = reg("ice", solid().m_60955_()), f_50127_ = reg("snow_block", solid()),
		f_50129_ = reg("clay", solid()), f_50134_ = reg("netherrack", solid()), f_50135_ = reg("soul_sand", solid()),
		f_50141_ = reg("glowstone", solid()), f_50180_ = reg("brown_mushroom_block", solid()), f_50181_ = reg("red_mushroom_block", solid()),
		f_50191_ = reg("vine", new VineBlock(open())), f_50196_ = reg("lily_pad", open()), f_50259_ = reg("end_stone", solid()),
		f_50331_ = reg("nether_quartz_ore", solid()), f_50352_ = reg("terracotta", solid()).tag(BlockTags.f_198156_),
		f_50652_ = reg("cobblestone", solid()), f_49999_ = reg("oak_log", solid()).tag(BlockTags.f_13106_),
		f_50050_ = reg("oak_leaves", solid().m_60955_()).tag(BlockTags.f_13035_),
		f_50746_ = sapling("oak"), f_50747_ = sapling("spruce"), f_50748_ = sapling("birch"), f_50749_ = sapling("jungle"), f_50750_ = sapling("acacia"), f_50751_ = sapling("dark_oak"),
		f_50087_ = reg("chest", new BaseEntityBlock(solid().m_60955_()) {
			public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
			@Override public boolean m_7278_(BlockState state) { return true; }
		});
}
