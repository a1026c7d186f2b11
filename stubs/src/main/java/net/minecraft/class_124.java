// Stand-in for Minecraft's Formatting (intermediary class_124): the colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1054("YELLOW"),
    field_1060("GREEN"),
    field_1062("DARK_AQUA"),
    field_1064("DARK_PURPLE"),
    field_1075("AQUA"),
    field_1077("DARK_GREEN"),
    field_1080("GRAY");

    private final String colour;

    class_124(String colour) {
        this.colour = colour;
    }

    @Override
    public String toString() {
        return colour;
    }
}
