// Stand-in for Forge's IPlantable: a block that grows on soil.
package net.minecraftforge.common;

public interface IPlantable {}
