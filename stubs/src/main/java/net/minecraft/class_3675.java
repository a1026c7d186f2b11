// Stand-in for Minecraft's InputUtil (intermediary class_3675).
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668,
        field_1672
    }

    /** A key: its type and code (InputUtil.Key). */
    public record class_306(class_307 type, int code) {
    }
}
