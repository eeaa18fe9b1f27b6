package garvolor;

import net.minecraft.world.item.Item;

/** The add-on's item base: a name for its description key and a stack size. */
public class WarpItem extends Item {
    private final String name;
    public WarpItem(String name, int maxStack) { super(new Item.Properties().m_41487_(maxStack)); this.name = name; }
    @Override public String m_5524_() { return "item.warptheory." + name; }
}
