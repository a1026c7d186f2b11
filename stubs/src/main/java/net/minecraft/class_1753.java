// Stand-in for Minecraft's BowItem (intermediary class_1753): the pull progress curve.
package net.minecraft;

public class class_1753 {
    public static float method_7722(int useTicks) {
        float seconds = useTicks / 20.0f;
        float pull = (seconds * seconds + seconds * 2.0f) / 3.0f;
        return Math.min(pull, 1.0f);
    }
}
