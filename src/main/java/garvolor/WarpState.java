/*
 * Applies warp rules to a server player, keeping event state in a WarpTheory compound inside the
 * player's persistent data and warp amounts in the saved research knowledge. That compound holds a
 * queue list of event ids plus integer counters keyed by event id, which add, decrement,
 * firstActive and charges read and write. purge ties the pieces together: it measures total warp,
 * queues events worth that amount, then removes the same amount from the stored warp.
 */
package garvolor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;

import tc4revival.aspect.TCAspects;
import tc4revival.content.WarpingGear;
import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;

public class WarpState {

/**
 * Creates the compound on first use, so every caller gets a writable tag.
 */
public static CompoundTag tag(ServerPlayer player) {
    CompoundTag data = player.getPersistentData();
    // 10 = compound tag type
    if (!data.m_128425_("WarpTheory", 10)) data.m_128365_("WarpTheory", new CompoundTag());
    return data.m_128469_("WarpTheory");
}

public static PlayerKnowledge knowledge(ServerPlayer player) {
    // Falls back to a fresh first-login knowledge when the saved data has no snapshot for this
    // player.
    return KnowledgeSavedData.get(player.f_8924_).snapshot(player.m_20148_())
        .orElseGet(() -> PlayerKnowledge.firstLogin(TCAspects.catalog(), player.m_217043_()::m_188503_));
}

public static int total(ServerPlayer player) {
    PlayerKnowledge knowledge = knowledge(player);
    // Summed in long and clamped to 0..Integer.MAX_VALUE: permanent 3 with multiplier 2, sticky 4,
    // temporary 1 and 2 from gear gives 13.
    long n = (long)knowledge.warp(PlayerKnowledge.WarpKind.PERMANENT) * WarpConfig.MULTIPLIER.get()
        + knowledge.warp(PlayerKnowledge.WarpKind.STICKY)
        + knowledge.warp(PlayerKnowledge.WarpKind.TEMPORARY)
        + WarpingGear.equipped(player);
    return (int)Math.max(0, Math.min(Integer.MAX_VALUE, n));
}

public static void remove(ServerPlayer player, int amount) {
    // amount is in the same units as total, which is why WarpRules.remove divides the permanent
    // share by the multiplier; gear warp is not reduced here.
    KnowledgeSavedData.get(player.f_8924_).update(player.m_20148_(), player.m_217043_()::m_188503_, knowledge -> {
        int[] next = WarpRules.remove(knowledge.warp(PlayerKnowledge.WarpKind.PERMANENT),
            knowledge.warp(PlayerKnowledge.WarpKind.STICKY), knowledge.warp(PlayerKnowledge.WarpKind.TEMPORARY),
            amount, WarpConfig.MULTIPLIER.get(), WarpConfig.PERMANENT.get());
        knowledge.setWarp(PlayerKnowledge.WarpKind.PERMANENT, next[0]);
        knowledge.setWarp(PlayerKnowledge.WarpKind.STICKY, next[1]);
        knowledge.setWarp(PlayerKnowledge.WarpKind.TEMPORARY, next[2]);
        knowledge.setWarpCounter(knowledge.totalWarp());
        return null;
    });
}

public static WarpRules.Event queueOne(ServerPlayer player, int severity) {
    WarpRules.Event event = WarpRules.choose(severity, WarpConfig.enabled(), player.m_217043_()::m_188503_);
    if (event != null) queue(player, event.id());
    return event;
}

public static void queue(ServerPlayer player, String id) {
    CompoundTag t = tag(player);
    // 8 = string tag type
    ListTag q = t.m_128437_("queue", 8);
    q.add(StringTag.m_129297_(id));
    t.m_128365_("queue", q);
}

public static String dequeue(ServerPlayer player) {
    ListTag q = tag(player).m_128437_("queue", 8);
    ArrayList<Integer> available = new ArrayList<>();
    for (int i = 0; i < q.size(); i++) {
        // Ids with no definition, or not allowed by config, stay in the queue untouched. One
        // allowed entry is removed at random and returned, or null comes back when there is none.
        WarpRules.Event def = WarpRules.find(q.m_128778_(i));
        if (def != null && WarpConfig.allowed(def)) available.add(i);
    }
    return available.isEmpty() ? null
        : q.remove(available.get(player.m_217043_().m_188503_(available.size())).intValue()).m_7916_();
}

public static void purge(ServerPlayer player) {
    // The total is read before removal, so the queued events are paid for by the warp that is then
    // taken away.
    int amount = total(player);
    List<String> events = WarpRules.purgeQueue(amount, WarpConfig.enabled(), player.m_217043_()::m_188503_);
    // With DISABLE_REBOUND set, nothing is queued, yet warp is still removed.
    if (!WarpConfig.DISABLE_REBOUND.get()) events.forEach(id -> queue(player, id));
    remove(player, amount);
}

public static void add(ServerPlayer player, String key, int amount) {
    CompoundTag t = tag(player);
    // Adds in long and saturates at Integer.MAX_VALUE.
    t.m_128405_(key, (int)Math.min(Integer.MAX_VALUE, (long)t.m_128451_(key) + amount));
}

static String firstActive(ServerPlayer player, String behavior) {
    CompoundTag state = tag(player);
    // Keys are scanned in sorted order, so among several active ids with the same behavior the
    // alphabetically first one wins. Keys that are not event ids, such as queue, are skipped
    // because find returns null for them.
    return state.m_128431_().stream().sorted().filter(id -> {
        WarpRules.Event def = WarpRules.find(id);
        return def != null && WarpConfig.allowed(def) && def.behavior().equals(behavior)
            && state.m_128451_(id) > 0;
    }).findFirst().orElse(null);
}

static int charges(ServerPlayer player, String behavior) {
    long sum = 0;
    for (String id : tag(player).m_128431_()) {
        WarpRules.Event def = WarpRules.find(id);
        if (def != null && WarpConfig.allowed(def) && def.behavior().equals(behavior))
            sum += Math.max(0, tag(player).m_128451_(id));
    }
    return (int)Math.min(Integer.MAX_VALUE, sum);
}

public static void decrement(ServerPlayer player, String key, int amount) {
    CompoundTag t = tag(player);
    int n = t.m_128451_(key) - amount;
    // Removing the key at zero or below keeps firstActive and charges from seeing it.
    if (n > 0) t.m_128405_(key, n); else t.m_128473_(key);
}
}
