// Stand-in for Forge's ForgeConfigSpec (typed config values in a TOML file, read and written with night-config).
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraftforge.fml.config.IConfigSpec;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;
    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    public synchronized void load(Path file) {
        boolean write = !Files.exists(file); CommentedConfig in = TomlFormat.newConfig();
        if (!write) try (Reader r = Files.newBufferedReader(file, UTF_8)) { in = TomlFormat.instance().createParser().parse(r); }
        catch (ParsingException e) { System.out.println("[config] " + file + ": unreadable (" + e.getMessage() + "), moved to .bak"); write = true; move(file); }
        catch (IOException e) { throw new UncheckedIOException(e); }
        boolean fresh = write;
        for (var v : values) {
            Object raw = fresh ? null : in.get(v.path);
            if (!fresh && v.accept(raw)) continue;
            v.reset(); write = true;
            if (!fresh) System.out.println("[config] " + String.join(".", v.path) + ": corrected to " + v.def);
        }
        if (write) save(file);
    }
    private static void move(Path f) { try { Files.move(f, f.resolveSibling(f.getFileName() + ".bak"), StandardCopyOption.REPLACE_EXISTING); } catch (IOException e) { throw new UncheckedIOException(e); } }
    private void save(Path file) {
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (var v : values) { out.set(v.path, v.value); if (!v.comment.isEmpty()) out.setComment(v.path, String.join("\n", v.comment)); }
        try { if (file.getParent() != null) Files.createDirectories(file.getParent()); try (Writer w = Files.newBufferedWriter(file, UTF_8)) { TomlFormat.instance().createWriter().write(out, w); } }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>(), comment = new ArrayList<>(); private final List<ConfigValue<?>> values = new ArrayList<>();
        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public Builder comment(String... lines) { comment.addAll(List.of(lines)); return this; }
        public BooleanValue define(String name, boolean def) { return add(new BooleanValue(at(name), take(), def)); }
        public IntValue defineInRange(String name, int def, int min, int max) { var c = take(); c.add("Range: " + min + " ~ " + max); return add(new IntValue(at(name), c, def, min, max)); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
        private List<String> at(String name) { var p = new ArrayList<>(path); p.add(name); return List.copyOf(p); }
        private List<String> take() { var c = new ArrayList<>(comment); comment.clear(); return c; }
        private <V extends ConfigValue<?>> V add(V v) { values.add(v); return v; }
    }

    public abstract static class ConfigValue<T> {
        final List<String> path, comment; final T def; volatile T value;
        ConfigValue(List<String> path, List<String> comment, T def) { this.path = path; this.comment = comment; this.def = this.value = def; }
        public T get() { return value; }
        public T getDefault() { return def; }
        abstract T check(Object raw);
        boolean accept(Object raw) { T t = check(raw); if (t != null) value = t; return t != null; }
        void reset() { value = def; }
    }
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, List<String> comment, boolean def) { super(path, comment, def); }
        Boolean check(Object raw) { return raw instanceof Boolean b ? b : null; }
    }
    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;
        IntValue(List<String> path, List<String> comment, int def, int min, int max) { super(path, comment, def); this.min = min; this.max = max; }
        Integer check(Object raw) { long n = raw instanceof Integer || raw instanceof Long ? ((Number) raw).longValue() : Long.MIN_VALUE; return n >= min && n <= max ? (int) n : null; }
    }
}
