// Stand-in for Forge's SimpleChannel: each message is encoded, decoded and handled as a real packet would be.
package net.minecraftforge.network.simple;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();
    public SimpleChannel(ResourceLocation name) { this.name = name; }
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type, id, direction); }

    public void send(PacketDistributor.PacketTarget target, Object msg) {
        MinecraftServer server = MinecraftServer.current();
        for (ServerPlayer p : target.players()) {
            System.out.println("[packet to " + p.name + "] " + name + " " + describe(msg));
            if (server != null && p == server.localPlayer()) deliver(msg, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }
    public void sendToServer(Object msg) { System.out.println("[packet to server] " + name + " " + describe(msg)); deliver(msg, NetworkDirection.PLAY_TO_SERVER, MinecraftServer.current().localPlayer()); }

    @SuppressWarnings("unchecked")
    private <M> void deliver(Object msg, NetworkDirection dir, ServerPlayer sender) {
        MessageBuilder<M> m = (MessageBuilder<M>) messages.get(msg.getClass());
        if (m == null || m.direction != dir) throw new IllegalArgumentException("No " + dir + " message " + msg.getClass().getSimpleName() + " on " + name);
        FriendlyByteBuf out = new FriendlyByteBuf(); out.m_130130_(m.id); m.encoder.accept((M) msg, out);
        FriendlyByteBuf in = new FriendlyByteBuf(out.bytes());
        if (in.m_130242_() != m.id) throw new IllegalStateException("Bad discriminator");
        NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
        m.consumer.accept(m.decoder.apply(in), () -> ctx);
    }
    private static String describe(Object msg) {
        if (msg instanceof Record) return msg.toString();
        return msg.getClass().getSimpleName() + Stream.of(msg.getClass().getFields()).filter(f -> !Modifier.isStatic(f.getModifiers())).map(f -> {
            try { return f.getName() + "=" + f.get(msg); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
        }).collect(Collectors.joining(", ", "[", "]"));
    }

    public class MessageBuilder<M> {
        private final Class<M> type; private final int id; private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder; private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;
        MessageBuilder(Class<M> type, int id, NetworkDirection direction) { this.type = type; this.id = id; this.direction = direction; }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> e) { encoder = e; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> d) { decoder = d; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> c) { consumer = c; return this; }
        public void add() { messages.put(type, this); }
    }
}
