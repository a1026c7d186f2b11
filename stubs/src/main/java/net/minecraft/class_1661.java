// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): 36 main slots, the selected slot and the off hand.
package net.minecraft;

import java.util.Arrays;
import java.util.function.Predicate;

public class class_1661 {
    public static final int MAIN_SIZE = 36;
    public static final int OFF_HAND_SLOT = 36;

    private final class_1799[] slots = new class_1799[MAIN_SIZE + 1];
    public int selectedSlot;

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    public boolean method_7394(class_1799 stack) {
        // Stacks merge on item alone and an empty slot takes the whole rest, even past max count;
        // Minecraft also compares components and caps slots.
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < MAIN_SIZE && !stack.isEmpty(); i++) {
                class_1799 slot = slots[i];
                if (pass == 0 && slot.method_31574(stack.getItem())) {
                    int moved = Math.min(stack.getCount(), stack.getItem().getMaxCount() - slot.getCount());
                    slot.increment(moved);
                    stack.method_7934(moved);
                } else if (pass == 1 && slot.isEmpty()) {
                    slots[i] = new class_1799(stack.getItem(), stack.getCount());
                    stack.method_7934(stack.getCount());
                }
            }
        }
        return stack.isEmpty();
    }

    public boolean method_43256(Predicate<class_1799> predicate) {
        return Arrays.stream(slots).anyMatch(predicate);
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot].isEmpty() ? class_1799.field_8037 : slots[slot];
    }

    public void setStack(int slot, class_1799 stack) {
        slots[slot] = stack;
    }
}
