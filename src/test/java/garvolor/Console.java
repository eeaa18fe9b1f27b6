package garvolor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** One console host for the test JVM, in a temporary game folder; run() returns what its lines printed. */
final class Console {
    static Path dir;
    static MinecraftServer server;

    static synchronized String run(String... lines) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            if (server == null) { dir = Files.createTempDirectory("warp"); server = new MinecraftServer(dir); Main.run(server, "join Local"); }
            for (String l : lines) Main.run(server, l);
        } catch (Exception e) { throw new IllegalStateException(e); } finally { System.setOut(old); }
        return out.toString();
    }
    /** A player who joined at x 0 z, gave the first input and has 60 temporary warp; then the lines run. */
    static String at(String name, int x, int z, String... lines) {
        run("join " + name, "move " + name + " " + x + " 0 " + z, "warp " + name + " temporary 60");
        return run(lines);
    }
    static ServerPlayer player(String name) { return server.m_6846_().m_11255_(name); }
    private Console() {}
}
