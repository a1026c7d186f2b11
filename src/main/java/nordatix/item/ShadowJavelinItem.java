/*
 * Charge-and-release weapon: method_7836 starts using the item, and method_7840 turns the held
 * time into a pull value. It then marches a small box along the user's look direction to find the
 * first living target, leaving particles on the path and dealing thrown damage on a hit. The
 * constructor wires in melee values and the caller's attribute modifiers the same way the other
 * weapons do.
 */
package nordatix.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_9285;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

public class ShadowJavelinItem extends class_1792 {
    public static final float EXTRA_DAMAGE = 0.5f;
    public static final float ATTACK_SPEED = -3.4f;
    /**
     * Base damage of a thrown hit, before the 1.1 factor applied in method_7840.
     */
    private static final float THROWN_DAMAGE = 9.5f;
    /**
     * Reported by method_7881; method_7840 subtracts the remaining ticks from it to get the
     * elapsed ticks.
     */
    private static final int MAX_USE_TIME = 72000;

    public ShadowJavelinItem(class_1792.class_1793 settings, class_9285 attributeModifiers) {
        super(settings.method_66333(class_9886.field_52590, EXTRA_DAMAGE, ATTACK_SPEED).method_57349(class_9334.field_49636, attributeModifiers));
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return MAX_USE_TIME;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Only begins use in the given hand; the throw itself happens in method_7840, and
        // field_21466 is returned here.
        user.method_6019(hand);
        return class_1269.field_21466;
    }

    @Override
    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (world.field_9236 || !(user instanceof class_1657 player)) {
            return false;
        }

        // Example: a release with 71980 of 72000 ticks remaining gives a useTicks of 20.
        int useTicks = method_7881(stack, user) - remainingUseTicks;
        float pull = class_1753.method_7722(useTicks);
        // A release too short to reach a pull of 0.1 returns false with no particles and no
        // damage.
        if (pull < 0.1f) {
            return false;
        }

        // The cast assumes that every world past the field_9236 check is a class_3218.
        class_3218 serverWorld = (class_3218) world;
        // Starts 0.6 units ahead of method_33571 along the look vector, so the first box sits in
        // front of the user.
        class_243 start = user.method_33571().method_1019(user.method_5828(1.0f).method_1021(0.6D));
        class_243 direction = user.method_5828(1.0f).method_1029();
        // Range grows with pull: 0.5 gives 20 and 1.0 gives 24, which at a 0.45 step is about 54
        // sampled positions.
        double maxDistance = 16.0D + (pull * 8.0D);
        class_1309 hitEntity = null;
        class_243 pos = start;
        double step = 0.45D;

        // March along the look direction until a living entity is touched or the range runs out
        for (double traveled = 0.0D; traveled <= maxDistance; traveled += step) {
            class_238 stepBox = new class_238(
                pos.field_1352 - 0.4D, pos.field_1351 - 0.4D, pos.field_1350 - 0.4D,
                pos.field_1352 + 0.4D, pos.field_1351 + 0.4D, pos.field_1350 + 0.4D
            );
            // The filter excludes the user and entities failing method_5805; when several match in
            // one box, the first in list order is taken.
            List<class_1309> targets = serverWorld.method_8390(class_1309.class, stepBox, target -> target.method_5805() && target != user);
            if (!targets.isEmpty()) {
                hitEntity = targets.get(0);
                break;
            }

            // Trail particles appear only at positions where nothing was found, and then pos
            // advances one step.
            serverWorld.method_65096(new class_2390(9317375, 1.4f), pos.field_1352, pos.field_1351, pos.field_1350, 4, 0.08D, 0.08D, 0.08D, 0.01D);
            pos = pos.method_1019(direction.method_1021(step));
        }

        // The burst lands at the final pos: the hit position if a target was found, otherwise the
        // first point past maxDistance.
        serverWorld.method_65096(new class_2390(7216076, 1.8f), pos.field_1352, pos.field_1351, pos.field_1350, 14, 0.25D, 0.25D, 0.25D, 0.02D);

        if (hitEntity != null) {
            float damage = THROWN_DAMAGE;
            if (serverWorld.method_8546()) {
                // Example: 9.5 × 1.1 = 10.45 when method_8546 is true.
                damage *= 1.1f;
            }
            // The damage source is built from the player, so the hit is attributed to the thrower.
            hitEntity.method_64397(serverWorld, player.method_48923().method_48802(player), damage);
        }

        // Returns true once pull clears the threshold, whether or not anything was hit.
        return true;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // The headline uses class_124.field_1064 and the detail line uses field_1080.
        textConsumer.accept(class_2561.method_43471("item.luminous-greatsword-x2guf6ns.shadow_javelin.tooltip").method_27692(class_124.field_1064));
        textConsumer.accept(class_2561.method_43471("item.luminous-greatsword-x2guf6ns.shadow_javelin.tooltip.detail").method_27692(class_124.field_1080));
    }
}
