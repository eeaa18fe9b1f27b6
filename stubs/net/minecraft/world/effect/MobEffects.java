// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

public class MobEffects {
	public static final MobEffect f_19614_ = new MobEffect("poison"), f_19604_ = new MobEffect("nausea"),
		f_19603_ = new MobEffect("jump_boost"), f_19610_ = new MobEffect("blindness");
}
