// Stand-in for Minecraft's DataProvider.
package net.minecraft.data;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import com.google.gson.JsonElement;

public interface DataProvider {
	CompletableFuture<?> m_213708_(CachedOutput output);
	String m_6055_();
	/**
	 * This writes compact Gson text and a newline, while the game's saveStable writes keys sorted
	 * and indented.
	 */
	static CompletableFuture<?> m_253162_(CachedOutput output, JsonElement json, Path file) {
		try { output.writeIfNeeded(file, (json + "\n").getBytes(StandardCharsets.UTF_8)); }
		catch (IOException e) { throw new UncheckedIOException(e); }
		return CompletableFuture.completedFuture(null);
	}
}
