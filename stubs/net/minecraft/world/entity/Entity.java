// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final EntityType<?> type;
	protected Level level;
	private double x, y, z;
	public float yRot, xRot;
	public int f_19797_;
	public float f_19789_;
	protected UUID uuid = UUID.randomUUID();
	/**
	 * Seeded from the UUID, where the game's entity random has no fixed seed.
	 */
	protected RandomSource random = RandomSource.m_216335_(uuid.getLeastSignificantBits());
	private Vec3 motion = Vec3.f_82478_;
	public Component customName;
	private final CompoundTag persistentData = new CompoundTag();
	public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
	public EntityType<?> m_6095_() { return type; }
	public double m_20185_() { return x; }
	public double m_20186_() { return y; }
	public double m_20189_() { return z; }
	public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
	/**
	 * Always true; the game's check turns false once the entity is removed.
	 */
	public boolean m_6084_() { return true; }
	public boolean m_5833_() { return false; }
	public UUID m_20148_() { return uuid; }
	public Level m_9236_() { return level; }
	public RandomSource m_217043_() { return random; }
	public Vec3 m_20184_() { return motion; }
	public void m_5997_(double dx, double dy, double dz) { motion = motion.m_82520_(dx, dy, dz); }
	public void m_7678_(double x, double y, double z, float yRot, float xRot) { this.x = x; this.y = y; this.z = z; this.yRot = yRot; this.xRot = xRot; }
	public void m_20219_(Vec3 p) { m_7678_(p.f_82479_, p.f_82480_, p.f_82481_, yRot, xRot); }
	public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
	public void m_6593_(Component name) { customName = name; }
	public float m_6080_() { return yRot; }
	public CompoundTag getPersistentData() { return persistentData; }
}
