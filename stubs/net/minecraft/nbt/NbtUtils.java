// Stand-in for Minecraft's NbtUtils.
package net.minecraft.nbt;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class NbtUtils {
	public static CompoundTag m_129202_(BlockState state) {
		CompoundTag t = new CompoundTag(), props = new CompoundTag();
		// Name comes from the block's toString here, while the game writes the block's registry
		// key.
		t.m_128359_("Name", state.m_60734_().toString());
		state.values().forEach((p, v) -> props.m_128359_(p.name, String.valueOf(v)));
		if (!state.values().isEmpty()) t.m_128365_("Properties", props);
		return t;
	}
	@SuppressWarnings({"unchecked", "rawtypes"}) public static BlockState m_247651_(net.minecraft.core.Registry<Block> blocks, CompoundTag tag) {
		Block b = blocks.get(new ResourceLocation(tag.m_128461_("Name")));
		BlockState s = (b == null ? net.minecraft.world.level.block.Blocks.f_50016_ : b).m_49966_();
		CompoundTag props = tag.m_128469_("Properties");
		for (var p : s.values().keySet()) {
			var v = p.m_6215_(props.m_128461_(p.name));
			if (v.isPresent()) s = s.m_61124_((net.minecraft.world.level.block.state.properties.Property) p, (Comparable) v.get());
		}
		return s;
	}
}
