// Stand-in for Minecraft's LivingEntity (intermediary class_1309): health, damage with its cooldown and death, status effects, attributes, item use.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;

public class class_1309 extends class_1297 {
    private float maxHealth = 20.0f;
    private float health = 20.0f;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private class_1268 activeHand;
    private int itemUseTimeLeft;
    private float lastDamageTaken;

    public class_1309(class_1937 world, double width, double height) {
        super(world, width, height);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    /** Within 10 ticks of a hit only a stronger hit lands, and only by the difference; else the cooldown starts at 20 ticks. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (!method_5805() || amount <= 0) {
            return false;
        }
        if (field_6008 > 10) {
            if (amount <= lastDamageTaken) {
                return false;
            }
            method_6074(world, source, amount - lastDamageTaken);
        } else {
            field_6008 = 20;
            method_6074(world, source, amount);
        }
        lastDamageTaken = amount;
        if (health <= 0 && source.method_5529() != null) {
            ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.invoker().afterKilledOtherEntity(world, source.method_5529(), this);
        }
        return true;
    }

    /** Lowers health by the amount (applyDamage). */
    protected void method_6074(class_3218 world, class_1282 source, float amount) {
        method_6033(method_6032() - amount);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(maxHealth, health));
    }

    /** Sets the maximum health and heals to it. */
    public void setMaxHealth(float maxHealth) {
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect(), effect);
        return true;
    }

    public class_1293 getEffect(class_1291 effect) {
        return effects.get(effect);
    }

    /** (x, z) points toward the source of the blow; the target is pushed the other way: horizontal velocity becomes v / 2 - normalize(x, z) * strength. */
    public void method_6005(double strength, double x, double z) {
        class_243 push = new class_243(x, 0, z).method_1029().method_1021(strength);
        class_243 velocity = method_18798();
        method_18800(velocity.field_1352 / 2.0 - push.field_1352, velocity.field_1351, velocity.field_1350 / 2.0 - push.field_1350);
    }

    public class_1799 method_6047() {
        return class_1799.field_8037;
    }

    public class_1799 method_6079() {
        return class_1799.field_8037;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public void method_23667(class_1268 hand, boolean fromServerPlayer) {
    }

    /** The base value plus the main-hand stack's modifiers. */
    public double method_45325(class_1320 attribute) {
        double value = attribute.base();
        class_9285 modifiers = method_6047().method_58694(class_9334.field_49636);
        if (modifiers != null) {
            for (class_9285.Entry entry : modifiers.modifiers()) {
                if (entry.attribute() == attribute) {
                    value += entry.modifier().value();
                }
            }
        }
        return value;
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        activeHand = hand;
        itemUseTimeLeft = stack.getItem().method_7881(stack, this);
    }

    public int method_6014() {
        return itemUseTimeLeft;
    }

    /** Lets go of the use key: the item is told the use ticks left (stopUsingItem). */
    public void stopUsingItem() {
        if (activeHand != null) {
            class_1799 stack = method_5998(activeHand);
            activeHand = null;
            stack.getItem().method_7840(stack, method_37908(), this, itemUseTimeLeft);
            itemUseTimeLeft = 0;
        }
    }

    /** One world tick: the damage cooldown and the item use count down and the effects run out. */
    void tickLiving() {
        if (field_6008 > 0) {
            field_6008--;
        }
        if (activeHand != null && --itemUseTimeLeft <= 0) {
            class_1799 stack = method_5998(activeHand);
            activeHand = null;
            stack.getItem().finishUsing(stack, method_37908(), this);
        }
        effects.values().removeIf(effect -> !effect.tick());
    }
}
