// Stand-in for Forge's mod loader.
package net.minecraftforge.fml;

import java.nio.file.*;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.client.event.*;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
	private static boolean loaded;
	public static synchronized void load(Path gameDir) throws Exception {
		if (!loaded) {
			loaded = true;
			Path root = Path.of(ModLoader.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
			for (Path f : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
				Class<?> c = Class.forName(root.relativize(f).toString().replace('/', '.').replace(".class", ""), false, ModLoader.class.getClassLoader());
				if (c.isAnnotationPresent(Mod.class)) { ModLoadingContext.get().modId = c.getAnnotation(Mod.class).value(); c.getConstructor().newInstance(); }
			}
			IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
			// Only these six registry keys get a RegisterEvent here, while Forge fires one for
			// every registry.
			for (var key : List.of(Registries.f_256747_, Registries.f_256913_, Registries.f_256939_, Registries.f_256922_, Registries.f_256890_, Registries.f_279569_))
				bus.post(new RegisterEvent(key));
			bus.post(new EntityRenderersEvent.RegisterRenderers());
			bus.post(new RegisterParticleProvidersEvent());
			bus.post(new EntityAttributeCreationEvent());
			loadConfigs(gameDir);
			FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
			bus.post(setup);
			setup.work.forEach(Runnable::run);
		}
	}
	public static void loadConfigs(Path gameDir) { ModLoadingContext.get().configs.forEach((file, spec) -> spec.load(gameDir.resolve("config").resolve(file))); }
}
