// Stand-in for Minecraft's ParticleProvider (the console draws no particles).
package net.minecraft.client.particle;

public interface ParticleProvider<T extends net.minecraft.core.particles.ParticleOptions> {}
