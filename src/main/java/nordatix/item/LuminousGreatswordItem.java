/*
 * Builds a weapon item whose settings receive class_9886.field_52590 with the class constants,
 * plus a caller-supplied class_9285 under class_9334.field_49636, before the superclass
 * constructor sees them. It also answers true from method_7886, returns a bare stack of itself
 * from method_7854 and adds two tooltip lines.
 */
package nordatix.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_9285;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

public class LuminousGreatswordItem extends class_1792 {
    public static final float EXTRA_DAMAGE = 2.0f;
    public static final float ATTACK_SPEED = -3.2f;

    public LuminousGreatswordItem(class_1792.class_1793 settings, class_9285 attributeModifiers) {
        // The whole builder chain is evaluated before super runs, and method_57349 is applied
        // after method_66333 on the same settings object.
        super(settings.method_66333(class_9886.field_52590, EXTRA_DAMAGE, ATTACK_SPEED).method_57349(class_9334.field_49636, attributeModifiers));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1799 method_7854() {
        // The result is a new stack built only from this item; no components are set on it here.
        return new class_1799(this);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // Headline line with class_124.field_1054, detail line with field_1080.
        textConsumer.accept(class_2561.method_43471("item.luminous-greatsword-x2guf6ns.nordatix.tooltip").method_27692(class_124.field_1054));
        textConsumer.accept(class_2561.method_43471("item.luminous-greatsword-x2guf6ns.nordatix.tooltip.detail").method_27692(class_124.field_1080));
    }
}
