// Stand-in for Minecraft's DataGenerator.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.*;

public class DataGenerator {
	private final PackOutput output;
	private final List<DataProvider> providers = new ArrayList<>();
	public DataGenerator(Path out) { output = new PackOutput(out); }
	public PackOutput getPackOutput() { return output; }
	public <T extends DataProvider> T addProvider(boolean run, T provider) { if (run) providers.add(provider); return provider; }
	public void run() {
		CachedOutput cache = new CachedOutput();
		for (DataProvider p : providers) { p.m_213708_(cache).join(); System.out.println("[data] " + p.m_6055_() + ": " + cache.written + " written"); }
	}
}
