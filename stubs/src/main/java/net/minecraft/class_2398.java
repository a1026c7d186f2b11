// Stand-in for Minecraft's ParticleTypes (intermediary class_2398).
package net.minecraft;

public class class_2398 {
    public static final class_2394 field_11207 = new class_2394() { };
    public static final class_2394 field_11249 = new class_2394() { };
    public static final class_2394 field_17741 = new class_2394() { };
    public static final class_2394 field_11236 = new class_2394() { };
    public static final class_2394 field_11234 = new class_2394() { };
}
