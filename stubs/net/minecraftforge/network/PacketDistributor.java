// Stand-in for Forge's PacketDistributor.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
	public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>(t -> MinecraftServer.current().m_6846_().m_11314_().stream()
		.filter(p -> p.m_9236_().m_46472_() == t.dimension && Math.pow(p.m_20185_() - t.x, 2) + Math.pow(p.m_20186_() - t.y, 2) + Math.pow(p.m_20189_() - t.z, 2) <= t.r * t.r).toList());
	private final Function<T, List<ServerPlayer>> targets;
	private PacketDistributor(Function<T, List<ServerPlayer>> targets) { this.targets = targets; }
	public PacketTarget with(Supplier<T> s) { return new PacketTarget(targets.apply(s.get())); }
	public record PacketTarget(List<ServerPlayer> players) {}
	/**
	 * Forge's TargetPoint can also name a player to leave out; this one has no such field.
	 */
	public record TargetPoint(double x, double y, double z, double r, ResourceKey<Level> dimension) {}
}
