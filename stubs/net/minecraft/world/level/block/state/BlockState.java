// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.IPlantable;

public class BlockState {
	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;
	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }
	private BlockBehaviour.Properties p() { return block.properties(); }
	public Block m_60734_() { return block; }
	public boolean m_60795_() { return p().air; }
	public boolean m_60713_(Block b) { return block == b; }
	public boolean m_204336_(TagKey<Block> tag) { return block.tags.contains(tag); }
	public boolean m_60804_(BlockGetter level, BlockPos pos) { return p().collision && p().occlusion; }
	public boolean m_280555_() { return p().collision; }
	public boolean m_280296_() { return p().collision; }
	public boolean m_60807_() { return block.m_7278_(this); }
	/**
	 * Ignores position, facing and plant, and only checks the dirt tag.
	 */
	public boolean canSustainPlant(BlockGetter level, BlockPos pos, Direction facing, IPlantable plant) { return m_204336_(BlockTags.f_144274_); }
	public Map<Property<?>, Comparable<?>> values() { return values; }
	/**
	 * A property the state lacks gives null here, while the game throws.
	 */
	@SuppressWarnings("unchecked") public <T extends Comparable<T>> T m_61143_(Property<T> p) { return (T) values.get(p); }
	/**
	 * Any property is accepted and a new state is built, while the game throws for a property the
	 * state lacks.
	 */
	public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V v) { Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values); next.put(p, v); return new BlockState(block, next); }
	@Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
	@Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
	@Override public String toString() {
		return block + (values.isEmpty() ? "" : values.entrySet().stream().map(e -> e.getKey().name + "=" + e.getValue()).collect(Collectors.joining(",", "[", "]")));
	}
}
