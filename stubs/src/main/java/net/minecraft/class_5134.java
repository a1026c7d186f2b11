// Stand-in for Minecraft's EntityAttributes (intermediary class_5134), with the game's base values.
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_47759 = new class_1320("entity_interaction_range", 3.0);
    public static final class_1320 field_47758 = new class_1320("block_interaction_range", 4.5);
    public static final class_1320 field_23721 = new class_1320("attack_damage", 1.0);
    public static final class_1320 field_23723 = new class_1320("attack_speed", 4.0);
}
