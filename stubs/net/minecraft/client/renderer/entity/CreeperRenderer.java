// Stand-in for Minecraft's CreeperRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Creeper;

public class CreeperRenderer extends EntityRenderer<Creeper> {
    public CreeperRenderer(EntityRendererProvider.Context context) {}
}
