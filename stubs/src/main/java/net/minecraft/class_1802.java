// Stand-in for Minecraft's Items (intermediary class_1802): the vanilla items a player's actions need.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8469 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8574 = new class_1812(new class_1792.class_1793().method_7889(1));
}
