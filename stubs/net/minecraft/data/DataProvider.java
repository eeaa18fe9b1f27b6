// Stand-in for Minecraft's DataProvider: one kind of generated data; JSON is saved with two-space indents.
package net.minecraft.data;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public interface DataProvider {
    CompletableFuture<?> m_213708_(CachedOutput output);
    String m_6055_();
    static CompletableFuture<?> m_253162_(CachedOutput output, JsonElement json, Path file) {
        try { output.writeIfNeeded(file, (new GsonBuilder().setPrettyPrinting().create().toJson(json) + "\n").getBytes(StandardCharsets.UTF_8)); }
        catch (IOException e) { throw new UncheckedIOException(e); }
        return CompletableFuture.completedFuture(null);
    }
}
