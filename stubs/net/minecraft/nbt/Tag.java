// Stand-in for Minecraft's NBT Tag: one value of a saved-data tree.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
    Tag m_6426_();
    String m_7916_();
}
