// Stand-in for the host mod's WarpingGear.
package tc4revival.content;

import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import thaumcraft.api.ThaumcraftApi;

public class WarpingGear {
	public static int equipped(ServerPlayer p) {
		return Stream.concat(Stream.of(p.held), p.worn.stream()).filter(s -> !s.m_41619_())
			.mapToInt(s -> ThaumcraftApi.WARP_ITEMS.getOrDefault(new ResourceLocation(s.m_41720_().toString()), 0)).sum();
	}
}
