/*
 * Covers the shadow javelin: the Z thrust, X lightning, C beam, a charged throw on held use, and
 * melee, with dark plasma in the off hand raising damage and thunder raising the thrust. The
 * javelin helper sets both conditions before each scenario. Plasma-boosted hits also cost the
 * player a tenth of the damage dealt.
 */
package nordatix;

import static nordatix.LuminousGreatsword.*;
import static nordatix.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

class JavelinTest {
    static final Object LOADED = GAME;

    /**
     * Joins with the javelin, puts two dark plasma in the off hand or clears it, and sets world
     * thunder.
     */
    private static class_3222 javelin(boolean plasma, boolean thunder) {
        class_3222 player = join(SHADOW_JAVELIN_ITEM);
        offHand(player, plasma ? DARK_PLASMA_ITEM : null);
        GAME.server.world.thundering = thunder;
        return player;
    }

    @Test
    void thrustHitsTheFirstTargetAndStunsIt() {
        javelin(false, false);
        class_1309 mob = mob(0, 3, 20);
        class_1309 second = mob(0, 4, 20);
        GAME.press(GLFW.GLFW_KEY_Z);
        // The thrust takes 11 from the first mob at z 3 only, sparing the one at z 4, and applies
        // field_5909 at amplifier 4.
        assertEquals(9.0f, mob.method_6032(), 1e-4);
        assertEquals(20.0f, second.method_6032());
        assertEquals(4, mob.getEffect(class_1294.field_5909).amplifier());
        assertTrue(hudTexts().contains("Z cooldown 13.5"));
        GAME.press(GLFW.GLFW_KEY_Z);
        assertEquals(9.0f, mob.method_6032(), 1e-4);
    }

    @Test
    void thrustGrowsWithDarkPlasmaAndThunder() {
        class_3222 player = javelin(true, false);
        class_1309 mob = mob(0, 3, 20);
        GAME.press(GLFW.GLFW_KEY_Z);
        // Dark plasma raises the thrust by a quarter, 11 to 13.75, and the player loses 1.375, a
        // tenth of that.
        assertEquals(6.25f, mob.method_6032(), 1e-4);
        assertEquals(18.625f, player.method_6032(), 1e-4);

        javelin(false, true);
        class_1309 stormy = mob(0, 3, 20);
        GAME.press(GLFW.GLFW_KEY_Z);
        // Thunder raises it by a tenth instead, 11 to 12.1.
        assertEquals(7.9f, stormy.method_6032(), 1e-4);
    }

    @Test
    void lightningStrikesNineTimesOverFiftyTicks() {
        javelin(false, false);
        class_1309 mob = mob(0, 6.75, 100);
        GAME.press(GLFW.GLFW_KEY_X);
        // The first strike takes 5.5 at once and applies field_5901.
        assertEquals(94.5f, mob.method_6032(), 1e-4);
        assertNotNull(mob.getEffect(class_1294.field_5901));
        GAME.tick(60);
        // After 60 ticks the total is 27.5, which fits eight further strikes of 2.75.
        assertEquals(72.5f, mob.method_6032(), 1e-3);
        assertTrue(hudTexts().contains("X cooldown 11.5"));
    }

    @Test
    void beamNeedsDarkPlasmaAndBlastsAroundWhatStopsIt() {
        javelin(false, false);
        class_1309 mob = mob(0, 10, 20);
        GAME.press(GLFW.GLFW_KEY_C);
        // Without dark plasma C fires no beam.
        assertEquals(20.0f, mob.method_6032());

        class_3222 player = javelin(true, false);
        class_1309 target = mob(0, 10, 20);
        class_1309 beside = mob(1.5, 11, 20);
        class_1309 beyond = mob(0, 14, 20);
        GAME.press(GLFW.GLFW_KEY_C);
        // The beam stops at the mob at z 10 and deals 10.5 to it and to the one beside it, not to
        // the one at z 14; the player pays 1.05.
        assertEquals(9.5f, target.method_6032(), 1e-4);
        assertEquals(9.5f, beside.method_6032(), 1e-4);
        assertEquals(20.0f, beyond.method_6032());
        assertEquals(18.95f, player.method_6032(), 1e-4);
        assertTrue(hudTexts().contains("C cooldown 14.0"));

        javelin(true, false);
        GAME.server.world.setBlockState(new class_2338(0, 1, 5), new class_2680("stone", 1.5f));
        class_1309 hidden = mob(0, 10, 20);
        GAME.press(GLFW.GLFW_KEY_C);
        // A block in the path stops the beam before the mob.
        assertEquals(20.0f, hidden.method_6032());
    }

    @Test
    void chargedThrowHitsAtRangeAndATapThrowsNothing() {
        javelin(false, false);
        class_1309 mob = mob(0, 20, 20);
        holdUse(1);
        // Holds of 1 and 5 ticks hit nothing; a 20-tick hold reaches the mob 20 away for 9.5.
        assertEquals(20.0f, mob.method_6032());
        holdUse(5);
        assertEquals(20.0f, mob.method_6032());
        holdUse(20);
        assertEquals(10.5f, mob.method_6032(), 1e-4);
    }

    @Test
    void darkPlasmaEmpowersMeleeWithRecoil() {
        class_3222 player = javelin(true, false);
        class_1309 mob = mob(0, 2, 20);
        player.attack(mob);
        // Plasma melee is 5.5 times 1.25, 6.875, with 0.6875 recoil.
        assertEquals(13.125f, mob.method_6032(), 1e-4);
        assertEquals(19.3125f, player.method_6032(), 1e-4);

        class_3222 plain = javelin(false, false);
        class_1309 other = mob(0, 2, 20);
        plain.attack(other);
        // Without plasma the hit is the javelin's base 5.5 and the player loses nothing.
        assertEquals(14.5f, other.method_6032(), 1e-4);
        assertEquals(20.0f, plain.method_6032());
    }
}
