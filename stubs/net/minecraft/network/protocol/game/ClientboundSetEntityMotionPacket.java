// Stand-in for Minecraft's ClientboundSetEntityMotionPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundSetEntityMotionPacket implements Packet<Object> {
	private final Vec3 motion;
	/**
	 * Unlike Minecraft, motion is not clamped to ±3.9.
	 */
	public ClientboundSetEntityMotionPacket(Entity e) { motion = e.m_20184_(); }
	@Override public String toString() { return "set_entity_motion " + motion; }
}
