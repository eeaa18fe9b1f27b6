/*
 * Lets KubeJS server scripts add or re-weight warp event rows while data is generated, and turns
 * script-defined rows into live warp behaviors. generate builds a fresh Events, publishes it under
 * "warptheory/events" so scripts can fill it, then passes every WarpRow made by create to
 * WarpEventTypes. Each WarpRow runs its script callbacks when its event starts and on later ticks.
 */
package garvolor.compat.kubejs;

import com.google.gson.JsonObject;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;
import dev.latvian.mods.kubejs.script.data.DataPackEventJS;
import dev.latvian.mods.rhino.util.HideFromJS;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;

import tc4revival.compat.kubejs.PackRowsEvent;

import garvolor.WarpEventTypes;
import garvolor.WarpRules;
import garvolor.WarpState;

public final class AddonEvents {
    private static final EventGroup GROUP = EventGroup.of("WarpTheoryEvents");
    private static final EventHandler EVENTS = GROUP.server("events", () -> Events.class);

    public static void register() {
        GROUP.register();
    }

    public static void generate(DataPackEventJS pack) {
        Events event = new Events();
        event.publish(EVENTS, pack, "warptheory/events");
        WarpEventTypes.replaceScripts(event.callbacks);
    }

    public static class Events extends PackRowsEvent {
        /**
         * Keeps script order; a repeated id replaces the earlier behavior but keeps its first
         * position.
         */
        private final Map<String, WarpEventTypes.Behavior> callbacks = new LinkedHashMap<>();

        /**
         * Hidden from scripts, so they only see the severity overload below.
         */
        @Override
        @HideFromJS
        public Row create(String id, JsonObject fields) {
            return super.create(id, fields);
        }

        public WarpRow create(String id, int severity) {
            // For example "flash" throws, while "pack:flash" is accepted.
            if (!id.contains(":")) {
                throw new IllegalArgumentException("A new script behavior needs a namespaced id");
            }
            JsonObject data = row(id);
            data.addProperty("severity", severity);
            // The row names its own id as behavior, the same key it is stored under in callbacks.
            data.addProperty("behavior", id);
            WarpRow result = new WarpRow(id, data);
            callbacks.put(id, result);
            return result;
        }

        /**
         * Patches only the severity of an existing row, so no behavior is registered for it.
         */
        public Row severity(String id, int severity) {
            JsonObject patch = new JsonObject();
            patch.addProperty("severity", severity);
            return modify(id, patch);
        }
    }

    public static class WarpRow extends PackRowsEvent.Row implements WarpEventTypes.Behavior {
        private final String id;
        private Consumer<ServerPlayer> start;
        private Consumer<ServerPlayer> tick;

        WarpRow(String id, JsonObject data) {
            super(data);
            this.id = id;
        }

        public WarpRow onStart(Consumer<ServerPlayer> callback) {
            start = callback;
            return this;
        }

        public WarpRow onTick(Consumer<ServerPlayer> callback) {
            tick = callback;
            return this;
        }

        @Override
        public boolean start(ServerPlayer player, WarpRules.Event event) {
            // A missing start callback counts as success; if invoke reports failure, no state is
            // added.
            if (start != null && !PackRowsEvent.invoke(id, () -> start.accept(player))) {
                return false;
            }
            // Only events with a tick callback stay active on the player
            if (tick != null) {
                WarpState.add(player, event.id(), event.roll(player.m_217043_()));
            }
            return true;
        }

        @Override
        public boolean tick(ServerPlayer player, WarpRules.Event event) {
            // Run the tick callback once per second
            if (player.f_19797_ % 20 != 0) {
                return false;
            }
            if (tick != null) {
                PackRowsEvent.invoke(id, () -> tick.accept(player));
            }
            return true;
        }
    }
}
