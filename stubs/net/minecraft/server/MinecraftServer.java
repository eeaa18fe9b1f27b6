// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.ModLoader;
import tc4revival.content.WarpLoginProtection;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class MinecraftServer {
	private static MinecraftServer current;
	public final Path gameDir;
	private final PlayerList players = new PlayerList();
	private final ServerLevel overworld = new ServerLevel();
	public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
	public ServerPlayer local;
	public MinecraftServer(Path gameDir) throws Exception {
		this.gameDir = gameDir;
		ModLoader.load(gameDir);
		current = this;
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
		ReloadableServerResources.reload(gameDir);
	}
	public static MinecraftServer current() { return current; }
	public PlayerList m_6846_() { return players; }
	public ServerLevel m_129783_() { return overworld; }
	public void reload() {
		ModLoader.loadConfigs(gameDir);
		ReloadableServerResources.reload(gameDir);
		MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(players, null));
	}
	public ServerPlayer add(String name, double x, double y, double z) {
		ServerPlayer p = new ServerPlayer(this, overworld, name);
		p.m_6021_(x, y, z); players.m_11314_().add(p);
		return p;
	}
	public void join(String name) {
		ServerPlayer p = add(name, 0.5, 0, 0.5);
		if (local == null) {
			local = p;
			Minecraft.m_91087_().f_91073_ = new ClientLevel();
			Minecraft.m_91087_().f_91074_ = p;
		}
		WarpLoginProtection.joined(p);
		System.out.println(name + " joined the game");
		MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(players, p));
	}
	public void tick() {
		overworld.gameTime++; overworld.dayTime++;
		for (ServerPlayer p : List.copyOf(players.m_11314_())) {
			p.f_19797_++;
			p.tickEffects();
			// Each player here drops one whole block per tick while the block below is not solid
			// and the player is above the minimum height, with fall distance counted in blocks;
			// the game derives falling from velocity and gravity instead.
			if (!overworld.m_8055_(p.m_20183_().m_7495_()).m_280555_() && p.m_20186_() > overworld.m_141937_()) { p.m_6021_(p.m_20185_(), p.m_20186_() - 1, p.m_20189_()); p.f_19789_++; }
			for (ItemStack s : p.worn) if (s.m_41720_() instanceof ICurioItem c) c.curioTick(new SlotContext("curio", p, p.worn.indexOf(s)), s);
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, overworld));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}
	public void stop() { MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(overworld)); }
}
