// Stand-in for Minecraft's Language: en_us translations from every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static Map<String, String> table;
    public static synchronized String m_6834_(String key) {
        if (table == null) {
            table = new HashMap<>();
            try {
                var roots = Language.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) {
                    URL u = roots.nextElement();
                    if (!u.getProtocol().equals("file")) continue;
                    try (var dirs = Files.list(Path.of(u.toURI()))) {
                        for (Path f : (Iterable<Path>) dirs.map(d -> d.resolve("lang/en_us.json")).filter(Files::exists)::iterator)
                            try (var r = new InputStreamReader(Files.newInputStream(f), StandardCharsets.UTF_8)) {
                                JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                                o.entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                            }
                    }
                }
            } catch (Exception e) { throw new IllegalStateException(e); }
        }
        return table.getOrDefault(key, key);
    }
}
