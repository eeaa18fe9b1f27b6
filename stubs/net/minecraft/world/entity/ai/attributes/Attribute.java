// Stand-in for Minecraft's Attribute.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
	public final String id; public final double base;
	public Attribute(String id, double base) { this.id = id; this.base = base; }
}
