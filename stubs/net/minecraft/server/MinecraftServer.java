// Stand-in for Minecraft's integrated server: one flat level, its players, commands, reloads and the tick loop.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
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
    private final Map<Long, List<CompoundTag>> unloaded = new HashMap<>();
    private final Map<Long, LevelChunk> unloadedChunks = new HashMap<>();
    private ServerPlayer local;

    public MinecraftServer(Path gameDir) throws Exception {
        this.gameDir = gameDir;
        ModLoader.load(gameDir);
        current = this;
        overworld = new ServerLevel(this);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        ReloadableServerResources.reload(gameDir);
        System.out.println("[server] started in " + gameDir.toAbsolutePath());
    }
    public static MinecraftServer current() { return current; }
    public PlayerList m_6846_() { return players; }
    public ServerLevel m_129783_() { return overworld; }
    public ServerPlayer localPlayer() { return local; }

    public void reload() {
        ModLoader.loadConfigs(gameDir);
        ReloadableServerResources.reload(gameDir);
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(players, null));
    }

    public ServerPlayer join(String name) {
        ServerPlayer p = new ServerPlayer(this, overworld, name);
        p.m_6021_(0.5, 0, 0.5);
        players.m_11314_().add(p);
        if (local == null) { local = p; client(p); }
        WarpLoginProtection.joined(p);
        System.out.println(name + " joined the game");
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(players, p));
        return p;
    }
    private void client(ServerPlayer p) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, p.name);
        mc.f_91074_.m_6021_(p.m_20185_(), p.m_20186_(), p.m_20189_());
    }

    public void tick() {
        overworld.gameTime++; overworld.dayTime++;
        for (ServerPlayer p : List.copyOf(players.m_11314_())) {
            p.f_19797_++;
            p.tickEffects();
            for (ItemStack s : List.copyOf(p.worn)) if (s.m_41720_() instanceof ICurioItem c) c.curioTick(new SlotContext("curio", p, p.worn.indexOf(s)), s);
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, overworld));
        if (local != null) Minecraft.m_91087_().f_91074_.m_6021_(local.m_20185_(), local.m_20186_(), local.m_20189_());
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public int command(ServerPlayer as, String line) {
        try {
            int n = commands.execute(line.startsWith("/") ? line.substring(1) : line, new CommandSourceStack(this, as, as == null ? 4 : 0));
            System.out.println("[command] result " + n);
            return n;
        } catch (CommandSyntaxException e) {
            System.out.println("[command] " + e.getMessage());
            return 0;
        }
    }

    public void chat(ServerPlayer p, String text) {
        ServerChatEvent e = new ServerChatEvent(p, text);
        MinecraftForge.EVENT_BUS.post(e);
        System.out.println("<" + p.name + "> " + e.getMessage().getString());
    }

    // A death makes a new player entity at spawn; the return from the End keeps the position.
    public ServerPlayer respawn(ServerPlayer old, boolean death) {
        ServerPlayer p = new ServerPlayer(this, overworld, old.name);
        p.m_6021_(death ? 0.5 : old.m_20185_(), death ? 0 : old.m_20186_(), death ? 0.5 : old.m_20189_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(p, old, death));
        players.m_11314_().set(players.m_11314_().indexOf(old), p);
        if (local == old) local = p;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p, !death));
        return p;
    }

    // Saves the chunk's block entities to NBT and drops them, as the game does when a chunk leaves memory.
    public boolean unload(int cx, int cz) {
        long key = ServerChunkCache.key(cx, cz);
        LevelChunk c = overworld.m_7726_().loaded.remove(key);
        if (c == null) return false;
        unloaded.put(key, c.m_62954_().values().stream().map(BlockEntity::m_187482_).toList());
        c.m_62954_().clear();
        unloadedChunks.put(key, c);
        return true;
    }
    public boolean load(int cx, int cz) {
        long key = ServerChunkCache.key(cx, cz);
        LevelChunk c = unloadedChunks.remove(key);
        if (c == null) return false;
        overworld.m_7726_().loaded.put(key, c);
        for (CompoundTag t : unloaded.remove(key)) {
            var pos = new net.minecraft.core.BlockPos(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z"));
            BlockEntity be = BlockEntity.m_155241_(pos, c.m_8055_(pos), t);
            if (be != null) overworld.addBlockEntity(be);
        }
        return true;
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(overworld));
        System.out.println("[server] stopped");
        current = null;
    }
}
