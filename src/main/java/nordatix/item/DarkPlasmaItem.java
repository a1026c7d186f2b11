/*
 * A stateless item that reports true from method_7886 for every stack and supplies two tooltip
 * lines built from fixed keys under dark_plasma.
 */
package nordatix.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class DarkPlasmaItem extends class_1792 {
    public DarkPlasmaItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // The headline key goes first with class_124.field_1064 and the detail key second with
        // field_1080; the stack, context and type are not read.
        textConsumer.accept(class_2561.method_43471("item.luminous-greatsword-x2guf6ns.dark_plasma.tooltip").method_27692(class_124.field_1064));
        textConsumer.accept(class_2561.method_43471("item.luminous-greatsword-x2guf6ns.dark_plasma.tooltip.detail").method_27692(class_124.field_1080));
    }
}
