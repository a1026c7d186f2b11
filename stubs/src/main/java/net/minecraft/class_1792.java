// Stand-in for Minecraft's Item (intermediary class_1792), with Item.Settings and Item.TooltipContext.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_1792 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    /**
     * Always false in this stub; Minecraft's default glints when the stack is enchanted.
     */
    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    public int method_7881(class_1799 stack, class_1309 user) {
        return 0;
    }

    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        return false;
    }

    /** Called when the use time runs out (finishUsing). */
    public void finishUsing(class_1799 stack, class_1937 world, class_1309 user) {
    }

    public int getMaxCount() {
        return settings.maxCount;
    }

    public String getTranslationKey() {
        class_2960 id = settings.key.value();
        return "item." + id.namespace() + "." + id.path();
    }

    public class_2561 getName() {
        return class_2561.method_43471(getTranslationKey());
    }

    @SuppressWarnings("unchecked")
    public <T> T getComponent(class_9331<T> type) {
        return (T) settings.components.get(type);
    }

    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;
        private final Map<class_9331<?>, Object> components = new HashMap<>();

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }

        /** Sets the modifiers to the sword's attack damage and speed alone, replacing any set before, as Minecraft does. */
        public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
            class_9285.class_9286 builder = class_9285.method_57480();
            // Both modifiers share this one id; Minecraft gives attack damage and attack speed
            // separate base ids.
            class_2960 base = class_2960.method_60655("minecraft", "base_attack");
            builder.method_57487(class_5134.field_23721, new class_1322(base, material.comp_2933() + attackDamage, class_1322.class_1323.field_6328), class_9274.field_49217);
            builder.method_57487(class_5134.field_23723, new class_1322(base, attackSpeed, class_1322.class_1323.field_6328), class_9274.field_49217);
            return method_57349(class_9334.field_49636, builder.method_57486());
        }
    }

    public interface class_9635 {
    }
}
