// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
	private final ResourceKey<? extends Registry<T>> key; private final String modId;
	private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
	private DeferredRegister(ResourceKey<? extends Registry<T>> key, String modId) { this.key = key; this.modId = modId; }
	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modId) { return new DeferredRegister<>(key, modId); }
	/**
	 * A repeated name is not rejected here, unlike Forge, which throws on a duplicate
	 * registration.
	 */
	@SuppressWarnings("unchecked") public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
		RegistryObject<I> o = new RegistryObject<>(new ResourceLocation(modId, name));
		entries.put((RegistryObject<T>) o, sup);
		return o;
	}
	public void register(IEventBus bus) {
		bus.addListener((RegisterEvent e) -> {
			if (e.getRegistryKey() != key) return;
			entries.forEach((o, sup) -> o.value = BuiltInRegistries.of(key).register(o.getId(), sup.get()));
		});
	}
}
