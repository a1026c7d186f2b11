/*
 * Adds a hook to the start of the lightning-strike handler shared by all entities. Most strikes
 * pass through untouched: the hook returns early for non-players, when method_68878 is true, or
 * when the main-hand stack is not field_8469. Otherwise it takes one item from that stack and
 * gives a new one-item LIGHTNING_IN_A_BOTTLE_ITEM stack.
 */
package nordatix.mixin;

import nordatix.LuminousGreatsword;

import net.minecraft.class_1297;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public class EntityLightningMixin {
    // A struck non-creative player trades one main-hand item for a Lightning in a Bottle
    @Inject(method = "onStruckByLightning", at = @At("HEAD"))
    private void nordatix$onStruckByLightning(class_3218 world, class_1538 lightning, CallbackInfo ci) {
        class_1297 self = (class_1297) (Object) this;
        if (!(self instanceof class_1657 player)) {
            return;
        }

        if (player.method_68878()) {
            return;
        }

        class_1799 mainHand = player.method_6047();
        if (!mainHand.method_31574(class_1802.field_8469)) {
            return;
        }

        // The held stack is reduced before the reward exists. The callback is never cancelled, so
        // the normal strike handling still runs afterwards.
        mainHand.method_7934(1);

        class_1799 reward = new class_1799(LuminousGreatsword.LIGHTNING_IN_A_BOTTLE_ITEM, 1);
        // If the inventory insert reports failure, the reward is dropped into the world instead of
        // being lost.
        if (!player.method_31548().method_7394(reward)) {
            player.method_7328(reward, false);
        }
    }
}
