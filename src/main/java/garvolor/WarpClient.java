/*
 * Client side of the warp effects, kept in static state that the server fills through packets.
 * register hooks the Forge bus for the client tick and the mod bus for the friend renderer and the
 * blood particle provider. accept updates the pending phantom sound count and the list of blood
 * positions from Visual packets. Each END tick then may play one phantom sound, reporting it to
 * the server with heard, and every tenth tick emits blood at one stored position; blink spawns a
 * single particle from a Blink packet.
 */
package garvolor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.FlameParticle;
import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Client half: keeps what the server sends and shows it to the local player only. */
public final class WarpClient {
    private static final SoundEvent[] PHANTOMS = { SoundEvents.f_11837_, SoundEvents.f_11913_, SoundEvents.f_11749_, SoundEvents.f_11852_ };
    private static final List<BlockPos> BLOOD = new ArrayList<>();
    private static int ears, ticks;

    static void register() {
        MinecraftForge.EVENT_BUS.register(WarpClient.class);
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // The friend is a Creeper, so the vanilla creeper renderer fits it.
        bus.addListener((EntityRenderersEvent.RegisterRenderers e) -> e.registerEntityRenderer(Content.FRIEND.get(), CreeperRenderer::new));
        // Blood particles behave like flames but use the blood type's own sprite set.
        bus.addListener((RegisterParticleProvidersEvent e) -> e.registerSpriteSet(Content.BLOOD.get(), FlameParticle.Provider::new));
    }

    public static void accept(WarpNetwork.Visual v) {
        // Unknown actions fall through with no effect. "clear" resets both sounds and blood,
        // "clear_blood" only the positions; a position sent twice is stored twice and so is picked
        // twice as often.
        switch (v.action) {
            case "clear" -> { ears = 0; BLOOD.clear(); }
            case "ears" -> ears = v.amount;
            case "blood" -> BLOOD.add(v.pos);
            case "clear_blood" -> BLOOD.clear();
        }
    }

    /**
     * The particle appears one block above the coordinates in the packet.
     */
    public static void blink(WarpNetwork.Blink b) { Minecraft.m_91087_().f_91073_.m_7106_(ParticleTypes.f_123760_, b.x(), b.y() + 1, b.z(), 0, 0, 0); }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent e) {
        Minecraft mc = Minecraft.m_91087_();
        // Skips the START phase and any tick with no local player, such as in menus; the code
        // below also uses the level without a check.
        if (e.phase != TickEvent.Phase.END || mc.f_91074_ == null) return;
        RandomSource r = mc.f_91074_.m_217043_();
        // Now and then a sound only this player hears; the server takes the same charge on Heard.
        if (ears > 0 && r.m_188503_(50) == 0) {
            // r.m_188503_(9) - 4 gives an x offset of -4 to 4 blocks, for example 7 - 4 = 3 blocks
            // to one side.
            mc.f_91073_.m_7785_(mc.f_91074_.m_20185_() + r.m_188503_(9) - 4, mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(), PHANTOMS[r.m_188503_(PHANTOMS.length)], SoundSource.HOSTILE, 1, 1, false);
            // The server lowers its own charge on Heard, so both counts fall together.
            WarpNetwork.heard();
            ears--;
        }
        if (!BLOOD.isEmpty() && ++ticks % 10 == 0) {
            // Any stored position may be chosen, not the newest.
            BlockPos b = BLOOD.get(r.m_188503_(BLOOD.size()));
            // Adding 0.5 centres the particle on the block in x and z; y stays at the block's
            // bottom.
            mc.f_91073_.m_7106_(Content.BLOOD.get(), b.m_123341_() + 0.5, b.m_123342_(), b.m_123343_() + 0.5, 0, 0, 0);
        }
    }
    private WarpClient() {}
}
