// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the player, options, window and text renderer.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public class_1937 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void tick() {
        // Fires only the end-tick event, without the rest of Minecraft's client tick.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
