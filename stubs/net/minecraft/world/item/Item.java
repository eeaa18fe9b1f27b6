// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;

public class Item {
	public final int maxStack;
	public Item(Properties p) { maxStack = p.maxStack; }
	public String m_5524_() { return "item." + toString().replace(':', '.'); }
	/**
	 * Includes the namespace; the game's Item prints only the path.
	 */
	@Override public String toString() { return String.valueOf(BuiltInRegistries.of(Registries.f_256913_).getKey(this)); }
	public static class Properties {
		int maxStack = 64;
		public Properties m_41487_(int n) { maxStack = n; return this; }
	}
}
