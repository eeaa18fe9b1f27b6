// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public abstract class BlockBehaviour {
	protected final Properties properties;
	protected BlockBehaviour(Properties properties) { this.properties = properties; }
	public interface StatePredicate { boolean test(BlockState state, BlockGetter level, BlockPos pos); }
	public static class Properties {
		boolean air, collision = true, occlusion = true, drops = true;
		StatePredicate viewBlocking = (s, l, p) -> true, suffocating = (s, l, p) -> true;
		public static Properties m_284310_() { return new Properties(); }
		public static Properties m_60926_(BlockBehaviour block) {
			Properties o = block.properties, p = new Properties();
			p.air = o.air; p.collision = o.collision; p.occlusion = o.occlusion; p.drops = o.drops;
			p.viewBlocking = o.viewBlocking; p.suffocating = o.suffocating;
			return p;
		}
		public Properties air() { air = true; return m_60910_(); }
		public Properties m_60910_() { collision = false; occlusion = false; return this; }
		public Properties m_60955_() { occlusion = false; return this; }
		public Properties m_222994_() { drops = false; return this; }
		public Properties m_60971_(StatePredicate p) { viewBlocking = p; return this; }
		public Properties m_60960_(StatePredicate p) { suffocating = p; return this; }
	}
}