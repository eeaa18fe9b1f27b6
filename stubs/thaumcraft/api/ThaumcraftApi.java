// Stand-in for the host mod's ThaumcraftApi.
package thaumcraft.api;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class ThaumcraftApi {
	public static final Map<ResourceLocation, Integer> WARP_ITEMS = new HashMap<>();
	public static void addWarpToItem(ResourceLocation item, int warp) { WARP_ITEMS.put(item, warp); }
}
