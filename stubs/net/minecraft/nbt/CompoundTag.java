// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
	/**
	 * Insertion order is kept here, while the game's CompoundTag uses a HashMap, so its key order
	 * is unspecified.
	 */
	private final Map<String, Tag> tags = new LinkedHashMap<>();
	public byte getId() { return 10; }
	public Tag m_128365_(String k, Tag t) { return tags.put(k, t); }
	public void m_128405_(String k, int v) { tags.put(k, new NumericTag((byte) 3, v)); }
	public void m_128356_(String k, long v) { tags.put(k, new NumericTag((byte) 4, v)); }
	public void m_128347_(String k, double v) { tags.put(k, new NumericTag((byte) 6, v)); }
	public void m_128359_(String k, String v) { tags.put(k, StringTag.m_129297_(v)); }
	public boolean m_128441_(String k) { return tags.containsKey(k); }
	/**
	 * Only an exact id matches here, while the game also lets type 99 match any numeric tag.
	 */
	public boolean m_128425_(String k, int type) { Tag t = tags.get(k); return t != null && t.getId() == type; }
	public void m_128473_(String k) { tags.remove(k); }
	public Set<String> m_128431_() { return tags.keySet(); }
	private Number num(String k) { return tags.get(k) instanceof NumericTag n ? n.value() : 0; }
	public int m_128451_(String k) { return num(k).intValue(); }
	public long m_128454_(String k) { return num(k).longValue(); }
	public double m_128459_(String k) { return num(k).doubleValue(); }
	public String m_128461_(String k) { return tags.get(k) instanceof StringTag s ? s.m_7916_() : ""; }
	public CompoundTag m_128469_(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
	public ListTag m_128437_(String k, int type) { return tags.get(k) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag(); }
	public CompoundTag m_6426_() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.tags.put(k, v.m_6426_())); return c; }
	public String m_7916_() { return toString(); }
	@Override public String toString() { return tags.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}")); }
}
