// Stand-in for Minecraft's numeric NBT tags.
package net.minecraft.nbt;

public record NumericTag(byte getId, Number value) implements Tag {
	public NumericTag m_6426_() { return this; }
	public String m_7916_() { return String.valueOf(value); }
	/**
	 * Only long and double get a suffix here, while the game also suffixes byte, short and float.
	 */
	@Override public String toString() { return value + (getId == 4 ? "L" : getId == 6 ? "d" : ""); }
}
