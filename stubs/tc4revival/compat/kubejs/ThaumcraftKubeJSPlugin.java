// Stand-in for the host mod's KubeJS plugin.
package tc4revival.compat.kubejs;

import dev.latvian.mods.kubejs.script.BindingsEvent;
import dev.latvian.mods.kubejs.script.data.DataPackEventJS;
import java.util.*;
import java.util.function.Consumer;

public class ThaumcraftKubeJSPlugin {
	private static final List<Consumer<DataPackEventJS>> GENERATORS = new ArrayList<>();
	public static void onServerData(BindingsEvent event, Consumer<DataPackEventJS> generator) { GENERATORS.add(generator); }
	public static void serverData(DataPackEventJS pack) { GENERATORS.forEach(g -> g.accept(pack)); GENERATORS.clear(); }
}
