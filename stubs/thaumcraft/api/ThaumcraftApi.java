// Stand-in for the host mod's ThaumcraftApi: the warp that items carry.
package thaumcraft.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ThaumcraftApi {
    public static final Map<ResourceLocation, Integer> WARP_ITEMS = new HashMap<>();
    public static void addWarpToItem(ResourceLocation item, int warp) { WARP_ITEMS.put(item, warp); }
}
