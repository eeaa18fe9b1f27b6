// Stand-in for Forge's EntityRenderersEvent.
package net.minecraftforge.client.event;

import java.util.*;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
	public static final Map<EntityType<?>, EntityRendererProvider> RENDERERS = new HashMap<>();
	public static class RegisterRenderers extends EntityRenderersEvent {
		/**
		 * Stored in the static map above, not in a renderer registry.
		 */
		public void registerEntityRenderer(EntityType<?> type, EntityRendererProvider provider) { RENDERERS.put(type, provider); }
	}
}
