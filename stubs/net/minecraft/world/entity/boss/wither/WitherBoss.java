// Stand-in for Minecraft's WitherBoss.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class WitherBoss extends Mob {
	public WitherBoss(EntityType<? extends WitherBoss> type, Level level) { super(type, level); }
	/**
	 * Only sets health to a third of max; no invulnerability countdown starts, unlike the game.
	 */
	public void m_31506_() { m_21153_(m_21233_() / 3); }
}
