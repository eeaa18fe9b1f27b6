// Stand-in for Minecraft's CreeperRenderer.
package net.minecraft.client.renderer.entity;

public class CreeperRenderer {
	public CreeperRenderer(EntityRendererProvider.Context context) {}
}
