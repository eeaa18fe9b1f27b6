/*
 * Hides a block by swapping it for an invisible block whose Snapshot block entity holds the
 * original state and data, then puts the original back at a given tick. The hide method captures
 * the block and queues its position under the restore tick in a per-level queue. tickLevel drains
 * due positions in tick order, up to a fixed cap per call. A Snapshot also re-queues itself when
 * it loads from saved data or is loaded into a server level, so restores survive chunk unloads and
 * restarts.
 */
package garvolor;

import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

public class VanishingBlock extends BaseEntityBlock {
    /** Maximum restore operations processed per level per tick. */
    private static final int MAX_RESTORES_PER_TICK = 4096;

    /**
     * Per-level scheduling state. The time-bucketed map keeps work for the earliest restore
     * boundary contiguous, while a packed-position set tracks which blocks have pending work.
     */
    private static final class LevelQueue {
        /**
         * Sorted by restore tick, so firstEntry is always the earliest bucket. A bucket may hold
         * the same position more than once, because a position can be scheduled by hide, by load
         * and by onLoad.
         */
        final TreeMap<Long, LongArrayList> byTick = new TreeMap<>();
        /**
         * Packed positions are added when scheduled and removed when their work is dropped or
         * restored.
         */
        final LongOpenHashSet scheduled = new LongOpenHashSet();
    }

    /**
     * Weak keys let a level's queue go away once the level is no longer referenced elsewhere. The
     * map has no locking of its own.
     */
    private static final Map<ServerLevel, LevelQueue> QUEUES = new WeakHashMap<>();

    public VanishingBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50375_).m_60910_().m_60955_()
                .m_222994_()
                .m_60971_((s, l, p) -> false)
                .m_60960_((s, l, p) -> false));
    }

    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; }
    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new Snapshot(pos, state); }
    /**
     * Without a ticker, Snapshot.tick is not driven by the block entity; restores come from the
     * tickLevel queue.
     */
    @Override public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) { return null; }

    /**
     * Appends without checking for an existing entry, so duplicates are possible. They are
     * harmless: after the first restore the position no longer holds a Snapshot, and later copies
     * are dropped in tickLevel.
     */
    static void schedule(ServerLevel level, BlockPos pos, long tick) {
        long key = pos.m_121878_();
        LevelQueue queue = QUEUES.computeIfAbsent(level, ignored -> new LevelQueue());
        queue.scheduled.add(key);
        queue.byTick.computeIfAbsent(tick, ignored -> new LongArrayList()).add(key);
    }

    /** Drops pending restore work for a level. */
    public static void clearLevel(ServerLevel level) { QUEUES.remove(level); }

    /**
     * Walks buckets from the earliest tick until it reaches a bucket later than now or the cap.
     * Only real restores count toward the cap; dropped and requeued keys do not. For example, with
     * 5000 positions due, 4096 are restored on this call and 904 stay in the bucket for the next
     * call.
     */
    public static void tickLevel(ServerLevel level) {
        LevelQueue queue = QUEUES.get(level);
        if (queue == null || queue.byTick.isEmpty()) return;
        long now = level.m_46467_();
        int processed = 0;
        while (processed < MAX_RESTORES_PER_TICK && !queue.byTick.isEmpty()) {
            Map.Entry<Long, LongArrayList> entry = queue.byTick.firstEntry();
            if (entry.getKey() > now) break;
            LongArrayList due = entry.getValue();
            while (processed < MAX_RESTORES_PER_TICK && !due.isEmpty()) {
                // Taking from the end is cheap for an array list, so positions within one bucket
                // are handled last-in first-out.
                long key = due.removeLong(due.size() - 1);
                int x = BlockPos.m_121983_(key);
                int y = BlockPos.m_122008_(key);
                int z = BlockPos.m_122015_(key);
                // Shifting by 4 turns block coordinates into chunk coordinates (16 blocks per
                // chunk); x = -1 gives chunk -1. When the chunk is not available the key is
                // dropped, and the Snapshot re-queues itself when the chunk loads again.
                LevelChunk chunk = level.m_7726_().m_7131_(x >> 4, z >> 4);
                if (chunk == null) {
                    queue.scheduled.remove(key);
                    continue;
                }
                BlockPos pos = new BlockPos(x, y, z);
                if (!(chunk.m_7702_(pos) instanceof Snapshot be)) {
                    queue.scheduled.remove(key);
                    continue;
                }
                // The stored until wins over the bucket key. A requeue always goes into a later
                // bucket than the current one, because until is greater than now and the current
                // key is at most now, so this loop cannot spin on it.
                if (now >= be.until) {
                    queue.scheduled.remove(key);
                    be.restore();
                    processed++;
                } else {
                    // Not due yet: requeue under the snapshot's stored restore time.
                    queue.byTick.computeIfAbsent(be.until, ignored -> new LongArrayList()).add(key);
                }
            }
            // If the cap is hit partway through, the bucket stays in place and its remaining keys
            // are processed first on the next call.
            if (due.isEmpty()) queue.byTick.pollFirstEntry();
        }
    }

    /** Hides one block and schedules its exact restore time; returns false only when hiding did not happen. */
    public static boolean hide(ServerLevel level, BlockPos pos, long tick) {
        LevelChunk chunk = level.m_7726_().m_7131_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        if (chunk == null) return false;
        BlockState state = chunk.m_8055_(pos);
        // Refuses air, and blocks that are already hidden, so a Snapshot
        // never captures another Snapshot.
        if (state.m_60795_() || state.m_60713_(Content.VANISH.get())) return false;
        // The old block entity's data is saved before the Container call, so the snapshot holds
        // the contents as they were before the block was swapped.
        BlockEntity oldTile = chunk.m_7702_(pos);
        CompoundTag tile = oldTile == null ? null : oldTile.m_187480_();
        if (oldTile instanceof Container c) c.m_6211_();
        // Drop the old block entity before swapping in the hidden block.
        level.m_46747_(pos);
        level.m_7731_(pos, Content.VANISH.get().m_49966_(), 18);
        // If placing the hidden block produced no Snapshot, the original state goes back and the
        // saved data is reloaded into whatever block entity now exists.
        if (!(chunk.m_7702_(pos) instanceof Snapshot snapshot)) {
            // No snapshot was created; put the original block and its data back.
            level.m_7731_(pos, state, 3);
            if (tile != null && level.m_7702_(pos) != null) level.m_7702_(pos).m_142466_(tile);
            return false;
        }
        snapshot.original = state;
        snapshot.tile = tile;
        snapshot.until = tick;
        // Marks the chunk so the filled-in snapshot fields are saved with it.
        chunk.m_8092_(true);
        schedule(level, pos, tick);
        return true;
    }

    /** Holds the hidden block's state and data until its restore time. */
    public static class Snapshot extends BlockEntity {
        /**
         * Replaced by hide or by loaded data before it is used for a restore.
         */
        private BlockState original = Blocks.f_50016_.m_49966_();
        /**
         * tile stays null when the hidden block had no block entity. until is the game time at
         * which the restore is due.
         */
        private CompoundTag tile; private long until;
        public Snapshot(BlockPos pos, BlockState state) { super(Content.SNAPSHOT.get(), pos, state); }

        public static void tick(Level level, BlockPos pos, BlockState state, Snapshot b) {
            if (level.m_46467_() >= b.until) b.restore();
        }
        @Override
        public void onLoad() {
            super.onLoad();
            // Re-register the pending restore when the block entity loads.
            if (f_58857_ instanceof ServerLevel sl) schedule(sl, f_58858_, until);
        }
        /**
         * Does nothing without a level. Otherwise it writes back the original state and then loads
         * the saved data into the block entity that the state creates. Depending on the original
         * state's m_60807_ check, either that block entity or its chunk is marked for saving.
         */
        public void restore() {
            if (f_58857_ == null) return;
            f_58857_.m_7731_(f_58858_, original, 18);
            if (tile != null) {
                BlockEntity be = f_58857_.m_7702_(f_58858_);
                if (be != null) {
                    be.m_142466_(tile);
                    if (original.m_60807_()) be.m_6596_();
                    // Otherwise mark the chunk dirty so the restored data is saved.
                    else if (f_58857_ instanceof ServerLevel sl) {
                        LevelChunk chunk = sl.m_7726_().m_7131_(f_58858_.m_123341_() >> 4, f_58858_.m_123343_() >> 4);
                        if (chunk != null) chunk.m_8092_(true);
                    }
                }
                // Send the restored block to clients.
                f_58857_.m_7260_(f_58858_, Content.VANISH.get().m_49966_(), original, 3);
            }
        }
        /**
         * Saves everything needed to restore the block after the chunk is reloaded. tile is
         * written only when present.
         */
        @Override
        protected void m_183515_(CompoundTag nbt) {
            super.m_183515_(nbt);
            nbt.m_128365_("original", NbtUtils.m_129202_(original));
            if (tile != null) nbt.m_128365_("tile", tile);
            nbt.m_128356_("until", until);
        }
        @Override
        public void m_142466_(CompoundTag nbt) {
            super.m_142466_(nbt);
            original = NbtUtils.m_247651_(BuiltInRegistries.f_256975_.m_255303_(), nbt.m_128469_("original"));
            // Tag type 10 is an NBT compound. When the tag is missing, tile stays null and restore
            // skips the data step.
            tile = nbt.m_128425_("tile", 10) ? nbt.m_128469_("tile") : null;
            until = nbt.m_128454_("until");
            // Also re-queues here when the level is already a server level. A second queue entry
            // from onLoad is safe because of the duplicate handling in tickLevel.
            if (f_58857_ instanceof ServerLevel sl) schedule(sl, f_58858_, until);
        }
    }
}
