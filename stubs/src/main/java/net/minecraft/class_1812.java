// Stand-in for Minecraft's PotionItem (intermediary class_1812): drunk in 32 ticks.
package net.minecraft;

public class class_1812 extends class_1792 {
    public class_1812(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_6019(hand);
        return class_1269.field_21466;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 32;
    }

    /**
     * Only shrinks the stack; Minecraft also applies the potion, leaving a bottle.
     */
    @Override
    public void finishUsing(class_1799 stack, class_1937 world, class_1309 user) {
        if (user instanceof class_1657 player && !player.method_68878()) {
            stack.method_7934(1);
        }
    }
}
