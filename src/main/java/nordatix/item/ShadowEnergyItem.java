/*
 * A stateless item that answers true from method_7886 for any stack and adds two tooltip lines
 * keyed under shadow_energy.
 */
package nordatix.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class ShadowEnergyItem extends class_1792 {
    public ShadowEnergyItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // The headline is styled with class_124.field_1064 and the detail line with field_1080;
        // neither depends on the stack.
        textConsumer.accept(class_2561.method_43471("item.luminous-greatsword-x2guf6ns.shadow_energy.tooltip").method_27692(class_124.field_1064));
        textConsumer.accept(class_2561.method_43471("item.luminous-greatsword-x2guf6ns.shadow_energy.tooltip.detail").method_27692(class_124.field_1080));
    }
}
