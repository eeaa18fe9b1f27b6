// Stand-in for Forge's SimpleChannel: each message is encoded, decoded and handled.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;

public class SimpleChannel {
	private final ResourceLocation name;
	private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();
	public SimpleChannel(ResourceLocation name) { this.name = name; }
	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type, id); }
	// Packets to other players than the local client only print.
	public void send(PacketDistributor.PacketTarget target, Object msg) {
		for (ServerPlayer p : target.players()) {
			Object got = deliver(msg);
			System.out.println("[packet to " + p.name + "] " + name + " " + describe(got));
			if (p == MinecraftServer.current().localPlayer()) handle(got, null);
		}
	}
	public void sendToServer(Object msg) { Object got = deliver(msg); System.out.println("[packet to server] " + name + " " + describe(got)); handle(got, MinecraftServer.current().localPlayer()); }
	// Encodes the message into bytes and decodes it back, as the other side would read it.
	@SuppressWarnings("unchecked") private <M> M deliver(Object msg) {
		MessageBuilder<M> m = (MessageBuilder<M>) messages.get(msg.getClass());
		FriendlyByteBuf out = new FriendlyByteBuf();
		out.m_130130_(m.id); m.encoder.accept((M) msg, out);
		FriendlyByteBuf in = new FriendlyByteBuf(out.bytes());
		in.m_130242_();
		return m.decoder.apply(in);
	}
	private static String describe(Object m) {
		return m instanceof Record ? m.toString() : m.getClass().getSimpleName() + Arrays.stream(m.getClass().getFields()).map(f -> {
			try { return f.getName() + "=" + f.get(m); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
		}).toList();
	}
	@SuppressWarnings("unchecked") private <M> void handle(Object msg, ServerPlayer sender) {
		NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
		((MessageBuilder<M>) messages.get(msg.getClass())).consumer.accept((M) msg, () -> ctx);
	}
	public class MessageBuilder<M> {
		private final Class<M> type; private final int id;
		private BiConsumer<M, FriendlyByteBuf> encoder; private Function<FriendlyByteBuf, M> decoder;
		private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;
		MessageBuilder(Class<M> type, int id) { this.type = type; this.id = id; }
		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> e) { encoder = e; return this; }
		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> d) { decoder = d; return this; }
		public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> c) { consumer = c; return this; }
		public void add() { messages.put(type, this); }
	}
}