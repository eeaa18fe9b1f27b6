// Stand-in for Minecraft's ReloadableServerResources: the reload (KubeJS scripts, server data, data tables, recipes).
package net.minecraft.server;

import com.google.gson.*;
import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.event.*;
import dev.latvian.mods.kubejs.script.BindingsEvent;
import dev.latvian.mods.kubejs.script.data.DataPackEventJS;
import dev.latvian.mods.rhino.util.HideFromJS;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import org.mozilla.javascript.*;
import thaumcraft.api.data.PackDataTable;
import tc4revival.compat.kubejs.ThaumcraftKubeJSPlugin;

public class ReloadableServerResources {
    private static List<KubeJSPlugin> plugins;
    private static volatile List<String> recipes = List.of();
    // Wraps Java objects for scripts, leaving out methods marked @HideFromJS.
    private static final WrapFactory WRAP = new WrapFactory() {
        @Override public Scriptable wrapAsJavaObject(Context cx, Scriptable scope, Object obj, Class<?> type) {
            return new NativeJavaObject(scope, obj, type) {
                @Override public Object get(String name, Scriptable start) {
                    Object v = super.get(name, start);
                    if (!(v instanceof NativeJavaMethod)) return v;
                    List<Method> all = Stream.of(obj.getClass().getMethods()).filter(m -> m.getName().equals(name)).toList();
                    List<Method> shown = all.stream().filter(m -> !m.isAnnotationPresent(HideFromJS.class)).toList();
                    if (shown.size() == all.size()) return v;
                    return shown.isEmpty() ? NOT_FOUND : new LambdaFunction(start, name, 0, (c, s, self, a) -> {
                        for (Method m : shown) if (m.getParameterCount() == a.length && IntStream.range(0, a.length).allMatch(i -> NativeJavaObject.canConvert(a[i], m.getParameterTypes()[i])))
                            return new NativeJavaMethod(m, name).call(c, s, self, a);
                        throw Context.reportRuntimeError("no " + name + " takes these arguments");
                    });
                }
            };
        }
    };
    // Every context (also one entered later when Java calls a script function) runs ES6 with WRAP.
    private static final ContextFactory JS = new ContextFactory() {
        @Override protected void onContextCreated(Context cx) { super.onContextCreated(cx); cx.setLanguageVersion(Context.VERSION_ES6); cx.setWrapFactory(WRAP); }
    };

    public static synchronized void reload(Path gameDir) {
        int scripts = scripts(gameDir);
        DataPackEventJS virtual = new DataPackEventJS();
        ThaumcraftKubeJSPlugin.serverData(virtual);
        List<Map<String, JsonElement>> packs = new ArrayList<>();
        try {
            for (URL u : Collections.list(loader().getResources("data"))) if (u.getProtocol().equals("file")) packs.add(pack(Path.of(u.toURI()).getParent()));
        } catch (Exception e) { System.out.println("[datapack] classpath: " + e); }
        for (Path p : list(gameDir.resolve("world/datapacks"))) if (Files.isDirectory(p.resolve("data"))) packs.add(pack(p));
        packs.add(virtual.files());
        String tables = PackDataTable.reloadAll(packs);
        List<String> ids = new ArrayList<>();
        PackDataTable.files(packs, "recipes").forEach((id, f) -> {
            try { if (CraftingHelper.conditionsMatch(f.getValue().getAsJsonObject(), ICondition.IContext.EMPTY)) ids.add(id); } catch (RuntimeException e) { System.out.println("[recipes] skipped " + id + " (" + f.getKey() + "): " + e.getMessage()); }
        });
        recipes = ids.stream().sorted().toList();
        System.out.println("[server] reloaded: " + tables + ", " + ids.size() + " recipes (server scripts: " + scripts + ")");
    }

    public static List<String> recipeIds() { return recipes; }

    private static ClassLoader loader() { return ReloadableServerResources.class.getClassLoader(); }

    // Plugins once; then a fresh scope (event groups, console, plugin bindings) running kubejs/server_scripts/*.js by name.
    private static int scripts(Path gameDir) {
        if (plugins == null) {
            plugins = new ArrayList<>();
            try {
                for (URL u : Collections.list(loader().getResources("kubejs.plugins.txt"))) try (var in = u.openStream()) {
                    for (String name : new String(in.readAllBytes()).split("\\s+")) if (!name.isEmpty()) try { plugins.add((KubeJSPlugin) Class.forName(name, true, loader()).getDeclaredConstructor().newInstance()); }
                    catch (ReflectiveOperationException | ClassCastException e) { System.out.println("[kubejs] plugin " + name + ": " + e); }
                }
            } catch (java.io.IOException e) { System.out.println("[kubejs] plugins: " + e); }
            plugins.forEach(KubeJSPlugin::registerEvents);
        }
        Context cx = JS.enterContext();
        try {
            ScriptableObject scope = cx.initSafeStandardObjects();
            for (EventGroup g : EventGroup.groups()) {
                Scriptable group = cx.newObject(scope);
                g.handlers.forEach((id, h) -> {
                    h.clear();
                    group.put(id, group, new LambdaFunction(scope, id, 1, (c, s, self, a) -> {
                        if (a.length < 1 || !(a[0] instanceof Function fn)) throw ScriptRuntime.typeError(h.name + " needs a function");
                        h.listen(e -> JS.call(c2 -> fn.call(c2, scope, scope, new Object[] { Context.javaToJS(e, scope) })));
                        return Undefined.instance;
                    }));
                });
                scope.put(g.name, scope, group);
            }
            Scriptable console = cx.newObject(scope);
            console.put("log", console, new LambdaFunction(scope, "log", 1, (c, s, self, a) -> {
                System.out.println(Stream.of(a).map(Context::toString).collect(Collectors.joining(" ", "[kubejs] ", "")));
                return Undefined.instance;
            }));
            scope.put("console", scope, console);
            for (KubeJSPlugin p : plugins) try { p.registerBindings(new BindingsEvent(scope)); }
                catch (RuntimeException e) { System.out.println("[kubejs] plugin " + p.getClass().getName() + ": " + EventHandler.describe(e)); }
            List<Path> files = list(gameDir.resolve("kubejs/server_scripts")).stream().filter(p -> p.toString().endsWith(".js")).toList();
            for (Path f : files) try { cx.evaluateString(scope, Files.readString(f), f.getFileName().toString(), 1, null); }
                catch (Exception e) { System.out.println("[kubejs] " + f.getFileName() + ": " + EventHandler.describe(e)); }
            return files.size();
        } finally { Context.exit(); }
    }

    private static List<Path> list(Path dir) {
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().toList(); } catch (java.io.IOException e) { return List.of(); }
    }

    // A folder pack: each data/**.json as "data/..." -> JSON, in path order.
    private static Map<String, JsonElement> pack(Path root) {
        Map<String, JsonElement> files = new TreeMap<>();
        try (Stream<Path> s = Files.walk(root.resolve("data"))) {
            for (Path p : s.filter(p -> p.toString().endsWith(".json") && Files.isRegularFile(p)).toList()) {
                String key = root.relativize(p).toString().replace('\\', '/');
                try { files.put(key, JsonParser.parseString(Files.readString(p))); }
                catch (Exception e) { System.out.println("[datapack] skipped file " + root.getFileName() + "/" + key + ": " + e.getMessage()); }
            }
        } catch (java.io.IOException e) { System.out.println("[datapack] " + root + ": " + e); }
        return files;
    }
}
