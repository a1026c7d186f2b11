// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): inventory, game mode flags, messages and drops.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    public boolean creative;
    public boolean canModifyBlocks = true;
    public final List<class_2561> overlayMessages = new ArrayList<>();
    public final List<class_1799> droppedItems = new ArrayList<>();

    public class_1657(class_1937 world) {
        super(world, 0.6, 1.8);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_6047() {
        return inventory.method_5438(inventory.selectedSlot);
    }

    @Override
    public class_1799 method_6079() {
        return inventory.method_5438(class_1661.OFF_HAND_SLOT);
    }

    public boolean method_68878() {
        return creative;
    }

    /**
     * The overlay flag is ignored and every message lands in overlayMessages; a Minecraft server
     * player puts only overlay messages on the action bar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        overlayMessages.add(message);
    }

    public void method_7328(class_1799 stack, boolean retainOwnership) {
        droppedItems.add(stack);
    }

    public boolean method_7294() {
        return canModifyBlocks;
    }

    /** Starts using the stack in a hand, as the use key does. */
    public class_1269 useItem(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        return stack.isEmpty() ? class_1269.field_5811 : stack.getItem().method_7836(method_37908(), this, hand);
    }
}
