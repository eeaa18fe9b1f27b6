// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.ServerLevelData;

public abstract class Level implements BlockGetter {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(new ResourceLocation("overworld"));
	private final ServerChunkCache chunks = new ServerChunkCache();
	public final List<Entity> entities = new ArrayList<>();
	public long gameTime, dayTime;
	private final Data data = new Data();
	public static class Data implements ServerLevelData {
		private boolean raining, thundering;
		public boolean m_6534_() { return thundering; }
		public void m_5565_(boolean b) { if (raining != b) System.out.println("[level] raining: " + b); raining = b; }
		public void m_5557_(boolean b) { if (thundering != b) System.out.println("[level] thundering: " + b); thundering = b; }
	}
	public ServerChunkCache m_7726_() { return chunks; }
	public long m_46467_() { return gameTime; }
	public long m_46468_() { return dayTime; }
	public ResourceKey<Level> m_46472_() { return OVERWORLD; }
	public Data m_6106_() { return data; }
	public int m_141937_() { return -64; }
	public int m_151558_() { return 320; }
	private LevelChunk chunk(BlockPos p) { return chunks.m_7131_(p.m_123341_() >> 4, p.m_123343_() >> 4); }
	public boolean m_46805_(BlockPos p) { return chunk(p) != null; }
	/**
	 * Positions in chunks that are not loaded read as plain air here; the game would load or
	 * generate the chunk.
	 */
	public BlockState m_8055_(BlockPos p) { LevelChunk c = chunk(p); return c == null ? Blocks.f_50016_.m_49966_() : c.m_8055_(p); }
	public BlockEntity m_7702_(BlockPos p) { LevelChunk c = chunk(p); return c == null ? null : c.m_7702_(p); }
	public boolean m_46859_(BlockPos p) { return m_8055_(p).m_60795_(); }
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		LevelChunk c = chunk(pos);
		BlockPos p = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
		BlockState old = m_8055_(p);
		if (c == null || old.equals(state) || !c.set(p, state)) return false;
		if (old.m_60734_() != state.m_60734_()) c.m_62954_().remove(p);
		if (state.m_60734_() instanceof BaseEntityBlock eb && c.m_7702_(p) == null) addBlockEntity(eb.m_142194_(p, state));
		return true;
	}
	public void addBlockEntity(BlockEntity be) {
		LevelChunk c = chunk(be.m_58899_());
		if (c == null) return;
		be.m_142339_(this); c.m_62954_().put(be.m_58899_(), be); be.onLoad();
	}
	public void m_46747_(BlockPos p) { LevelChunk c = chunk(p); if (c != null) c.m_62954_().remove(p); }
	/**
	 * Empty here: no block update is sent to clients.
	 */
	public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {}
	public void m_46796_(int type, BlockPos pos, int data) { System.out.println("[level event] " + type + " at " + pos + " data " + data); }
	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		System.out.printf("[sound] %s (%s) at %.1f %.1f %.1f%n", sound.location(), source.name().toLowerCase(), x, y, z);
	}
	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}
	public boolean m_7967_(Entity e) {
		entities.add(e);
		ResourceLocation id = BuiltInRegistries.of(Registries.f_256939_).getKey(e.m_6095_());
		System.out.printf("[entity] %s spawned at %.1f %.1f %.1f%s%n", id, e.m_20185_(), e.m_20186_(), e.m_20189_(), e.customName == null ? "" : " named " + e.customName.getString());
		Minecraft.m_91087_().f_91073_.draw(e.m_6095_(), id);
		return true;
	}
	/**
	 * Sees the sky only when every block above, up to the build limit, is air; the game compares
	 * sky light with its maximum instead.
	 */
	public boolean m_45527_(BlockPos pos) {
		for (int y = pos.m_123342_() + 1; y < m_151558_(); y++) if (!m_46859_(new BlockPos(pos.m_123341_(), y, pos.m_123343_()))) return false;
		return true;
	}
	/**
	 * Checks only for solid block states in the cells that the entity's box touches; other
	 * entities and exact collision shapes are ignored, unlike the game.
	 */
	public boolean m_45786_(Entity e) {
		double w = e.m_6095_().width / 2;
		for (int x = (int) Math.floor(e.m_20185_() - w); x <= (int) Math.floor(e.m_20185_() + w); x++)
			for (int y = (int) Math.floor(e.m_20186_()); y <= (int) Math.floor(e.m_20186_() + e.m_6095_().height); y++)
				for (int z = (int) Math.floor(e.m_20189_() - w); z <= (int) Math.floor(e.m_20189_() + w); z++)
					if (m_8055_(new BlockPos(x, y, z)).m_280555_()) return false;
		return true;
	}
}
