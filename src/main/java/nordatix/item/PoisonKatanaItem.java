/*
 * Configures an item that wraps its settings with class_9886.field_52590 using the class constants
 * and attaches the caller's class_9285 under class_9334.field_49636. Unlike the greatsword, it
 * keeps the base method_7886 and method_7854 behaviour.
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

public class PoisonKatanaItem extends class_1792 {
    /**
     * These are read only in the constructor, so changing them changes what every instance is
     * built with.
     */
    public static final float EXTRA_DAMAGE = 3.0f;
    public static final float ATTACK_SPEED = -3.6f;

    public PoisonKatanaItem(class_1792.class_1793 settings, class_9285 attributeModifiers) {
        super(settings.method_66333(class_9886.field_52590, EXTRA_DAMAGE, ATTACK_SPEED).method_57349(class_9334.field_49636, attributeModifiers));
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // The headline uses class_124.field_1077 and the detail line uses field_1080.
        textConsumer.accept(class_2561.method_43471("item.luminous-greatsword-x2guf6ns.poison_katana.tooltip").method_27692(class_124.field_1077));
        textConsumer.accept(class_2561.method_43471("item.luminous-greatsword-x2guf6ns.poison_katana.tooltip.detail").method_27692(class_124.field_1080));
    }
}
