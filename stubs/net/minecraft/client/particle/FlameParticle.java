// Stand-in for Minecraft's FlameParticle.
package net.minecraft.client.particle;

public class FlameParticle {
	public static class Provider {
		public Provider(SpriteSet sprites) {}
	}
}
