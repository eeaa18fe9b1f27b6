// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;

public class Items {
	/**
	 * Unknown minecraft ids are registered on first lookup here, and other unknown ids throw.
	 */
	public static synchronized Item byId(String id) {
		var reg = BuiltInRegistries.of(Registries.f_256913_);
		ResourceLocation rl = new ResourceLocation(id);
		Item item = reg.get(rl);
		if (item == null && rl.getNamespace().equals("minecraft")) item = reg.register(rl, new Item(new Item.Properties()));
		if (item == null) throw new IllegalArgumentException("Unknown item " + id);
		return item;
	}
}
