// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(null, 0);
	private final Item item; private final int count;
	public ItemStack(Item item, int count) { this.item = item; this.count = count; }
	public boolean m_41619_() { return item == null || count <= 0; }
	public Item m_41720_() { return item; }
	/**
	 * Count is stored as an int tag here; the game writes it as a byte.
	 */
	public CompoundTag m_41739_(CompoundTag t) { t.m_128359_("id", item.toString()); t.m_128405_("Count", count); return t; }
	public static ItemStack m_41712_(CompoundTag t) { return new ItemStack(Items.byId(t.m_128461_("id")), t.m_128451_("Count")); }
}
