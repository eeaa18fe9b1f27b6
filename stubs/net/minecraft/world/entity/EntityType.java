// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<LightningBolt> f_20465_ = reg("lightning_bolt", LightningBolt::new, 0, 0);
	public static final EntityType<Mob> f_20549_ = reg("bat", Mob::new, 0.5f, 0.9f), f_20557_ = reg("cow", Mob::new, 0.9f, 1.4f),
		f_20510_ = reg("pig", Mob::new, 0.9f, 0.9f), f_20520_ = reg("sheep", Mob::new, 0.9f, 1.3f);
	public static final EntityType<WitherBoss> f_20496_ = reg("wither", WitherBoss::new, 0.9f, 3.5f);
	/**
	 * Its factory is null, so m_20615_ throws a NullPointerException here, where the game's create
	 * returns null for players.
	 */
	public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = reg("player", null, 0.6f, 1.8f);
	private final EntityFactory<T> factory;
	public final float width, height;
	private EntityType(EntityFactory<T> factory, float width, float height) { this.factory = factory; this.width = width; this.height = height; }
	private static <T extends Entity> EntityType<T> reg(String id, EntityFactory<T> f, float w, float h) {
		return BuiltInRegistries.of(Registries.f_256939_).register(new ResourceLocation(id), new EntityType<>(f, w, h));
	}
	public T m_20615_(Level level) { return factory.m_20721_(this, level); }
	public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }
	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory; private float width = 0.6f, height = 1.8f;
		private Builder(EntityFactory<T> f) { factory = f; }
		/**
		 * The category is ignored here; the game stores it on the type.
		 */
		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> f, MobCategory category) { return new Builder<>(f); }
		public Builder<T> m_20699_(float w, float h) { width = w; height = h; return this; }
		public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height); }
	}
}
