// Stand-in for Forge's mod loader: finds the @Mod class beside META-INF/mods.toml, constructs it and runs the load events.
package net.minecraftforge.fml;

import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static boolean loaded;

    public static synchronized void load(Path gameDir) throws Exception {
        if (loaded) { loadConfigs(gameDir); return; }
        loaded = true;
        Class<?> mod = findMod();
        ModLoadingContext.get().modId = mod.getAnnotation(Mod.class).value();
        mod.getConstructor().newInstance();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        for (var key : List.of(Registries.f_256747_, Registries.f_256913_, Registries.f_256939_, Registries.f_256922_, Registries.f_256890_, Registries.f_279569_))
            bus.post(new RegisterEvent(key));
        bus.post(new EntityAttributeCreationEvent());
        loadConfigs(gameDir);
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        bus.post(setup);
        setup.work.forEach(Runnable::run);
        if (FMLEnvironment.dist == Dist.CLIENT) { bus.post(new EntityRenderersEvent.RegisterRenderers()); bus.post(new RegisterParticleProvidersEvent()); }
        System.out.println("[loader] loaded " + ModLoadingContext.get().modId);
    }

    public static void loadConfigs(Path gameDir) {
        for (Map.Entry<String, net.minecraftforge.fml.config.IConfigSpec<?>> c : ModLoadingContext.get().configs.entrySet())
            c.getValue().load(gameDir.resolve("config").resolve(c.getKey()));
    }

    private static Class<?> findMod() throws Exception {
        ClassLoader cl = ModLoader.class.getClassLoader();
        URL toml = cl.getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        Path root = toml.getProtocol().equals("jar")
            ? FileSystems.newFileSystem(Path.of(toml.getPath().substring(5, toml.getPath().indexOf('!')))).getPath("/")
            : Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                Class<?> c = Class.forName(name, false, cl);
                if (c.isAnnotationPresent(Mod.class)) return c;
            }
        }
        throw new IllegalStateException("No @Mod class beside " + toml);
    }
}
