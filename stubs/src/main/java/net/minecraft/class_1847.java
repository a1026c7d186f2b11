// Stand-in for Minecraft's Potions (intermediary class_1847).
package net.minecraft;

public class class_1847 {
    public static final class_1842 field_8991 = new class_1842("water");
    public static final class_1842 field_8982 = new class_1842("poison");
    public static final class_1842 field_8972 = new class_1842("long_poison");
    public static final class_1842 field_9002 = new class_1842("strong_poison");
}
