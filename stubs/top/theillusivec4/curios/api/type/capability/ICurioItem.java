// Stand-in for Curios' ICurioItem.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem { default void curioTick(SlotContext slot, ItemStack stack) {} }
