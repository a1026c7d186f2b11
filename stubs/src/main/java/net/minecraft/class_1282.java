// Stand-in for Minecraft's DamageSource (intermediary class_1282).
package net.minecraft;

public record class_1282(String type, class_1297 attacker) {
    public class_1297 method_5529() {
        return attacker;
    }
}
