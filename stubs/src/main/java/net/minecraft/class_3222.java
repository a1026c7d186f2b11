// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222), with the server's melee attack handling.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) {
        super(world);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    /** A melee attack: out of entity reach it does not land; otherwise the callback runs, then the attack damage is dealt. */
    public boolean attack(class_1297 target) {
        if (target.method_5829().distanceTo(method_33571()) > method_45325(class_5134.field_47759)) {
            return false;
        }
        class_1269 result = AttackEntityCallback.EVENT.invoker().interact(this, method_37908(), class_1268.field_5808, target, null);
        if (result != class_1269.field_5811 || !(target instanceof class_1309 living)) {
            return false;
        }
        return living.method_64397(method_51469(), method_48923().method_48802(this), (float) method_45325(class_5134.field_23721));
    }
}
