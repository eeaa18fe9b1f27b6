// Stand-in for Minecraft's integrated server: the level, players, commands, reloads and ticks.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.*;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.ModLoader;
import tc4revival.content.WarpLoginProtection;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class MinecraftServer {
	private static MinecraftServer current;
	public final Path gameDir;
	private final PlayerList players = new PlayerList();
	private final ServerLevel overworld;
	public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
	private final Map<Long, Map.Entry<LevelChunk, List<CompoundTag>>> unloaded = new HashMap<>();
	private ServerPlayer local;
	public MinecraftServer(Path gameDir) throws Exception {
		this.gameDir = gameDir;
		ModLoader.load(gameDir);
		current = this;
		overworld = new ServerLevel(this);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
		ReloadableServerResources.reload(gameDir);
	}
	public static MinecraftServer current() { return current; }
	public PlayerList m_6846_() { return players; }
	public ServerLevel m_129783_() { return overworld; }
	public ServerPlayer localPlayer() { return local; }
	// Configs are read again first, as Forge's file watcher would have.
	public void reload() {
		ModLoader.loadConfigs(gameDir);
		ReloadableServerResources.reload(gameDir);
		MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(players, null));
	}
	public void join(String name) {
		ServerPlayer p = add(new ServerPlayer(this, overworld, name), 0.5, 0, 0.5);
		if (local == null) {
			local = p;
			Minecraft mc = Minecraft.m_91087_();
			mc.f_91073_ = new ClientLevel();
			mc.f_91074_ = new LocalPlayer(mc.f_91073_, name);
		}
		WarpLoginProtection.joined(p);
		System.out.println(name + " joined the game");
		MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(players, p));
	}
	private ServerPlayer add(ServerPlayer p, double x, double y, double z) { p.m_6021_(x, y, z); players.m_11314_().add(p); return p; }
	public void tick() {
		overworld.gameTime++; overworld.dayTime++;
		for (ServerPlayer p : List.copyOf(players.m_11314_())) {
			p.f_19797_++;
			p.tickEffects();
			// Gravity, one block a tick, down to the bottom of the world.
			if (!overworld.m_8055_(p.m_20183_().m_7495_()).m_280555_() && p.m_20186_() > overworld.m_141937_()) { p.m_6021_(p.m_20185_(), p.m_20186_() - 1, p.m_20189_()); p.f_19789_++; }
			for (ItemStack s : p.worn) if (s.m_41720_() instanceof ICurioItem c) c.curioTick(new SlotContext("curio", p, p.worn.indexOf(s)), s);
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, overworld));
		if (local != null) Minecraft.m_91087_().f_91074_.m_6021_(local.m_20185_(), local.m_20186_(), local.m_20189_());
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}
	public void command(ServerPlayer as, String line) {
		try { System.out.println("[command] result " + commands.execute(line.substring(1), new CommandSourceStack(this, as, as == null ? 4 : 0))); }
		catch (CommandSyntaxException e) { System.out.println("[command] " + e.getMessage()); }
	}
	public void chat(ServerPlayer p, String text) {
		ServerChatEvent e = new ServerChatEvent(p, text);
		MinecraftForge.EVENT_BUS.post(e);
		System.out.println("<" + p.name + "> " + e.getMessage().getString());
	}
	// A death makes a new player entity at spawn; the return from the End keeps the position.
	public void respawn(ServerPlayer old, boolean death) {
		players.m_11314_().remove(old);
		ServerPlayer p = death ? add(new ServerPlayer(this, overworld, old.name), 0.5, 0, 0.5) : add(new ServerPlayer(this, overworld, old.name), old.m_20185_(), old.m_20186_(), old.m_20189_());
		if (local == old) local = p;
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(p, old, death));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p, !death));
	}
	// The chunk's block entities are saved to NBT and dropped, as when a chunk leaves memory, and loaded back.
	public boolean unload(int cx, int cz) {
		LevelChunk c = overworld.m_7726_().loaded.remove(ServerChunkCache.key(cx, cz));
		if (c == null) return false;
		unloaded.put(ServerChunkCache.key(cx, cz), Map.entry(c, c.m_62954_().values().stream().map(BlockEntity::m_187482_).toList()));
		c.m_62954_().clear();
		return true;
	}
	public boolean load(int cx, int cz) {
		var e = unloaded.remove(ServerChunkCache.key(cx, cz));
		if (e == null) return false;
		overworld.m_7726_().loaded.put(ServerChunkCache.key(cx, cz), e.getKey());
		for (CompoundTag t : e.getValue()) {
			BlockPos pos = new BlockPos(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z"));
			overworld.addBlockEntity(BlockEntity.m_155241_(pos, e.getKey().m_8055_(pos), t));
		}
		return true;
	}
	public void stop() {
		MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(overworld));
		System.out.println("[server] stopped");
	}
}