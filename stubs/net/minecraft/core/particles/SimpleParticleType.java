// Stand-in for Minecraft's SimpleParticleType.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
	/**
	 * The flag is ignored here; Minecraft stores it.
	 */
	public SimpleParticleType(boolean alwaysShow) {}
}
