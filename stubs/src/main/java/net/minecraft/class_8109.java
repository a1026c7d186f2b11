// Stand-in for Minecraft's DamageSources (intermediary class_8109): one player-attack source per player.
package net.minecraft;

import java.util.Map;
import java.util.WeakHashMap;

public class class_8109 {
    private final Map<class_1657, class_1282> playerAttacks = new WeakHashMap<>();
    private final class_1282 magic = new class_1282("magic", null);

    public class_1282 method_48802(class_1657 player) {
        return playerAttacks.computeIfAbsent(player, attacker -> new class_1282("player", attacker));
    }

    public class_1282 method_48831() {
        return magic;
    }
}
