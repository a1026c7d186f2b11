// Stand-in for Minecraft's KeyBinding (intermediary class_304): a press reaches every binding on that key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final String category;
    private int timesPressed;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
        ALL.add(this);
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
        return code;
    }

    public String category() {
        return category;
    }

    /** A key of this type goes down or up. */
    public static void setKey(class_3675.class_307 type, int code, boolean down) {
        for (class_304 binding : ALL) {
            if (binding.type == type && binding.code == code) {
                if (down && !binding.pressed) {
                    binding.timesPressed++;
                }
                binding.pressed = down;
            }
        }
    }
}
