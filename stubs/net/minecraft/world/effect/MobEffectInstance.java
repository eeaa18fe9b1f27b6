// Stand-in for Minecraft's MobEffectInstance.
package net.minecraft.world.effect;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public class MobEffectInstance {
	private final MobEffect effect; private int duration; private final int amplifier;
	private List<ItemStack> curativeItems;
	public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }
	public MobEffect m_19544_() { return effect; }
	public int m_19557_() { return duration; }
	public void setCurativeItems(List<ItemStack> items) { curativeItems = items; }
	/**
	 * Only counts down; the effect itself is never applied, unlike the game's tick.
	 */
	public boolean tick() { return --duration > 0; }
	@Override public String toString() { return effect + " " + duration + " ticks, amplifier " + amplifier + (curativeItems != null && curativeItems.isEmpty() ? ", incurable" : ""); }
}
