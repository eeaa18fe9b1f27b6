// Stand-in for Forge's RegisterParticleProvidersEvent.
package net.minecraftforge.client.event;

import java.util.*;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
	public static final Map<ParticleType<?>, Object> PROVIDERS = new HashMap<>();
	/**
	 * Builds the provider at once with a fresh SpriteSet.
	 */
	public void registerSpriteSet(ParticleType<?> type, ParticleEngine.SpriteParticleRegistration registration) { PROVIDERS.put(type, registration.create(new SpriteSet())); }
}
