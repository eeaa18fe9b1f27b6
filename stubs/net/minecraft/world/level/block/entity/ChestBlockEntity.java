// Stand-in for Minecraft's ChestBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container {
	private final ItemStack[] items = new ItemStack[27];
	public ChestBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.f_58918_, pos, state); m_6211_(); }
	public int m_6643_() { return items.length; }
	public ItemStack m_8020_(int slot) { return items[slot]; }
	public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
	public void m_6211_() { java.util.Arrays.fill(items, ItemStack.f_41583_); }
	@Override public void m_142466_(CompoundTag tag) {
		m_6211_();
		ListTag list = tag.m_128437_("Items", 10);
		// Slot values are used unchecked, so one out of range throws here, while the game skips
		// it.
		for (int i = 0; i < list.size(); i++) { CompoundTag t = list.m_128728_(i); items[t.m_128451_("Slot")] = ItemStack.m_41712_(t); }
	}
	@Override protected void m_183515_(CompoundTag tag) {
		ListTag list = new ListTag();
		for (int i = 0; i < items.length; i++) if (!items[i].m_41619_()) { CompoundTag t = items[i].m_41739_(new CompoundTag()); t.m_128405_("Slot", i); list.add(t); }
		tag.m_128365_("Items", list);
	}
}
