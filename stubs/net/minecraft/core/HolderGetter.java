// Stand-in for Minecraft's HolderGetter: looks entries up by id.
package net.minecraft.core;

public interface HolderGetter<T> { T get(net.minecraft.resources.ResourceLocation id); }
