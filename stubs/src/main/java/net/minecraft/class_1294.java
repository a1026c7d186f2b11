// Stand-in for Minecraft's StatusEffects (intermediary class_1294).
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5899 = new class_1291("poison");
    public static final class_1291 field_5909 = new class_1291("slowness");
    public static final class_1291 field_5901 = new class_1291("mining_fatigue");
}
