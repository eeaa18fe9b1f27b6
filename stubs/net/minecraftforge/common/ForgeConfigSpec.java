// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.*;
import java.util.*;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
	private final ConfigSpec spec = new ConfigSpec();
	private final List<ConfigValue<?>> values = new ArrayList<>();
	/**
	 * Loads, corrects and saves the file in one call, which Forge's config tracker does on its
	 * own; corrections are printed only when the file already existed.
	 */
	public void load(Path file) {
		try { Files.createDirectories(file.getParent()); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
		boolean fresh = !Files.exists(file);
		try (CommentedFileConfig c = CommentedFileConfig.of(file)) {
			c.load();
			spec.correct(c, (action, path, bad, good) -> { if (!fresh) System.out.println("[config] " + String.join(".", path) + ": corrected to " + good); });
			for (ConfigValue<?> v : values) { c.setComment(v.path, v.comment); v.value = c.get(v.path); }
			c.save();
		}
	}
	public static class Builder {
		private final ForgeConfigSpec built = new ForgeConfigSpec();
		private final List<String> path = new ArrayList<>(), comment = new ArrayList<>();
		public Builder push(String name) { path.add(name); return this; }
		public Builder pop() { path.remove(path.size() - 1); return this; }
		public Builder comment(String... lines) { comment.addAll(List.of(lines)); return this; }
		public BooleanValue define(String name, boolean def) { BooleanValue v = add(new BooleanValue(), name, def); built.spec.define(v.path, def); return v; }
		public IntValue defineInRange(String name, int def, int min, int max) { IntValue v = add(new IntValue(), name, def); built.spec.defineInRange(v.path, def, min, max); return v; }
		private <V extends ConfigValue<T>, T> V add(V v, String name, T def) {
			v.path = new ArrayList<>(path); v.path.add(name); v.def = def; v.comment = String.join("\n", comment);
			comment.clear(); built.values.add(v); return v;
		}
		public ForgeConfigSpec build() { return built; }
	}
	public static class ConfigValue<T> {
		List<String> path; String comment; T def; Object value;
		/**
		 * Before load this gives the default, while Forge throws because the config is not loaded
		 * yet.
		 */
		@SuppressWarnings("unchecked") public T get() { return value == null ? def : (T) value; }
		public T getDefault() { return def; }
	}
	public static class BooleanValue extends ConfigValue<Boolean> {}
	public static class IntValue extends ConfigValue<Integer> {}
}
