/*
 * Server-side Forge event handlers and helpers for warp events, which are timed misfortunes
 * inflicted on a player who carries warp. On each END-phase player tick, tickPlayer may roll
 * against the player's warp and queue an event through WarpState, later dequeues one and starts it
 * through start, and then calls runActive. runActive ticks every active event, each held as an int
 * charge counter in the player's WarpState tag. start and runActive look events up in WarpRules
 * and hand them to a WarpEventTypes behavior; startBuiltin and tickBuiltin implement the built-in
 * kinds, and a tick that reports true uses up one charge. The fallReturn and fallUntil keys in the
 * same tag are spared by every clear, so a pending fall can still send the player back, while
 * WarpNetwork messages keep the client's view in step.
 */
package garvolor;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import tc4revival.content.WarpLoginProtection;
import tc4revival.research.PlayerKnowledge;

public class WarpEvents {

    /**
     * Sends the player the translatable text "chat.warptheory." + key, styled with the dark purple
     * and italic chat formatting.
     */
    public static void message(ServerPlayer p, String key) {
        p.m_213846_(Component.m_237115_("chat.warptheory." + key).m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));
    }

    /**
     * On a death clone the WarpTheory compound is dropped, so active events and queued state do
     * not carry over to the respawned player. On any other clone, such as a dimension return, the
     * original's compound is carried onto the new entity, but only when the original had one.
     */
    @SubscribeEvent
    public static void clone(PlayerEvent.Clone e) {
        if (e.isWasDeath()) e.getEntity().getPersistentData().m_128473_("WarpTheory");
        else if (e.getOriginal().getPersistentData().m_128441_("WarpTheory"))
            e.getEntity().getPersistentData().m_128365_("WarpTheory", e.getOriginal().getPersistentData().m_128469_("WarpTheory").m_6426_());
    }

    /**
     * A respawn that is not the end-conquered return tells the client to drop all warp visuals,
     * matching the state wiped on death in clone.
     */
    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent e) {
        if (!e.isEndConquered() && e.getEntity() instanceof ServerPlayer p) WarpNetwork.send(p, "clear", BlockPos.f_121853_, 0);
    }

    /**
     * On the player's first input after login, the client is sent the current "ears" charge count,
     * so the client can restore that effect after a reconnect.
     */
    @SubscribeEvent
    public static void firstInput(WarpLoginProtection.FirstInputEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) WarpNetwork.send(player, "ears", BlockPos.f_121853_, WarpState.charges(player, "ears"));
    }

    /**
     * A sync for a single joining player targets only that player; a reload sync (no player given)
     * goes to everyone in the player list. Each one gets 1 or 0 depending on WarpConfig.EASY.
     */
    @SubscribeEvent
    public static void definitions(OnDatapackSyncEvent e) {
        for (ServerPlayer p : e.getPlayer() == null ? e.getPlayerList().m_11314_() : List.of(e.getPlayer()))
            WarpNetwork.send(p, "easy_recipes", BlockPos.f_121853_, WarpConfig.EASY.get() ? 1 : 0);
    }

    @SubscribeEvent
    public static void commands(RegisterCommandsEvent e) {
        // The command tree is /warptheory event <players> <event> and /warptheory clear <players>,
        // and both subcommands need permission level 2.
        e.getDispatcher().register(Commands.m_82127_("warptheory")
            .requires(s -> s.m_6761_(2))
            .then(Commands.m_82127_("event")
                .then(Commands.m_82129_("players", EntityArgument.m_91470_())
                    .then(Commands.m_82129_("event", StringArgumentType.greedyString())
                        .suggests((c,b) -> { WarpRules.EVENTS.forEach(x -> b.suggest(x.id())); return b.buildFuture(); })
                        .executes(c -> {
                            // The greedy string argument takes the rest of the input as the event
                            // id, and the suggestions offer every id in WarpRules.EVENTS.
                            String id = StringArgumentType.getString(c, "event");
                            // An unknown id fails the command with 0 before any player is touched.
                            if (WarpRules.find(id) == null) return 0;
                            int n = 0;
                            // The result is how many of the selected players actually had the
                            // event started, for example 3 selected players with 1 refused by
                            // start gives 2.
                            for (ServerPlayer p : EntityArgument.m_91477_(c, "players")) if (start(p, id)) n++;
                            return n;
                        }))))
            .then(Commands.m_82127_("clear")
                .then(Commands.m_82129_("players", EntityArgument.m_91470_())
                    .executes(c -> {
                        // Each selected player loses every key except the two fall keys, so any
                        // active charges and other keys are wiped, and the client is then told to
                        // clear its visuals.
                        for (ServerPlayer p : EntityArgument.m_91477_(c, "players")) {
                            // pending fall return data is kept
                            WarpState.tag(p).m_128431_().removeIf(k -> !k.equals("fallReturn") && !k.equals("fallUntil"));
                            WarpNetwork.send(p, "clear", BlockPos.f_121853_, 0);
                        }
                        // Returns 1 whatever number of players was cleared.
                        return 1;
                    }))));
    }

    @SubscribeEvent
    public static void levelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase on a server level advances VanishingBlock, so blocks hidden by
        // beginFall are processed once per level tick.
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) {
            VanishingBlock.tickLevel(level);
        }
    }

    @SubscribeEvent
    public static void levelUnload(LevelEvent.Unload event) {
        // Drops VanishingBlock's bookkeeping for a server level being unloaded.
        if (event.getLevel() instanceof ServerLevel level) VanishingBlock.clearLevel(level);
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, only for living server players in the END phase.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer p) || !p.m_6084_()) return;
        tickPlayer(p);
    }

    /**
     * Both the WarpConfig.ENABLED switch and the other mod's own effectsAllowed check must pass;
     * this check gates start and the queueing and dequeueing in tickPlayer.
     */
    public static boolean effectsAllowed(ServerPlayer p) { return WarpConfig.ENABLED.get() && tc4revival.content.WarpEvents.effectsAllowed(p); }

    public static void tickPlayer(ServerPlayer p) {
        // A player with no warp left has every key except the fall pair removed. The "clear"
        // message is sent only when something besides those keys was actually present, so it goes
        // out once and not every tick.
        if (WarpState.knowledge(p).totalWarp() <= 0) {
            CompoundTag state = WarpState.tag(p);
            boolean clearing = state.m_128431_().stream().anyMatch(k -> !k.equals("fallReturn") && !k.equals("fallUntil"));
            state.m_128431_().removeIf(k -> !k.equals("fallReturn") && !k.equals("fallUntil"));
            if (clearing)
                WarpNetwork.send(p, "clear", BlockPos.f_121853_, 0);
            // Called here as well, because this branch returns before runActive would normally do
            // it.
            returnFromFall(p);
            return;
        }
        // Spectators get no new or running events, but a pending fall still returns them.
        if (p.m_5833_()) {
            returnFromFall(p);
            return;
        }
        if (effectsAllowed(p)) {
            // Every 2000 ticks of the player's tick counter, the roll passes when nextInt(100) is
            // at most sqrt(warp). For example, warp 25 gives sqrt 5, so the values 0 to 5 pass, a
            // 6 in 100 chance; warp 10000 or more always passes.
            if (p.f_19797_ > 0 && p.f_19797_ % 2_000 == 0) {
                int warp = WarpState.total(p);
                if (warp > 0 && p.m_217043_().m_188503_(100) <= Math.sqrt(warp)) {
                    WarpRules.Event e = WarpState.queueOne(p, warp);
                    // The queued event's cost is paid only from temporary warp, capped at what is
                    // there. For example, cost 5 with 3 temporary warp removes 3.
                    if (e != null) WarpState.remove(p, Math.min(e.cost(), WarpState.knowledge(p).warp(PlayerKnowledge.WarpKind.TEMPORARY)));
                }
            }
            // Every 20 ticks, on a coin flip, one queued id is taken and started; if start refuses
            // it, that id is not requeued here.
            if (p.f_19797_ % 20 == 0 && p.m_217043_().m_188499_()) {
                String id = WarpState.dequeue(p);
                if (id != null) start(p, id);
            }
        }
        // Runs even when effects are not allowed, so events already active keep ticking down.
        runActive(p);
    }

    public static boolean start(ServerPlayer p, String id) {
        // A start is refused when effects are off, the id is unknown, WarpConfig forbids the
        // event, or no behavior is registered for its kind; otherwise the behavior's own result is
        // returned.
        if (!effectsAllowed(p)) return false;
        WarpRules.Event def = WarpRules.find(id);
        if (def == null || !WarpConfig.allowed(def)) return false;
        WarpEventTypes.Behavior behavior = WarpEventTypes.get(def.behavior());
        return behavior != null && behavior.start(p, def);
    }

    static boolean startBuiltin(ServerPlayer p, WarpRules.Event definition) {
        // The id names the configured event, while kind (its behavior) picks the code path, so
        // several ids can share one kind and their charges are stored under the id.
        String id = definition.id(), kind = definition.behavior();
        RandomSource r = p.m_217043_();
        ServerLevel level = p.m_284548_();
        CompoundTag t = WarpState.tag(p);
        // Decay and swamp refuse to start while the other kind is active, and a fall refuses while
        // a previous fall's return point is still stored.
        if (kind.equals("decay") && WarpState.firstActive(p, "swamp") != null || kind.equals("swamp") && WarpState.firstActive(p, "decay") != null
            || kind.equals("fall") && t.m_128441_("fallReturn")) return false;
        switch (kind) {
            case "poison", "nausea", "jump", "blind" -> {
                MobEffect effect = switch (kind) {
                    case "poison" -> MobEffects.f_19614_;
                    case "nausea" -> MobEffects.f_19604_;
                    case "jump" -> MobEffects.f_19603_;
                    default -> MobEffects.f_19610_;
                };
                // Effect kinds stack their duration: 400 ticks are added to whatever remains of
                // the same effect, so with 150 ticks left the new effect lasts 550. Jump uses
                // amplifier 20, the others amplifier 0.
                MobEffectInstance old = p.m_21124_(effect);
                MobEffectInstance next = new MobEffectInstance(effect, 400 + (old == null ? 0 : old.m_19557_()),
                    kind.equals("jump") ? 20 : 0);
                // With an empty curative item list, no curative item can end the effect early.
                next.setCurativeItems(new ArrayList<>());
                p.m_7292_(next);
            }
            case "fall" -> beginFall(p);
            case "rain" -> {
                // Rain refuses, and so sends no message, when startRain reports the weather flag
                // is already set.
                if (!startRain(level))
                    return false;
            }
            case "bats", "friend", "wither", "livestock", "lightning", "decay", "swamp",
                 "blink", "wind", "chests", "acceleration", "fakeexplosion", "fakecreeper",
                 "ears", "blood", "tongue" -> {
                // Charged kinds store a rolled charge count under the event id, and runActive then
                // spends the charges.
                WarpState.add(p, id, definition.roll(r));
                // Ears also pushes the new charge total to the client right away.
                if (kind.equals("ears"))
                    WarpNetwork.send(p, "ears", BlockPos.f_121853_, WarpState.charges(p, "ears"));
                // The fake sound kinds return before the chat message, so the player gets no hint
                // that the sounds are not real.
                if (kind.equals("fakeexplosion") || kind.equals("fakecreeper"))
                    return true;
            }
            // Any other kind is not built in and is refused.
            default -> { return false; }
        }
        // The message key is the kind, not the event id.
        message(p, kind);
        return true;
    }

    public static void runActive(ServerPlayer p) {
        // The return check runs before the spectator, login and zero-warp exits, so a due fall
        // return still happens in those states.
        if (!p.m_6084_()) return;
        returnFromFall(p);
        if (p.m_5833_() || WarpLoginProtection.isWaiting(p) || WarpState.knowledge(p).totalWarp() <= 0) return;
        CompoundTag state = WarpState.tag(p);
        // The keys are iterated over a snapshot, since decrementing a charge can remove its key
        // from the tag during the loop.
        for (String id : List.copyOf(state.m_128431_())) {
            WarpRules.Event def = WarpRules.find(id);
            // Only int entries (NBT type 3) are charge counters, so the compound fallReturn and
            // the long fallUntil are skipped, as are ids that are unknown or disabled.
            if (def == null || !WarpConfig.allowed(def) || !state.m_128425_(id, 3)) continue;
            WarpEventTypes.Behavior behavior = WarpEventTypes.get(def.behavior());
            // One charge is spent only on ticks where the behavior reports it did something.
            if (behavior != null && behavior.tick(p, def)) WarpState.decrement(p, id, 1);
        }
    }

    static boolean tickBuiltin(ServerPlayer p, WarpRules.Event def) {
        CompoundTag t = WarpState.tag(p);
        ServerLevel level = p.m_284548_();
        RandomSource r = p.m_217043_();
        String id = def.id(), kind = def.behavior();
        boolean done = false;
        switch (kind) {
            // Spawn kinds finish a charge only when an entity was actually added.
            case "bats", "friend", "wither", "livestock" -> done = spawn(p, kind);
            case "lightning" -> {
                // Lightning picks a spot 0 to 2 blocks away on each horizontal axis at the
                // player's height, and strikes there only on a 1 in 100 roll when m_45527_ passes
                // for that spot.
                BlockPos pos = p.m_20183_().m_7918_(r.m_188503_(3) - r.m_188503_(3), 0, r.m_188503_(3) - r.m_188503_(3));
                if (r.m_188503_(100) == 0 && level.m_45527_(pos)) { lightning(level, pos); done = true; }
            }
            case "decay" -> done = decay(p);
            case "swamp" -> done = swamp(p);
            // Blink tries to teleport once every 20 game ticks and spends a charge only when a
            // spot was found.
            case "blink" -> { if (level.m_46467_() % 20 == 0) done = blink(p); }
            case "wind" -> {
                if (level.m_46467_() % 20 == 0 && r.m_188499_()) {
                    // Wind, tried every 20 ticks on a coin flip, pushes the player by up to ±1
                    // horizontally and 0 to 1 upward. The motion packet is sent because the
                    // server-side change alone would not move the client.
                    p.m_5997_(r.m_188500_() - r.m_188500_(), r.m_188500_(), r.m_188500_() - r.m_188500_());
                    p.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(p));
                    done = true;
                }
            }
            // Chests acts every 10 ticks, but chests() reports done only when it played a sound.
            case "chests" -> { if (level.m_46467_() % 10 == 0) done = chests(p); }
            // Acceleration adds 2 to the value read by m_46468_ on every tick, so each charge
            // lasts one tick.
            case "acceleration" -> { level.m_8615_(level.m_46468_() + 2); done = true; }
            case "fakeexplosion", "fakecreeper" -> {
                if (level.m_46467_() % 20 == 0) {
                    // Every 20 ticks a fake sound plays at the position from fakeSoundPosition,
                    // using the hostile sound category.
                    Vec3 pos = fakeSoundPosition(p, kind);
                    level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, kind.equals("fakeexplosion") ? SoundEvents.f_11913_ : SoundEvents.f_11837_, SoundSource.HOSTILE, 1, 1);
                    done = true;
                }
            }
            // Tongue is spent by chat and ears does nothing on the server tick, so their charges
            // are never decremented here.
            case "tongue", "ears" -> {}
            case "blood" -> {
                // Blood decrements its own charges and leaves done false, so runActive does not
                // take a second charge. The loop makes up to 6 tries and stops early once the
                // charges run out.
                for (int i = 0; i < 6 && t.m_128441_(id); i++) {
                    BlockPos pos = random(p, 8);
                    // A mark needs a loaded spot with air above it and a block that is not air and
                    // passes m_280555_; the client is sent the position above that block.
                    if (!level.m_46805_(pos) || !level.m_46859_(pos.m_7494_())
                        || level.m_8055_(pos).m_60795_() || !level.m_8055_(pos).m_280555_()) continue;
                    WarpNetwork.send(p, "blood", pos.m_7494_(), 0);
                    WarpState.decrement(p, id, 1);
                    // When the last charge is used, the client is told to remove the blood marks.
                    if (!t.m_128441_(id)) WarpNetwork.send(p, "clear_blood", BlockPos.f_121853_, 0);
                }
            }
        }
        return done;
    }

    private static void returnFromFall(ServerPlayer p) {
        CompoundTag t = WarpState.tag(p);
        // Does nothing until the game time reaches the stored fallUntil; until then the player
        // stays wherever the fall took them.
        if (!t.m_128441_("fallReturn") || p.m_9236_().m_46467_() < t.m_128454_("fallUntil")) return;
        CompoundTag pos = t.m_128469_("fallReturn");
        // Moves the player back to the exact saved coordinates and zeroes f_19789_; both fall keys
        // are then removed so the return happens once.
        p.m_6021_(pos.m_128459_("x"), pos.m_128459_("y"), pos.m_128459_("z"));
        p.f_19789_ = 0;
        t.m_128473_("fallReturn"); t.m_128473_("fallUntil"); blinkParticles(p);
    }

    private static BlockPos random(ServerPlayer p, int range) {
        RandomSource r = p.m_217043_();
        // Each axis offset is nextInt(range) - nextInt(range), so range 8 gives offsets from -7 to
        // 7, with small offsets the most likely.
        return p.m_20183_().m_7918_(r.m_188503_(range) - r.m_188503_(range),
                r.m_188503_(range) - r.m_188503_(range), r.m_188503_(range) - r.m_188503_(range));
    }

    public static Vec3 fakeSoundPosition(ServerPlayer p, String id) {
        if (id.equals("fakeexplosion")) {
            RandomSource r = p.m_217043_();
            // The explosion is placed at the player's truncated block position plus an offset of
            // -8 to 7 on each axis.
            return new Vec3((int) p.m_20185_() + r.m_188503_(16) - 8,
                (int) p.m_20186_() + r.m_188503_(16) - 8,
                (int) p.m_20189_() + r.m_188503_(16) - 8);
        }
        // The creeper sound is offset by 2·sin(90° − yaw) along the yaw direction, subtracted. For
        // yaw 0, distance is 2 and the sound lands 2 blocks toward −z; for yaw 90, distance is 0
        // and it plays at the player.
        double yaw = p.m_6080_();
        double distance = 2 * Math.sin(Math.toRadians(90 - yaw));
        return new Vec3(p.m_20185_() - distance * Math.sin(Math.toRadians(yaw)), p.m_20186_(),
            p.m_20189_() - distance * Math.cos(Math.toRadians(yaw)));
    }

    private static boolean spawn(ServerPlayer p, String id) {
        ServerLevel level = p.m_284548_(); RandomSource r = p.m_217043_();
        // Spawning makes up to 6 tries; friend and wither search within ±3 blocks, the rest within
        // ±7.
        for (int i = 0; i < 6; i++) {
            BlockPos pos = random(p, id.equals("friend") || id.equals("wither") ? 4 : 8);
            // The spot must be loaded and air; every kind except bats also needs the block above
            // it to be air, giving room for a two-block-tall entity.
            if (!level.m_46805_(pos) || !level.m_46859_(pos) || !id.equals("bats") && !level.m_46859_(pos.m_7494_())) continue;
            Entity entity;
            if (id.equals("livestock")) {
                boolean clear = true;
                // Livestock needs 26 air blocks straight up, from the spot to 25 above it, and
                // spawns at the top of that column.
                for (int y = 0; y <= 25; y++) if (!level.m_46859_(pos.m_6630_(y))) { clear = false; break; }
                if (!clear) continue;
                pos = pos.m_6630_(25); entity = livestockType(r).m_20615_(level);
            } else entity = switch (id) {
                case "bats" -> EntityType.f_20549_.m_20615_(level);
                case "friend" -> Content.FRIEND.get().m_20615_(level);
                default -> EntityType.f_20496_.m_20615_(level);
            };
            // A null entity from the type factory counts as a failed try.
            if (entity == null) continue;
            // The entity gets a random offset within its block and a random yaw in 0 to 360.
            entity.m_7678_(pos.m_123341_() + r.m_188500_(), pos.m_123342_() + r.m_188500_(),
                pos.m_123343_() + r.m_188500_(), r.m_188501_() * 360, 0);
            if (id.equals("wither")) {
                // A wither also needs a block below passing m_280555_ and a pass from m_45786_,
                // checked after positioning and before the strike, sound and particle effects.
                if (!level.m_8055_(pos.m_7495_()).m_280555_() || !level.m_45786_(entity)) continue;
                ((WitherBoss) entity).m_31506_(); lightning(level, pos);
                level.m_5594_(null, pos, SoundEvents.f_11913_, SoundSource.HOSTILE, 4, (1 + (r.m_188501_() - r.m_188501_()) * 0.2f) * 0.7f);
                level.m_8767_(ParticleTypes.f_123812_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1, 0, 0, 0, 0);
            }
            // The friend is named by FriendNames.compose and has m_21530_ applied before being
            // added.
            if (id.equals("friend")) { entity.m_6593_(Component.m_237113_(FriendNames.compose(r))); ((Mob) entity).m_21530_(); }
            // A spot where the level refuses the entity counts as a failed try; on success m_8032_
            // is applied to mobs and the method reports true.
            if (!level.m_7967_(entity)) continue;
            if (entity instanceof Mob m) m.m_8032_(); return true;
        }
        return false;
    }

    private static void lightning(ServerLevel level, BlockPos pos) {
        // The bolt is placed at the center of the block position, and a null bolt is skipped.
        LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
        if (bolt != null) { bolt.m_20219_(Vec3.m_82539_(pos)); level.m_7967_(bolt); }
    }

    private static boolean blink(ServerPlayer p) {
        ServerLevel l = p.m_284548_(); RandomSource r = p.m_217043_();
        // Blink makes up to 8 tries within ±15 blocks, needing two air blocks above a floor that
        // passes m_280555_.
        for (int i = 0; i < 8; i++) {
            BlockPos pos = random(p, 16);
            if (!l.m_46805_(pos) || !l.m_46859_(pos) || !l.m_46859_(pos.m_7494_()) || !l.m_8055_(pos.m_7495_()).m_280555_()) continue;
            // The player is teleported inside the chosen block column with a random yaw in -360 to
            // 360 and a random pitch in -90 to 90.
            p.m_8999_(l, pos.m_123341_() + r.m_188500_(), pos.m_123342_(), pos.m_123343_() + r.m_188500_(),
                (r.m_188501_() - r.m_188501_()) * 360, (r.m_188501_() - r.m_188501_()) * 90);
            blinkParticles(p); return true;
        }
        return false;
    }

    private static void blinkParticles(ServerPlayer p) {
        // Shared by blink and the fall return; the client gets the blink effect through
        // WarpNetwork and the sound plays at the player's new position.
        WarpNetwork.blink(p);
        p.m_9236_().m_5594_(null, p.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1, 1);
    }

    private static void beginFall(ServerPlayer p) {
        // The return point and a fallUntil of 80 game ticks ahead are stored before any blocks are
        // hidden, so returnFromFall and VanishingBlock work from the same deadline.
        ServerLevel l = p.m_284548_(); CompoundTag t = WarpState.tag(p), back = new CompoundTag();
        back.m_128347_("x", p.m_20185_()); back.m_128347_("y", p.m_20186_()); back.m_128347_("z", p.m_20189_());
        t.m_128365_("fallReturn", back); long until = l.m_46467_() + 80; t.m_128356_("fallUntil", until);
        BlockPos origin = p.m_20183_();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int minY = l.m_141937_(), maxY = l.m_151558_();
        // Covers the 10 by 10 columns from origin − 5 to origin + 4 on x and z, through the
        // level's whole height, one section at a time.
        for (int x = origin.m_123341_() - 5; x < origin.m_123341_() + 5; x++) {
            for (int z = origin.m_123343_() - 5; z < origin.m_123343_() + 5; z++) {
                // Chunks that m_7131_ returns as null are skipped, so only blocks in loaded chunks
                // vanish.
                LevelChunk chunk = l.m_7726_().m_7131_(x >> 4, z >> 4);
                if (chunk == null) continue;
                LevelChunkSection[] sections = chunk.m_7103_();
                for (int secIdx = 0; secIdx < sections.length; secIdx++) {
                    LevelChunkSection section = sections[secIdx];
                    if (section.m_188008_()) continue; // skip empty sections
                    // baseY is the lowest block y of the section, and the range is clamped to the
                    // level's build limits.
                    int baseY = chunk.m_151568_(secIdx) << 4;
                    int yStart = Math.max(minY, baseY), yEnd = Math.min(maxY, baseY + 16);
                    for (int y = yStart; y < yEnd; y++) {
                        // Coordinates are masked to 0 to 15 inside the section; for example y = −5
                        // becomes 11 in the section covering −16 to −1. Air is not hidden.
                        if (section.m_62982_(x & 0xF, y & 0xF, z & 0xF).m_60795_()) continue;
                        pos.m_122178_(x, y, z);
                        VanishingBlock.hide(l, pos, until);
                    }
                }
            }
        }
        l.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1, 1);
    }

    public static EntityType<?> livestockType(RandomSource random) {
        // Picks one of the three listed entity types with equal chance.
        return List.of(EntityType.f_20557_, EntityType.f_20510_, EntityType.f_20520_)
            .get(random.m_188503_(3));
    }

    public static boolean startRain(ServerLevel level) {
        ServerLevelData weather = (ServerLevelData) level.m_6106_();
        // Refuses when m_6534_ already reports true; otherwise both weather flags are set.
        if (weather.m_6534_()) return false;
        weather.m_5565_(true); weather.m_5557_(true);
        return true;
    }

    /**
     * Returns the chest block entities in loaded chunks between y-8 and y+8
     * whose squared distance to the center is at most 64.
     */
    public static List<ChestBlockEntity> nearbyChests(ServerLevel level, BlockPos center) {
        ArrayList<ChestBlockEntity> found = new ArrayList<>();
        // The chunk range covers ±8 blocks; for example, center x 100 spans 92 to 108, so chunk
        // columns 5 to 6.
        int minCx = (center.m_123341_() - 8) >> 4, maxCx = (center.m_123341_() + 8) >> 4;
        int minCz = (center.m_123343_() - 8) >> 4, maxCz = (center.m_123343_() + 8) >> 4;
        int minY = center.m_123342_() - 8, maxY = center.m_123342_() + 8;
        for (int cx = minCx; cx <= maxCx; cx++) for (int cz = minCz; cz <= maxCz; cz++) {
            LevelChunk chunk = level.m_7726_().m_7131_(cx, cz); if (chunk == null) continue;
            for (Map.Entry<BlockPos, BlockEntity> entry : chunk.m_62954_().entrySet())
                if (entry.getValue() instanceof ChestBlockEntity chest) {
                    BlockPos pos = entry.getKey();
                    // The y window and the squared distance of at most 64 (radius 8) are both
                    // checked, because the chunk scan also returns chests outside the radius.
                    if (pos.m_123342_() >= minY && pos.m_123342_() <= maxY
                        && pos.m_123331_(center) <= 64) found.add(chest);
                }
        }
        return found;
    }

    /** Swaps one random slot of each container; returns whether a non-empty stack was moved. */
    public static boolean shuffleChestContents(RandomSource random, Container first, Container second) {
        // A container with no slots cannot take part, so nothing is swapped.
        if (first.m_6643_() == 0 || second.m_6643_() == 0) return false;
        int firstSlot = random.m_188503_(first.m_6643_()), secondSlot = random.m_188503_(second.m_6643_());
        ItemStack firstStack = first.m_8020_(firstSlot), secondStack = second.m_8020_(secondSlot);
        // Both stacks must be allowed in their new slots, or neither is moved.
        if (!first.m_7013_(firstSlot, secondStack) || !second.m_7013_(secondSlot, firstStack)) return false;
        first.m_6836_(firstSlot, secondStack); second.m_6836_(secondSlot, firstStack);
        // Both containers are marked changed after the swap.
        first.m_6596_(); second.m_6596_();
        // Swapping two empty slots changes nothing visible and reports false.
        return !firstStack.m_41619_() || !secondStack.m_41619_();
    }

    /** Tries a second swap when the first one moved nothing. */
    public static void shuffleChests(RandomSource random, Container first, Container second) {
        // At most two attempts are made, and the second result is not reported.
        if (!shuffleChestContents(random, first, second)) shuffleChestContents(random, first, second);
    }

    private static boolean chests(ServerPlayer p) {
        ServerLevel level = p.m_284548_();
        List<ChestBlockEntity> chests = nearbyChests(level, p.m_20183_());
        if (chests.isEmpty()) return false;
        RandomSource random = p.m_217043_();
        // first and second are drawn independently, so they can be the same chest, in which case
        // two of its own slots are swapped.
        ChestBlockEntity first = chests.get(random.m_188503_(chests.size()));
        ChestBlockEntity second = chests.get(random.m_188503_(chests.size()));
        // The sound plays on a 1 in 10 roll, at one of the two chests chosen by a coin flip, and
        // decides whether a charge is spent; the shuffle itself happens whether or not it plays.
        boolean sounded = random.m_188503_(10) == 0;
        if (sounded) { boolean opening = random.m_188499_(); BlockPos pos = (opening ? first : second).m_58899_();
            level.m_6263_(null, pos.m_123341_(), pos.m_123342_() + 0.5, pos.m_123343_(),
                opening ? SoundEvents.f_11749_ : SoundEvents.f_11747_, SoundSource.BLOCKS, 0.5f, 0.9f + random.m_188501_() * 0.1f); }
        shuffleChests(random, first, second);
        return sounded;
    }

    private static boolean exposed(ServerLevel level, BlockPos pos) {
        // True as soon as any of the six neighbours fails m_280555_; a block enclosed on all sides
        // is never touched by decay or swamp.
        for (Direction d : Direction.values()) if (!level.m_8055_(pos.m_121945_(d)).m_280555_()) return true; return false;
    }

    public static BlockState decayState(BlockState old) {
        // The explicit mapping wins; otherwise blocks in tag f_13035_ and plantable blocks become
        // Blocks.f_50016_, and anything else has no decayed form.
        BlockState mapped = decayMappingState(old);
        if (mapped != null) return mapped;
        return old.m_204336_(BlockTags.f_13035_) || old.m_60734_() instanceof IPlantable
            ? Blocks.f_50016_.m_49966_() : null;
    }

    /** Maps a block to its decayed form, or {@code null} when it has none. */
    public static BlockState decayMappingState(BlockState old) {
        // The checks run top to bottom and the first match wins, so a block caught by an earlier
        // tag never reaches a later branch. Several outputs are themselves inputs, so repeated
        // decay walks a block through a chain of steps.
        Block block = old.m_60734_(), to = null;
        if (old.m_204336_(BlockTags.f_13106_) || block == Blocks.f_50180_ || block == Blocks.f_50181_) to = Blocks.f_50493_;
        else if (block == Blocks.f_50440_ || block == Blocks.f_50599_) to = Blocks.f_50493_;
        else if (block == Blocks.f_50493_ || block == Blocks.f_50546_ || block == Blocks.f_50062_ || block == Blocks.f_49994_
                 || block == Blocks.f_50129_ || block == Blocks.f_50135_) to = Blocks.f_49992_;
        else if (block == Blocks.f_50069_ || block == Blocks.f_49991_ || block == Blocks.f_50134_
                 || block == Blocks.f_50259_ || block == Blocks.f_50080_ || block == Blocks.f_50141_) to = Blocks.f_50652_;
        else if (block == Blocks.f_50652_) to = Blocks.f_49994_;
        else if (block == Blocks.f_49992_ || block == Blocks.f_49993_ || block == Blocks.f_49990_
                 || block == Blocks.f_50125_) to = Blocks.f_50016_;
        else if (block == Blocks.f_50126_ || block == Blocks.f_50127_) to = Blocks.f_49990_;
        else if (block == Blocks.f_50195_) to = Blocks.f_50440_;
        else if (old.m_204336_(BlockTags.f_198156_)) to = block == Blocks.f_50352_ ? Blocks.f_50129_ : Blocks.f_50352_;
        else if (block == Blocks.f_50331_) to = Blocks.f_50134_;
        else if (old.m_204336_(BlockTags.f_144262_) || old.m_204336_(BlockTags.f_144259_)
                 || old.m_204336_(BlockTags.f_144263_) || old.m_204336_(BlockTags.f_13043_)
                 || old.m_204336_(BlockTags.f_144258_) || old.m_204336_(BlockTags.f_144261_)
                 || old.m_204336_(BlockTags.f_144260_)) to = Blocks.f_50069_;
        // Returns the default state of the target, so properties of the old block are not kept.
        return to == null ? null : to.m_49966_();
    }

    private static boolean decay(ServerPlayer p) {
        // Decay targets a random spot within ±7, skips spots with block entities or with no
        // exposed face, and sets the block with flag 3.
        ServerLevel l = p.m_284548_(); BlockPos pos = random(p, 8);
        if (!l.m_46805_(pos) || !exposed(l, pos) || l.m_7702_(pos) != null) return false;
        BlockState old = l.m_8055_(pos), replacement = decayState(old); if (replacement == null) return false;
        boolean result = l.m_7731_(pos, replacement, 3);
        // When the block is replaced by air, level event 2001 is fired with the old state's id at
        // that spot.
        if (result && replacement.m_60795_()) l.m_46796_(2001, pos, Block.m_49956_(old));
        return result;
    }

    private static boolean swamp(ServerPlayer p) { return swampAt(p.m_284548_(), random(p, 8), p.m_217043_()); }

    public static boolean swampAt(ServerLevel l, BlockPos pos, RandomSource r) {
        // Uses the same loaded, exposed and no-block-entity preconditions as decay; the branches
        // below are tried in order and the first that applies ends the call.
        if (!l.m_46805_(pos) || !exposed(l, pos) || l.m_7702_(pos) != null) return false;
        BlockState old = l.m_8055_(pos); BlockPos up = pos.m_7494_();
        // Water with air above gets Blocks.f_50196_ placed on top.
        if (old.m_60713_(Blocks.f_49990_) && l.m_46859_(up)) return l.m_7731_(up, Blocks.f_50196_.m_49966_(), 3);
        // Saplings are grown through m_222000_, with their stage property set to 1 first.
        if (old.m_60734_() instanceof SaplingBlock sapling) { sapling.m_222000_(l, pos, old.m_61124_(SaplingBlock.f_55973_, 1), r); return true; }
        // Blocks in tag f_13035_ or f_13106_ sprout a vine nearby instead of changing.
        if (old.m_204336_(BlockTags.f_13035_) || old.m_204336_(BlockTags.f_13106_)) return growSwampVine(l, pos, r);
        // On a coin flip, a block that can hold a Blocks.f_50746_ plant takes this branch. Half
        // the time one of six plants is placed above it (over air or a non-sapling plant), a
        // quarter of the time it is bonemealed, and a quarter of the time f_50440_ becomes
        // f_50599_. The branch reports true even when no block changed.
        if (r.m_188499_() && old.canSustainPlant(l, pos, Direction.UP, (IPlantable) Blocks.f_50746_)) {
            if (r.m_188499_()) {
                BlockState above = l.m_8055_(up);
                if (above.m_60795_() || above.m_60734_() instanceof IPlantable
                    && !(above.m_60734_() instanceof SaplingBlock)) {
                    Block plantBlock = List.of(Blocks.f_50746_, Blocks.f_50747_, Blocks.f_50748_, Blocks.f_50749_,
                        Blocks.f_50750_, Blocks.f_50751_).get(r.m_188503_(6));
                    l.m_7731_(up, plantBlock.m_49966_(), 3);
                }
            } else if (r.m_188499_()) {
                if (l.m_46859_(up) && old.m_60734_() instanceof BonemealableBlock grow) grow.m_214148_(l, r, pos, old);
            } else if (l.m_46859_(up) && old.m_60713_(Blocks.f_50440_)) l.m_7731_(pos, Blocks.f_50599_.m_49966_(), 3);
            return true;
        }
        // On a further coin flip, an enclosed spot becomes water, or copies the f_13106_-tagged
        // block above it when there is one.
        if (r.m_188499_() && canTurnToSwampWater(l, pos))
            return l.m_7731_(pos, l.m_8055_(up).m_204336_(BlockTags.f_13106_) ? l.m_8055_(up) : Blocks.f_49990_.m_49966_(), 3);
        // As a last resort a sturdy decayable block that is not tagged f_13106_, f_50493_ or
        // f_50440_ becomes f_50493_ when the block above passes m_280296_, and otherwise becomes
        // f_50440_ or f_50599_ on a coin flip.
        if (decayMappingState(old) != null && old.m_280296_() && !old.m_204336_(BlockTags.f_13106_)
            && !old.m_60713_(Blocks.f_50493_) && !old.m_60713_(Blocks.f_50440_))
            return l.m_7731_(pos, l.m_8055_(up).m_280296_() ? Blocks.f_50493_.m_49966_()
                : (r.m_188499_() ? Blocks.f_50440_ : Blocks.f_50599_).m_49966_(), 3);
        return false;
    }

    /** Tries a few random horizontal sides to place a vine against a sturdy support near the origin. */
    public static boolean growSwampVine(ServerLevel level, BlockPos origin, RandomSource random) {
        for (int attempt = 0; attempt < 6; attempt++) {
            BlockPos.MutableBlockPos target = origin.m_122032_();
            // Direction data values 2 to 5 are the four horizontal directions, chosen at random on
            // each of the six tries.
            Direction side = Direction.m_122376_(2 + random.m_188503_(4));
            // The support is checked one step from the origin opposite to side, and it must pass
            // both m_60804_ and m_280555_.
            BlockPos support = target.m_121945_(side.m_122424_());
            BlockState state = level.m_8055_(support);
            if (!state.m_60804_(level, support) || !state.m_280555_()) continue;
            target.m_122173_(side);
            if (level.m_46859_(target)) {
                // The vine goes one step from the origin toward side, with its face toward the
                // origin set, and only if that spot is air.
                BlockState vine = Blocks.f_50191_.m_49966_().m_61124_(VineBlock.m_57883_(side.m_122424_()), true);
                level.m_7731_(target, vine, 3); return true;
            }
        }
        return false;
    }

    public static boolean canTurnToSwampWater(ServerLevel level, BlockPos pos) {
        BlockState old = level.m_8055_(pos), cover = level.m_8055_(pos.m_7494_());
        // The spot must be empty or decayable, with an open, tagged or plantable block above. All
        // five other neighbours must be solid or water.
        if (!(old.m_60795_() || decayMappingState(old) != null) || !(cover.m_60795_()
            || cover.m_204336_(BlockTags.f_13106_) || cover.m_60734_() instanceof IPlantable)) return false;
        // Down and the four horizontal neighbours are checked, and each must pass m_60804_ or be
        // water.
        for (Direction d : Direction.values()) {
            if (d == Direction.UP) continue;
            BlockState state = level.m_8055_(pos.m_121945_(d));
            if (!state.m_60804_(level, pos.m_121945_(d)) && !state.m_60713_(Blocks.f_49990_)) return false;
        }
        return true;
    }

    public static String garble(String msg, RandomSource r) {
        ArrayList<String> w = new ArrayList<>();
        // Each whitespace-separated word is scrambled on its own, and the words are then reordered
        // by random prepending and appending.
        for (String s : msg.split("\\s+")) {
            StringBuilder c = new StringBuilder();
            for (int i = 0; i < s.length();) {
                // Works by code point, so characters outside the basic plane are never split into
                // lone halves.
                int code = s.codePointAt(i); i += Character.charCount(code);
                // Each character has a 1 in 5 chance of being wrapped in the §k and §r formatting
                // codes. A coin flip then appends or prepends it, so "ab" can come out as "ab" or
                // "ba".
                String ch = new String(Character.toChars(code)); if (r.m_188503_(5) == 0) ch = "§k" + ch + "§r";
                if (r.m_188499_()) c.append(ch); else c.insert(0, ch);
            }
            if (r.m_188499_()) w.add(c.toString()); else w.add(0, c.toString());
        }
        return String.join(" ", w);
    }

    @SubscribeEvent
    public static void chat(ServerChatEvent e) {
        ServerPlayer p = e.getPlayer();
        // Players still in login protection chat normally, and no charge is spent.
        if (WarpLoginProtection.isWaiting(p)) return;
        String tongue = WarpState.firstActive(p, "tongue");
        if (tongue != null) {
            // The raw text is garbled and one charge of the first active tongue event is spent per
            // message sent.
            e.setMessage(Component.m_237113_(garble(e.getRawText(), p.m_217043_())));
            WarpState.decrement(p, tongue, 1);
        }
    }
}
