// Stand-in for Forge's ModLoadingContext: the mod being loaded and the configs it registers.
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    public String modId;
    public final Map<String, IConfigSpec<?>> configs = new LinkedHashMap<>();
    public static ModLoadingContext get() { return INSTANCE; }
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) { configs.put(modId + "-" + type.name().toLowerCase() + ".toml", spec); }
}
