// Stand-in for the host mod's TCAspects.
package tc4revival.aspect;

import java.util.List;

public class TCAspects {
	public static List<String> catalog() { return List.of(); }
}
