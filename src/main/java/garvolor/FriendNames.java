package garvolor;

import net.minecraft.util.RandomSource;

/** Names for the friend that warp sends, composed from a title, a stem and an ending. */
public final class FriendNames {
    private static final String[] TITLES = { "Old", "Little", "Uncle", "Sir", "Cousin" };
    private static final String[] STEMS = { "Hiss", "Creep", "Fuse", "Sparkl", "Boom" };
    private static final String[] ENDINGS = { "y", "er", "ington", "ie", "o" };
    public static String compose(RandomSource r) {
        return TITLES[r.m_188503_(TITLES.length)] + " " + STEMS[r.m_188503_(STEMS.length)] + ENDINGS[r.m_188503_(ENDINGS.length)];
    }
    private FriendNames() {}
}
