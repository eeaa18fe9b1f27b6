// Stand-in for Minecraft's Creeper.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public class Creeper extends Mob {
	public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }
	/**
	 * Sets only max health, leaving out movement speed.
	 */
	public static AttributeSupplier.Builder m_32318_() { return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20); }
}
