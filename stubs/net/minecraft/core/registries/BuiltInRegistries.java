// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class BuiltInRegistries {
	private static final Map<String, Registry<?>> ALL = new HashMap<>();
	public static final Registry<net.minecraft.world.level.block.Block> f_256975_ = new Registry<>();
	static { ALL.put(Registries.f_256747_.toString(), f_256975_); }
	/**
	 * Unknown keys get a new empty registry here, unlike the game's fixed, prefilled registries.
	 */
	@SuppressWarnings("unchecked") public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) { return (Registry<T>) ALL.computeIfAbsent(key.toString(), k -> new Registry<>()); }
}
