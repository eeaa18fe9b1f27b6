// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public abstract class BlockBehaviour {
	protected final Properties properties;
	protected BlockBehaviour(Properties properties) { this.properties = properties; }
	public interface StatePredicate { boolean test(BlockState state, BlockGetter level, BlockPos pos); }
	public static class Properties {
		boolean air, collision = true, occlusion = true;
		public static Properties m_284310_() { return new Properties(); }
		public static Properties m_60926_(BlockBehaviour block) { Properties p = new Properties(); p.air = block.properties.air; p.collision = block.properties.collision; p.occlusion = block.properties.occlusion; return p; }
		public Properties air() { air = true; return m_60910_(); }
		public Properties m_60910_() { collision = false; occlusion = false; return this; }
		public Properties m_60955_() { occlusion = false; return this; }
		/**
		 * These three return the properties unchanged and ignore their arguments, while the game
		 * records what they set.
		 */
		public Properties m_222994_() { return this; }
		public Properties m_60971_(StatePredicate p) { return this; }
		public Properties m_60960_(StatePredicate p) { return this; }
	}
}
