// Stand-in for Minecraft's DamageSources (intermediary class_8109): a new player-attack source on every call, as Minecraft makes it.
package net.minecraft;

public class class_8109 {
    private final class_1282 magic = new class_1282("magic", null);

    public class_1282 method_48802(class_1657 player) {
        return new class_1282("player", player);
    }

    public class_1282 method_48831() {
        return magic;
    }
}
