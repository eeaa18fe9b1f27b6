// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

public record StringTag(String m_7916_) implements Tag {
	public static StringTag m_129297_(String s) { return new StringTag(s); }
	public byte getId() { return 8; }
	public StringTag m_6426_() { return this; }
	/**
	 * Text is always double-quoted here, while the game uses single quotes when the first quote in
	 * the text is a double quote.
	 */
	@Override public String toString() { return '"' + m_7916_.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
