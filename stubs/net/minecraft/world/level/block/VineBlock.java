// Stand-in for Minecraft's VineBlock.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class VineBlock extends Block {
	private static final Map<Direction, Property<Boolean>> FACES = new EnumMap<>(Direction.class);
	static { for (Direction d : Direction.values()) if (d != Direction.DOWN) FACES.put(d, new Property<>(d.name().toLowerCase(), Boolean::valueOf)); }
	public VineBlock(Properties p) { super(p); Map<Property<?>, Comparable<?>> v = new LinkedHashMap<>(); FACES.values().forEach(f -> v.put(f, false)); m_49959_(new BlockState(this, v)); }
	public static Property<Boolean> m_57883_(Direction d) { return FACES.get(d); }
}
