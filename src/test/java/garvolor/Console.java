package garvolor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Boots the console host once per test JVM and runs its lines, returning what they printed. */
final class Console {
    static Path dir;
    private static MinecraftServer server;

    static synchronized MinecraftServer server() {
        if (server == null) {
            try { dir = Files.createTempDirectory("warptheory"); server = new MinecraftServer(dir); } catch (Exception e) { throw new IllegalStateException(e); }
            run("join Local", "move Local"); // the first player to join is the local client
        }
        return server;
    }
    static synchronized String run(String... lines) {
        MinecraftServer s = server();
        PrintStream old = System.out; ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try { for (String l : lines) Main.run(s, l); } finally { System.setOut(old); }
        String text = out.toString(StandardCharsets.UTF_8);
        old.print(text);
        return text;
    }
    /** A player who joined, gave the first input and has the given temporary warp. */
    static ServerPlayer player(String name, int warp) {
        run("join " + name, "move " + name, "warp " + name + " temporary " + warp);
        return server().m_6846_().m_11255_(name);
    }
    private Console() {}
}
