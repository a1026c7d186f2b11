// Stand-in for Minecraft's ToolMaterial (intermediary class_9886): netherite's attack damage bonus.
package net.minecraft;

public record class_9886(float comp_2933) {
    public static final class_9886 field_52590 = new class_9886(4.0f);
}
