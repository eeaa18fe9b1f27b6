// Stand-in for Mojang's brigadier StringReader.
package com.mojang.brigadier;

public class StringReader {
	private final String string;
	private int cursor;
	public StringReader(String string) { this.string = string; }
	public int getCursor() { return cursor; }
	public void setCursor(int cursor) { this.cursor = cursor; }
	public boolean canRead() { return cursor < string.length(); }
	public char peek() { return string.charAt(cursor); }
	public String getRemaining() { return string.substring(cursor); }
	/**
	 * Stops only at spaces, unlike brigadier's allowed-character set.
	 */
	public String readUnquotedString() { int s = cursor; while (canRead() && peek() != ' ') cursor++; return string.substring(s, cursor); }
}
