// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
	public static final SimpleParticleType f_123812_ = reg("explosion_emitter"), f_123760_ = reg("portal");
	/**
	 * Every type here is made with true, while the game registers portal with false.
	 */
	private static SimpleParticleType reg(String id) { return BuiltInRegistries.of(Registries.f_256890_).register(new ResourceLocation(id), new SimpleParticleType(true)); }
}
