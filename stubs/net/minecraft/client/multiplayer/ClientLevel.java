// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.*;

public class ClientLevel extends Level {
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
		System.out.printf("[client] hears %s (%s) at %.1f %.1f %.1f%n", sound.location(), source.name().toLowerCase(), x, y, z);
	}
	public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
		if (type.toString().startsWith("minecraft:") || RegisterParticleProvidersEvent.PROVIDERS.containsKey(type)) System.out.printf("[client] particle %s at %.1f %.1f %.1f%n", type, x, y, z);
	}
	/**
	 * Minecraft's ClientLevel has no such method; this prints the renderer class, or throws for
	 * non-minecraft types lacking a renderer.
	 */
	public void draw(EntityType<?> type, ResourceLocation id) {
		EntityRendererProvider r = EntityRenderersEvent.RENDERERS.get(type);
		if (r != null) System.out.println("[client] draws " + id + " with " + r.create(new EntityRendererProvider.Context()).getClass().getSimpleName());
		else if (!id.getNamespace().equals("minecraft")) throw new IllegalStateException("No renderer for " + id);
	}
}
