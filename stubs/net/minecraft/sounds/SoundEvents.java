// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
	public static final SoundEvent f_11852_ = SoundEvent.of("entity.enderman.teleport"), f_11913_ = SoundEvent.of("entity.generic.explode"),
		f_11837_ = SoundEvent.of("entity.creeper.primed"), f_11749_ = SoundEvent.of("block.chest.open"), f_11747_ = SoundEvent.of("block.chest.close");
}
