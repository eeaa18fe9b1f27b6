// Stand-in for Minecraft's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	int m_188503_(int bound);
	boolean m_188499_();
	double m_188500_();
	float m_188501_();
	static RandomSource m_216335_(long seed) {
		Random r = new Random(seed);
		return new RandomSource() {
			public int m_188503_(int bound) { return r.nextInt(bound); }
			public boolean m_188499_() { return r.nextBoolean(); }
			public double m_188500_() { return r.nextDouble(); }
			public float m_188501_() { return r.nextFloat(); }
		};
	}
}
