/*
 * Hooks the start of damage application on living entities to scale the moon dagger's damage by
 * time of day. The hook reads the attacking server player's attack attribute, not the incoming
 * amount. It writes only the difference between the scaled and unscaled values straight into the
 * target's health, and the normal damage step still runs afterwards.
 */
package nordatix.mixin;

import nordatix.LuminousGreatsword;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class MoonDaggerDamageMixin {
    // Moon dagger melee hits deal less by day and more by night, applied straight to the target's health
    @Inject(method = "applyDamage", at = @At("HEAD"))
    private void luminousGreatsword$moonDaggerDamage(class_3218 world, class_1282 source, float amount, CallbackInfo ci) {
        if (world == null) {
            return;
        }

        if (!(source.method_5529() instanceof class_3222 player)) {
            return;
        }

        class_1799 held = player.method_5998(class_1268.field_5808);
        if (!held.method_31574(LuminousGreatsword.MOON_DAGGER_ITEM)) {
            return;
        }

        float base = (float) player.method_45325(class_5134.field_23721);
        float multiplier = world.method_8530() ? 0.8f : 1.2f;
        float adjusted = base * multiplier;
        // Example: a base of 10 gives 8 by day, so delta is -2 and the target regains 2 health. At
        // night it gives 12, so delta is 2 and the target loses 2 extra health.
        float delta = adjusted - base;
        if (Math.abs(delta) < 0.01f) {
            return;
        }

        class_1309 self = (class_1309) (Object) this;
        // Health is clamped at zero so a large positive delta cannot push it negative.
        self.method_6033(Math.max(0.0F, self.method_6032() - delta));
    }
}
