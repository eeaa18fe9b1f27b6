// Stand-in for Minecraft's SuspendedTownParticle and its provider.
package net.minecraft.client.particle;

import net.minecraft.core.particles.SimpleParticleType;

public class SuspendedTownParticle {
    public static class Provider implements ParticleProvider<SimpleParticleType> { public Provider(SpriteSet sprites) {} }
}
