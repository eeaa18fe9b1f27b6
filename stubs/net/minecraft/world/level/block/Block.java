// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour {
	private static final List<BlockState> IDS = new ArrayList<>();
	public final Set<TagKey<Block>> tags = new HashSet<>();
	private BlockState defaultState = new BlockState(this, Map.of());
	public Block(Properties properties) { super(properties); }
	public Properties properties() { return properties; }
	protected final void m_49959_(BlockState state) { defaultState = state; }
	public final BlockState m_49966_() { return defaultState; }
	/**
	 * Ids are handed out on first sight of a state, in that order, while the game reads them from
	 * a fixed registry.
	 */
	public static synchronized int m_49956_(BlockState state) { int i = IDS.indexOf(state); if (i < 0) { IDS.add(state); i = IDS.size() - 1; } return i; }
	public boolean m_7278_(BlockState state) { return false; }
	@SafeVarargs public final Block tag(TagKey<Block>... t) { tags.addAll(List.of(t)); return this; }
	@Override public String toString() { return String.valueOf(BuiltInRegistries.f_256975_.getKey(this)); }
}
