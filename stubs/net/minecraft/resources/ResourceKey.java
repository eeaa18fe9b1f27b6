// Stand-in for Minecraft's ResourceKey.
package net.minecraft.resources;

public class ResourceKey<T> {
	private final ResourceLocation location;
	private ResourceKey(ResourceLocation location) { this.location = location; }
	/**
	 * Not interned here, unlike Minecraft's keys.
	 */
	public static <T> ResourceKey<T> create(ResourceLocation location) { return new ResourceKey<>(location); }
	@Override public String toString() { return location.toString(); }
}
