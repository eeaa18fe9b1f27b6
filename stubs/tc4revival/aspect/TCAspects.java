// Stand-in for the host mod's TCAspects: the primal aspects a new player's knowledge starts from.
package tc4revival.aspect;

import java.util.List;

public class TCAspects {
    public static List<String> catalog() { return List.of("aer", "terra", "ignis", "aqua", "ordo", "perditio"); }
}
