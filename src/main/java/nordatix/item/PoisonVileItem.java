/*
 * Consumable that calls LuminousGreatsword.activateKatanaPoisonBuff for a class_3222. method_7836
 * runs a chain of guards, each returning early. Only a full pass applies the buff, sends a status
 * message and removes one item, unless method_68878 is true.
 */
package nordatix.item;

import java.util.function.Consumer;

import nordatix.LuminousGreatsword;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class PoisonVileItem extends class_1792 {
    public PoisonVileItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // When field_9236 is set nothing is done, but field_5812 is still returned, so the buff
        // and the item loss happen only when it is clear.
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        // The buff call needs the class_3222 subtype; any other class_1657 gets field_5811 and
        // keeps the item.
        if (!(user instanceof class_3222 player)) {
            return class_1269.field_5811;
        }

        // Use proceeds only from field_5810, while method_6047 below must hold the katana, so both
        // conditions have to hold at once.
        if (hand != class_1268.field_5810) {
            return class_1269.field_5811;
        }

        class_1799 mainHand = player.method_6047();
        if (!mainHand.method_31574(LuminousGreatsword.POISON_KATANA_ITEM)) {
            return class_1269.field_5811;
        }

        // The buff and the message come before the count drop, so they fire even when method_68878
        // is true and nothing is consumed.
        LuminousGreatsword.activateKatanaPoisonBuff(player);
        player.method_7353(class_2561.method_43470("§aPoison Katana infused!"), true);

        class_1799 stack = player.method_5998(hand);
        if (!player.method_68878()) {
            // Shrinks the stack taken from the same hand by one, for example 3 to 2.
            stack.method_7934(1);
        }

        return class_1269.field_5812;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.luminous-greatsword-x2guf6ns.poison_vile.tooltip").method_27692(class_124.field_1060));
        textConsumer.accept(class_2561.method_43471("item.luminous-greatsword-x2guf6ns.poison_vile.tooltip.detail").method_27692(class_124.field_1080));
    }
}
