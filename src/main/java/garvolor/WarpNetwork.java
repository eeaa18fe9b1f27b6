/*
 * Registers the warptheory:events channel and its three messages. Visual and Blink go from server
 * to client and are passed to WarpClient only on the client side. Heard goes from client to server
 * and lowers the sender's first active "ears" entry by one. The static send helpers choose the
 * target: one player for Visual, the server for Heard, and everyone near a player for Blink.
 */
package garvolor;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class WarpNetwork {
    /**
     * Both sides must report protocol "1", or the channel is rejected.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("warptheory","events"), () -> "1", "1"::equals, "1"::equals);
    /**
     * The action string is capped at 32 characters on both write and read. Fields must be read in
     * the same order they are written.
     */
    public static class Visual { public final String action; public final BlockPos pos; public final int amount; public Visual(String a, BlockPos p, int n) { action=a; pos=p; amount=n; } public void write(FriendlyByteBuf b) { b.m_130072_(action,32); b.m_130064_(pos); b.m_130130_(amount); } public static Visual read(FriendlyByteBuf b) { return new Visual(b.m_130136_(32), b.m_130135_(), b.m_130242_()); } }
    public static class Heard {}
    public record Blink(double x, double y, double z) {}
    public static void init() {
        // Message indices 0, 1 and 2 identify the packet types on the wire, so they must match on
        // both sides.
        CHANNEL.messageBuilder(Visual.class,0,NetworkDirection.PLAY_TO_CLIENT).encoder(Visual::write).decoder(Visual::read).consumerMainThread((m,c)-> { DistExecutor.unsafeRunWhenOn(Dist.CLIENT, ()->()->WarpClient.accept(m)); c.get().setPacketHandled(true); }).add();
        // Ignores packets with no sending player. Does nothing when that player has no active
        // "ears" entry.
        CHANNEL.messageBuilder(Heard.class,1,NetworkDirection.PLAY_TO_SERVER).encoder((m,b)->{}).decoder(b->new Heard()).consumerMainThread((m,c)-> { var p=c.get().getSender(); if (p!=null) { String a = WarpState.firstActive(p,"ears"); if (a!=null) WarpState.decrement(p,a,1); } c.get().setPacketHandled(true); }).add();
        CHANNEL.messageBuilder(Blink.class,2,NetworkDirection.PLAY_TO_CLIENT).encoder((m,b)->{ b.writeDouble(m.x); b.writeDouble(m.y); b.writeDouble(m.z); }).decoder(b->new Blink(b.readDouble(),b.readDouble(),b.readDouble())).consumerMainThread((m,c)-> { DistExecutor.unsafeRunWhenOn(Dist.CLIENT, ()->()->WarpClient.blink(m)); c.get().setPacketHandled(true); }).add();
    }
    public static void send(ServerPlayer p, String a, BlockPos b, int n) { CHANNEL.send(PacketDistributor.PLAYER.with(()->p), new Visual(a,b,n)); }
    public static void heard() { CHANNEL.sendToServer(new Heard()); }
    /**
     * Sends to players within 128 blocks of the player in the same dimension, carrying the
     * player's current coordinates.
     */
    public static void blink(ServerPlayer p) { CHANNEL.send(PacketDistributor.NEAR.with(()->new PacketDistributor.TargetPoint(p.m_20185_(), p.m_20186_(), p.m_20189_(), 128, p.m_9236_().m_46472_())), new Blink(p.m_20185_(), p.m_20186_(), p.m_20189_())); }
}
