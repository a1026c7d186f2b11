// Stand-in for Minecraft's KeyBinding (intermediary class_304): as in 1.21.5, a key reaches one binding only, the last made with it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<class_3675.class_306, class_304> KEY_TO_BINDINGS = new HashMap<>();

    private final String translationKey;
    private final class_3675.class_306 boundKey;
    private final String category;
    private int timesPressed;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.boundKey = new class_3675.class_306(type, code);
        this.category = category;
        KEY_TO_BINDINGS.put(boundKey, this);
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    public String translationKey() {
        return translationKey;
    }

    public int code() {
        return boundKey.code();
    }

    public class_3675.class_306 boundKey() {
        return boundKey;
    }

    public String category() {
        return category;
    }

    /** A key of this type goes down or up. */
    public static void setKey(class_3675.class_307 type, int code, boolean down) {
        class_304 binding = KEY_TO_BINDINGS.get(new class_3675.class_306(type, code));
        if (binding != null) {
            if (down && !binding.pressed) {
                binding.timesPressed++;
            }
            binding.pressed = down;
        }
    }
}
