/*
 * Declares the deferred registers of the warptheory namespace and the entries placed in them. A
 * RegistryObject can be read with get() only after Forge has filled its registry, so every
 * supplier here runs lazily at registration time; SNAPSHOT's supplier calls VANISH.get() and so
 * relies on blocks being registered before block entity types. Other classes reach the entries
 * through these static fields: WarpClient, for instance, binds FRIEND to a creeper renderer and
 * BLOOD to a particle provider.
 */
package garvolor;

import net.minecraft.core.particles.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.*;

/** The add-on's registry entries. */
public final class Content {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.f_256913_, "warptheory");
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.f_256747_, "warptheory");
    public static final DeferredRegister<BlockEntityType<?>> TILES = DeferredRegister.create(Registries.f_256922_, "warptheory");
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.f_256939_, "warptheory");
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(Registries.f_256890_, "warptheory");
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "warptheory");

    /**
     * A plain WarpItem whose description key becomes item.warptheory.something, stacking to 64.
     */
    public static final RegistryObject<Item> SOMETHING = ITEMS.register("something", () -> new WarpItem("something", 64));
    public static final RegistryObject<Item> AMULET = ITEMS.register("amulet", PureTalisman::new);
    // No item: the block is only ever placed by the fall event.
    public static final RegistryObject<Block> VANISH = BLOCKS.register("vanish", VanishingBlock::new);
    public static final RegistryObject<BlockEntityType<VanishingBlock.Snapshot>> SNAPSHOT = TILES.register("snapshot",
        () -> BlockEntityType.Builder.m_155273_(VanishingBlock.Snapshot::new, VANISH.get()).m_58966_(null));
    /**
     * Instances of this type are vanilla Creeper objects, 0.6 wide and 1.7 tall, which is why the
     * client can draw them with CreeperRenderer.
     */
    public static final RegistryObject<EntityType<Creeper>> FRIEND = ENTITIES.register("friend",
        () -> EntityType.Builder.m_20704_(Creeper::new, MobCategory.MONSTER).m_20699_(0.6f, 1.7f).m_20712_("friend"));
    public static final RegistryObject<SimpleParticleType> BLOOD = PARTICLES.register("blood", () -> new SimpleParticleType(false));

    private Content() {}
}
