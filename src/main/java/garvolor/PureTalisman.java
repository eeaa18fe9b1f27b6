package garvolor;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import tc4revival.content.WarpLoginProtection;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Curio amulet that, while worn by a server player, can pay off warp by queuing warp events and
 * removing their cost.
 */
public class PureTalisman extends WarpItem implements ICurioItem {
    public PureTalisman() { super("amulet", 1); }
    @Override public void curioTick(SlotContext slot, ItemStack stack) {
        if (!(slot.entity() instanceof ServerPlayer p)) return;
        // Rolls only when the tick count is a positive multiple of 500 and the player is not waiting
        // under login protection.
        if (p.f_19797_ > 0 && p.f_19797_ % 500 == 0 && !WarpLoginProtection.isWaiting(p)) {
            int w = WarpState.total(p);
            // Chance grows with the square root of total warp, e.g. w = 25 passes any roll up to
            // 5.
            if (w > 0 && p.m_217043_().m_188503_(100) <= Math.sqrt(w)) {
                WarpRules.Event e = WarpState.queueOne(p, w);
                // Removes the queued event's cost, or 1 when no event was queued.
                WarpState.remove(p, e == null ? 1 : e.cost());
            }
        }
    }
}
