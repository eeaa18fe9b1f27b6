// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.core.registries.*;
import net.minecraft.sounds.*;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
	public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
	/**
	 * Does nothing here; the game marks the mob as never despawning.
	 */
	public void m_21530_() {}
	public void m_8032_() {
		var id = BuiltInRegistries.of(Registries.f_256939_).getKey(m_6095_());
		level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvent.of(id.getNamespace() + ":entity." + id.getPath() + ".ambient"), SoundSource.HOSTILE, 1, 1);
	}
}
