// Stand-in for Minecraft's DefaultedRegistry: a registry whose missing ids read as a default entry.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> extends Registry<T> {
    private final ResourceLocation fallback;
    public DefaultedRegistry(String fallback) { this.fallback = new ResourceLocation(fallback); }
    @Override public T get(ResourceLocation id) { T t = super.get(id); return t != null ? t : super.get(fallback); }
}
