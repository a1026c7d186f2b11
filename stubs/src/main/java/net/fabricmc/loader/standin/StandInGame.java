// Stand-in for Fabric Loader's launch and a singleplayer game: loads the mods from their fabric.mod.json, then runs client and server ticks.
package net.fabricmc.loader.standin;

import java.util.List;

import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.standin.agent.FabricModJson;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class StandInGame {
    private static StandInGame instance;

    public final MinecraftServer server = new MinecraftServer();
    public final class_310 client = class_310.method_1551();

    private StandInGame() {
    }

    /** Loads the mods once per JVM: every "main" entrypoint, then every "client" entrypoint. */
    public static synchronized StandInGame start() {
        if (instance == null) {
            instance = new StandInGame();
            List<JsonObject> mods = FabricModJson.all(StandInGame.class.getClassLoader());
            for (Object entrypoint : entrypoints(mods, "main")) {
                ((ModInitializer) entrypoint).onInitialize();
            }
            for (Object entrypoint : entrypoints(mods, "client")) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
            instance.client.field_1687 = instance.server.world;
        }
        return instance;
    }

    private static List<Object> entrypoints(List<JsonObject> mods, String kind) {
        return mods.stream().filter(mod -> mod.has("entrypoints"))
                .flatMap(mod -> FabricModJson.strings(mod.getAsJsonObject("entrypoints"), kind).stream())
                .<Object>map(name -> {
                    try {
                        return Class.forName(name).getConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create entrypoint " + name, e);
                    }
                }).toList();
    }

    /** A new player joins an emptied world at noon, and the client plays as them. */
    public class_3222 join() {
        server.world.clear();
        server.method_3760().method_14571().clear();
        server.world.timeOfDay = 6000;
        server.world.thundering = false;
        server.world.spawnProtection = 0;
        client.field_1690.field_1842 = false;
        class_3222 player = new class_3222(server.world);
        server.method_3760().method_14571().add(player);
        client.field_1724 = player;
        return player;
    }

    /** One tick: the client tick, its payloads to the server, the server tick, then its payloads to this client. */
    public void tick() {
        client.tick();
        for (class_8710 payload : ClientPlayNetworking.drainOutbox()) {
            ServerPlayNetworking.receive(server, (class_3222) client.field_1724, payload);
        }
        server.tick();
        ServerPlayNetworking.drainOutbox().stream().filter(sent -> sent.getKey() == client.field_1724)
                .forEach(sent -> ClientPlayNetworking.receive(client, sent.getValue()));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /** Holds a keyboard key down or lets it go. */
    public void key(int code, boolean down) {
        class_304.setKey(class_3675.class_307.field_1668, code, down);
    }

    /** Holds the use key down or lets it go: the held item is used from the main hand, else the off hand, and let go on release. */
    public void useKey(boolean down) {
        class_304.setKey(class_3675.class_307.field_1672, 1, down);
        if (!down) {
            client.field_1724.stopUsingItem();
        } else if (client.field_1724.useItem(class_1268.field_5808) == class_1269.field_5811) {
            client.field_1724.useItem(class_1268.field_5810);
        }
    }

    /** Presses a keyboard key once and plays a tick. */
    public void press(int code) {
        key(code, true);
        key(code, false);
        tick();
    }

    /** Draws the HUD once and gives what was drawn. */
    public class_332 drawHud() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, null);
        return context;
    }
}
