// Stand-in for Minecraft's CachedOutput.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.*;
import java.util.Arrays;

public class CachedOutput {
	int written;
	/**
	 * Minecraft's writeIfNeeded also takes a content hash.
	 */
	public synchronized void writeIfNeeded(Path file, byte[] data) throws IOException {
		if (Files.exists(file) && Arrays.equals(Files.readAllBytes(file), data)) return;
		Files.createDirectories(file.getParent()); Files.write(file, data); written++;
	}
}
