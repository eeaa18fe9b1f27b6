// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	public final String name;
	public ItemStack held = ItemStack.f_41583_;
	public final List<ItemStack> worn = new ArrayList<>();
	protected Player(Level level, String name) {
		super(EntityType.f_20532_, level);
		this.name = name;
		// Always the offline-mode UUID derived from the name, whereas the game takes the profile's
		// id.
		uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
		random = RandomSource.m_216335_(name.hashCode());
	}
}
