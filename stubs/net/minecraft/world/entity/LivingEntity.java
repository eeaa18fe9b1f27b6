// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private float health;
	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); health = m_21233_(); }
	public float m_21233_() { AttributeSupplier a = AttributeSupplier.BY_TYPE.get(m_6095_()); return (float) (a == null ? Attributes.f_22276_.base : a.value(Attributes.f_22276_)); }
	public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
	@Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
	public MobEffectInstance m_21124_(MobEffect e) { return effects.get(e); }
	/**
	 * Replaces any existing effect of the same kind outright; the game merges the two, keeping the
	 * stronger or longer one.
	 */
	public boolean m_7292_(MobEffectInstance i) { effects.put(i.m_19544_(), i); return true; }
	public void tickEffects() { effects.values().removeIf(i -> !i.tick()); }
}
