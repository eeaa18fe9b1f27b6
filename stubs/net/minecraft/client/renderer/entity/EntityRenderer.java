// Stand-in for Minecraft's EntityRenderer (the console draws nothing).
package net.minecraft.client.renderer.entity;

public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity> {}
