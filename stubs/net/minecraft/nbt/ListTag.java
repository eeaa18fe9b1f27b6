// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Mixed element types are accepted; Minecraft's ListTag rejects them.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
	public byte getId() { return 9; }
	public ListTag m_6426_() { ListTag l = new ListTag(); forEach(t -> l.add(t.m_6426_())); return l; }
	public String m_7916_() { return toString(); }
	public String m_128778_(int i) { return i < size() && get(i) instanceof StringTag s ? s.m_7916_() : ""; }
	public CompoundTag m_128728_(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
}
