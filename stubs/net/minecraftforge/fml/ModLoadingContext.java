// Stand-in for Forge's ModLoadingContext.
package net.minecraftforge.fml;

import java.util.*;
import net.minecraftforge.fml.config.*;

public class ModLoadingContext {
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();
	public String modId;
	public final Map<String, IConfigSpec<?>> configs = new LinkedHashMap<>();
	/**
	 * Shared by all mods here, unlike Forge's per-mod context.
	 */
	public static ModLoadingContext get() { return INSTANCE; }
	public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) { configs.put(modId + "-" + type.name().toLowerCase() + ".toml", spec); }
}
