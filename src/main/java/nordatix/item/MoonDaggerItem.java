/*
 * Configures an item whose settings take class_9886.field_52590 with private constants and no
 * caller-supplied attribute modifiers. It keeps the base method_7886 behaviour and shows three
 * tooltip lines.
 */
package nordatix.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_9886;

public class MoonDaggerItem extends class_1792 {
    /**
     * Private, unlike the public constants of the sibling weapons; both values go straight into
     * method_66333.
     */
    private static final float EXTRA_DAMAGE = -0.5f;
    private static final float ATTACK_SPEED = -3.9f;

    public MoonDaggerItem(class_1792.class_1793 settings) {
        super(settings.method_66333(class_9886.field_52590, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.luminous-greatsword-x2guf6ns.moon_dagger.tooltip").method_27692(class_124.field_1075));
        textConsumer.accept(class_2561.method_43471("item.luminous-greatsword-x2guf6ns.moon_dagger.tooltip.detail").method_27692(class_124.field_1080));
        // The third line, keyed detail_satchel, is styled with class_124.field_1062, so it renders
        // apart from the field_1080 detail line above it.
        textConsumer.accept(class_2561.method_43471("item.luminous-greatsword-x2guf6ns.moon_dagger.tooltip.detail_satchel").method_27692(class_124.field_1062));
    }
}
