/*
 * Builds the Forge config spec for the warp addon. It has a general section with global switches
 * and an events section with one sub-section for each entry in WarpRules.EVENTS. Each sub-section
 * has an enabled flag and a minimum warp value. allowed and enabled combine an event's own flags
 * with these settings to produce the list of events that can fire. Each event's minimum warp comes
 * from the config when it has been changed.
 */
package garvolor;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

public class WarpConfig {
    public static final ForgeConfigSpec SPEC; public static final ForgeConfigSpec.BooleanValue EASY, PERMANENT, ENABLED, GLOBAL, DISABLE_REBOUND; public static final ForgeConfigSpec.IntValue MULTIPLIER;
    /**
     * These maps must be declared above the static block. Static initializers run in text order,
     * so the maps are empty and ready when the loop fills them.
     */
    public static final Map<String, ForgeConfigSpec.BooleanValue> EVENT_ENABLED = new LinkedHashMap<>(); public static final Map<String, ForgeConfigSpec.IntValue> SEVERITIES = new LinkedHashMap<>();
    static { var b = new ForgeConfigSpec.Builder(); b.push("general"); EASY=b.comment("Original author's less expensive recipes; reload datapacks after changing.").comment("原作者简化配方模式", "设置说明 / Setting: Original author's less expensive recipe mode", "初始值 / Default: " + false + "; 可选 / Allowed: true, false", "修改后重启世界或服务器 / Restart the world/server after editing.").define("wussMode", false); PERMANENT=b.comment("允许移除永久扭曲", "设置说明 / Setting: Allow removal of permanent warp", "初始值 / Default: " + true + "; 可选 / Allowed: true, false", "修改后重启世界或服务器 / Restart the world/server after editing.").define("allowPermWarpRemoval", true); MULTIPLIER=b.comment("Permanent warp removal cost. Minimum 1 prevents legacy division by zero.").comment("移除永久扭曲的费用倍数；最小 1 避免除零", "设置说明 / Setting: Permanent warp removal cost multiplier; minimum 1 avoids division by zero", "初始值 / Default: " + 2 + "; 范围 / Range: " + 1 + ".." + 100000, "修改后重启世界或服务器 / Restart the world/server after editing.").defineInRange("permWarpMult", 2, 1, 100000);
    // Each event id becomes its own push/pop section, so ids must be unique. Its default minimum
    // warp is the event's built-in severity, limited to the range 1 to 100000.
    ENABLED=b.comment("启用本附属原有扭曲事件，独立于新增功能模式", "设置说明 / Setting: Enable this addon's original warp events independently of Revival profiles", "初始值 / Default: " + true + "; 可选 / Allowed: true, false", "修改后重启世界或服务器 / Restart the world/server after editing.").define("addWarpEffects", true); GLOBAL=b.comment("允许影响其他玩家或世界的全局扭曲事件", "设置说明 / Setting: Allow global warp events affecting other players or the world", "初始值 / Default: " + true + "; 可选 / Allowed: true, false", "修改后重启世界或服务器 / Restart the world/server after editing.").define("allowGlobalWarpEffects", true); DISABLE_REBOUND=b.comment("禁用扭曲反弹", "设置说明 / Setting: Disable warp rebound", "初始值 / Default: " + false + "; 可选 / Allowed: true, false", "修改后重启世界或服务器 / Restart the world/server after editing.").define("disableRebound", false); b.pop(); b.push("events"); for (var e : WarpRules.EVENTS) { b.push(e.id()); EVENT_ENABLED.put(e.id(), b.comment("启用当前原有扭曲事件；仍受总开关及全局事件权限约束", "设置说明 / Setting: Enable this original warp event; master and global-event settings still apply", "初始值 / Default: " + true + "; 可选 / Allowed: true, false", "修改后重启世界或服务器 / Restart the world/server after editing.").define("enabled", true)); SEVERITIES.put(e.id(), b.comment("触发当前事件的最低扭曲值", "设置说明 / Setting: Minimum warp required for this event", "初始值 / Default: " + e.severity() + "; 范围 / Range: " + 1 + ".." + 100000, "修改后重启世界或服务器 / Restart the world/server after editing.").defineInRange("minimumWarp", e.severity(), 1, 100000)); b.pop(); } b.pop(); SPEC=b.build(); }
    /**
     * An event passes only if it is enabled in code, is not switched off in config, and, when it
     * is global, global events are allowed. An event with no config entry counts as enabled.
     */
    public static boolean allowed(WarpRules.Event e) { var c = EVENT_ENABLED.get(e.id()); return e.enabled() && (c == null || c.get()) && (!e.global() || GLOBAL.get()); }
    /**
     * The original event object is kept unless the configured minimum differs from its default.
     * For example, if the default is 5 and the config says 5, the event is unchanged; if the
     * config says 8, withSeverity(8) is used.
     */
    public static List<WarpRules.Event> enabled() { return WarpRules.EVENTS.stream().filter(WarpConfig::allowed).map(e -> { var v = SEVERITIES.get(e.id()); return v == null || v.get().equals(v.getDefault()) ? e : e.withSeverity(v.get()); }).toList(); }
}
