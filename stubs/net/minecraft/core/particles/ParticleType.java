// Stand-in for Minecraft's ParticleType.
package net.minecraft.core.particles;

import net.minecraft.core.registries.*;

public abstract class ParticleType<T extends ParticleOptions> {
	@Override public String toString() { return String.valueOf(BuiltInRegistries.of(Registries.f_256890_).getKey(this)); }
}
