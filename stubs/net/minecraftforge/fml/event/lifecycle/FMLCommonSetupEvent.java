// Stand-in for Forge's FMLCommonSetupEvent: work enqueued here runs on the main thread after the event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    public final List<Runnable> work = new ArrayList<>();
    public CompletableFuture<Void> enqueueWork(Runnable r) { work.add(r); return new CompletableFuture<>(); }
}
