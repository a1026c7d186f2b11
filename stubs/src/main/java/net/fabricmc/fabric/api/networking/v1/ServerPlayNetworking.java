// Stand-in for Fabric API's ServerPlayNetworking: payloads to the server reach its receivers; payloads to a client wait for the end of the tick.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final List<Map.Entry<class_3222, class_8710>> OUTBOX = new ArrayList<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.id(), handler) == null;
    }

    /**
     * Queues the payload until StandInGame.tick drains it, where Fabric API hands it straight to
     * the player's connection.
     */
    public static void send(class_3222 player, class_8710 payload) {
        OUTBOX.add(Map.entry(player, PayloadTypeRegistry.toClient(payload)));
    }

    /** The payloads sent to clients since the last call. */
    public static List<Map.Entry<class_3222, class_8710>> drainOutbox() {
        List<Map.Entry<class_3222, class_8710>> sent = new ArrayList<>(OUTBOX);
        OUTBOX.clear();
        return sent;
    }

    /** A payload from a player's client arrives. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(MinecraftServer server, class_3222 player, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479().id());
        if (handler != null) {
            handler.receive(payload, new Context() {
                @Override
                public MinecraftServer server() {
                    return server;
                }

                @Override
                public class_3222 player() {
                    return player;
                }
            });
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Has no responseSender, which Fabric API's Context also gives.
     */
    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }
}
