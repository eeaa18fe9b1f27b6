// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
	public static final TagKey<Block> f_13035_ = tag("leaves"), f_13106_ = tag("logs"), f_198156_ = tag("terracotta"),
		f_13043_ = tag("gold_ores"), f_144258_ = tag("iron_ores"), f_144259_ = tag("diamond_ores"), f_144260_ = tag("redstone_ores"),
		f_144261_ = tag("lapis_ores"), f_144262_ = tag("coal_ores"), f_144263_ = tag("emerald_ores"), f_144274_ = tag("dirt");
	/**
	 * These keys hold no registry, while the game's TagKey pairs a registry key with the location.
	 */
	private static TagKey<Block> tag(String name) { return new TagKey<>(new ResourceLocation(name)); }
}
