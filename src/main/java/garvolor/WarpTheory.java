/*
 * Forge mod entry point for warptheory: its constructor runs once at load and wires content
 * registries, entity attributes, a WarpData listener, config, a recipe condition, game-event
 * handlers and networking onto the mod and Forge buses.
 */
package garvolor;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import thaumcraft.api.ThaumcraftApi;

@Mod("warptheory")
public class WarpTheory {

    public WarpTheory() {
        RevivalFeatures.register();
        // Loads WarpEventTypes early; the returned value is unused.
        WarpEventTypes.get("bats");
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register all deferred registries
        Content.ITEMS.register(bus);
        Content.BLOCKS.register(bus);
        Content.TILES.register(bus);
        Content.ENTITIES.register(bus);
        Content.PARTICLES.register(bus);
        Content.TABS.register(bus);

        // The FRIEND entity gets attributes built from a Creeper method, with one attribute set to
        // 100.0.
        bus.addListener((EntityAttributeCreationEvent e) ->
            e.put(Content.FRIEND.get(), net.minecraft.world.entity.monster.Creeper.m_32318_()
                .m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_, 100.0).m_22265_()));

        bus.addListener(WarpData::gather);
        // enqueueWork defers adding warp 1 to the SOMETHING item until after the setup event's
        // parallel phase.
        bus.addListener((FMLCommonSetupEvent e) ->
            e.enqueueWork(() -> ThaumcraftApi.addWarpToItem(Content.SOMETHING.getId(), 1)));

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, WarpConfig.SPEC);
        CraftingHelper.register(new WarpRecipeCondition.Serializer());

        // Registering the class subscribes its static handlers.
        MinecraftForge.EVENT_BUS.register(WarpEvents.class);
        WarpNetwork.init();
    }
}
