// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text; private final boolean translate;
	public final List<ChatFormatting> styles = new ArrayList<>();
	MutableComponent(String text, boolean translate) { this.text = text; this.translate = translate; }
	public MutableComponent m_130944_(ChatFormatting... formats) { styles.addAll(Arrays.asList(formats)); return this; }
	public String getString() { return translate ? Language.m_6834_(text) : text; }
	/**
	 * This prints lowercased style names and then the text, such as "[italic] Hi", while the
	 * game's toString describes contents and style instead.
	 */
	@Override public String toString() { return (styles.isEmpty() ? "" : styles.toString().toLowerCase() + " ") + getString(); }
}
