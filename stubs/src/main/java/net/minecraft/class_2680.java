// Stand-in for Minecraft's BlockState (intermediary class_2680): a block name and its hardness.
package net.minecraft;

public record class_2680(String name, float hardness) {
    public static final class_2680 AIR = new class_2680("air", 0.0f);

    public boolean method_26215() {
        return this == AIR;
    }

    public float method_26214(class_1937 world, class_2338 pos) {
        return hardness;
    }
}
