// Stand-in for Minecraft's MinecraftServer: one world, its players, and the tick that runs queued tasks, tick events and the world.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    public final class_3218 world = new class_3218(20250325L);

    public class_3324 method_3760() {
        return playerManager;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        world.tick();
    }
}
