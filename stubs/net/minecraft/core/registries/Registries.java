// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public class Registries {
	public static final ResourceKey<Registry<net.minecraft.world.level.block.Block>> f_256747_ = key("block");
	public static final ResourceKey<Registry<net.minecraft.world.item.Item>> f_256913_ = key("item");
	public static final ResourceKey<Registry<net.minecraft.world.entity.EntityType<?>>> f_256939_ = key("entity_type");
	public static final ResourceKey<Registry<net.minecraft.world.level.block.entity.BlockEntityType<?>>> f_256922_ = key("block_entity_type");
	public static final ResourceKey<Registry<net.minecraft.core.particles.ParticleType<?>>> f_256890_ = key("particle_type");
	public static final ResourceKey<Registry<net.minecraft.world.item.CreativeModeTab>> f_279569_ = key("creative_mode_tab");
	/**
	 * These keys hold only a location; Minecraft's registry keys also carry the root registry
	 * name.
	 */
	private static <T> ResourceKey<Registry<T>> key(String name) { return ResourceKey.create(new ResourceLocation(name)); }
}
