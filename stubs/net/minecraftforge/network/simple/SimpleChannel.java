// Stand-in for Forge's SimpleChannel.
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
	/**
	 * The id and direction are ignored here; Forge writes the id as the packet discriminator and
	 * checks the direction.
	 */
	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type); }
	/**
	 * Nothing crosses a network here: each message is encoded, decoded and printed, and it is
	 * handled only for the server's local player.
	 */
	public void send(PacketDistributor.PacketTarget target, Object msg) { for (ServerPlayer p : target.players()) deliver(msg, p.name, p == MinecraftServer.current().local, null); }
	public void sendToServer(Object msg) { deliver(msg, "server", true, MinecraftServer.current().local); }
	@SuppressWarnings("unchecked") private <M> void deliver(Object msg, String to, boolean handle, ServerPlayer sender) {
		MessageBuilder<M> m = (MessageBuilder<M>) messages.get(msg.getClass());
		FriendlyByteBuf out = new FriendlyByteBuf();
		m.encoder.accept((M) msg, out);
		M got = m.decoder.apply(new FriendlyByteBuf(out.bytes()));
		System.out.println("[packet to " + to + "] " + name + " " + (got instanceof Record ? got : got.getClass().getSimpleName() + Arrays.stream(got.getClass().getFields()).map(f -> {
			try { return f.getName() + "=" + f.get(got); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
		}).toList()));
		NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
		if (handle) m.consumer.accept(got, () -> ctx);
	}
	public class MessageBuilder<M> {
		private final Class<M> type;
		private BiConsumer<M, FriendlyByteBuf> encoder; private Function<FriendlyByteBuf, M> decoder;
		private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;
		MessageBuilder(Class<M> type) { this.type = type; }
		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> e) { encoder = e; return this; }
		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> d) { decoder = d; return this; }
		public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> c) { consumer = c; return this; }
		public void add() { messages.put(type, this); }
	}
}
