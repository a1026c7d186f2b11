/*
 * Covers the moon dagger: held-use throws spend daggers from the bar, night raises the damage,
 * terrain blocks a throw, the infinity satchel in the off hand adds throw modes and free throws,
 * and the Z cone, X storm and melee hits. A one-tap throw takes 10 off the 80-wide bar, which the
 * barFill checks rely on.
 */
package nordatix;

import static nordatix.LuminousGreatsword.*;
import static nordatix.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

class DaggerTest {
    static final Object LOADED = GAME;

    @Test
    void throwsSpendDaggersAndDealMoreByNight() {
        join(MOON_DAGGER_ITEM);
        class_1309 mob = mob(0, 10, 100);
        holdUse(1);
        // A one-tick hold throws once by day, taking 3.2 from 100.
        assertEquals(96.8f, mob.method_6032(), 1e-4);
        assertEquals(70, barFill());
        GAME.server.world.timeOfDay = 18000;
        // At night (timeOfDay 18000) a 50-tick hold empties the bar and takes 19.6 more.
        holdUse(50);
        assertEquals(77.2f, mob.method_6032(), 1e-3);
        assertEquals(0, barFill());
        GAME.tick(10);
        // Ten idle ticks bring back 10, enough for one night throw, which takes 5.7 against 3.2 by
        // day.
        assertEquals(10, barFill());
        holdUse(1);
        assertEquals(71.5f, mob.method_6032(), 1e-3);
    }

    @Test
    void blocksStopAThrow() {
        join(MOON_DAGGER_ITEM);
        // Stone at z 5 stands between the player and the mob at z 10; the mob keeps full health,
        // yet the dagger is still spent.
        GAME.server.world.setBlockState(new class_2338(0, 1, 5), new class_2680("stone", 1.5f));
        class_1309 mob = mob(0, 10, 20);
        holdUse(1);
        assertEquals(20.0f, mob.method_6032());
        assertEquals(70, barFill());
    }

    @Test
    void satchelCyclesThrowModesAndMakesThrowsFree() {
        class_3222 player = join(MOON_DAGGER_ITEM);
        // Without the satchel in the off hand, R does nothing and shows no message.
        GAME.press(GLFW.GLFW_KEY_R);
        assertTrue(player.overlayMessages.isEmpty());
        offHand(player, INFINITY_SATCHEL_ITEM);
        GAME.press(GLFW.GLFW_KEY_R);
        assertEquals("§bDagger Mode: Burst", player.overlayMessages.get(0).getString());
        class_1309 mob = mob(0, 5, 20);
        holdUse(1);
        // In Burst mode the hit takes 1.76 and the bar stays at 80, so satchel throws cost
        // nothing.
        assertEquals(18.24f, mob.method_6032(), 1e-4);
        assertEquals(80, barFill());
        GAME.press(GLFW.GLFW_KEY_R);
        GAME.press(GLFW.GLFW_KEY_R);
        assertEquals("§bDagger Mode: Rapid Fire", player.overlayMessages.get(1).getString());
        assertEquals("§bDagger Mode: Single", player.overlayMessages.get(2).getString());

        // One more R, then the satchel is taken away for a tick and restored before the next
        // throw, which takes 2.3 (18.24 to 15.94).
        GAME.press(GLFW.GLFW_KEY_R);
        offHand(player, null);
        GAME.tick();
        offHand(player, INFINITY_SATCHEL_ITEM);
        GAME.tick(10);
        holdUse(1);
        assertEquals(15.94f, mob.method_6032(), 1e-4);
    }

    @Test
    void coneSpendsEveryDaggerAndNeedsOne() {
        class_3222 player = join(MOON_DAGGER_ITEM);
        class_1309 mob = mob(0, 4, 20);
        GAME.press(GLFW.GLFW_KEY_Z);
        // The cone takes 2 from a mob 4 ahead, empties the bar and starts a 9.5 cooldown.
        assertEquals(18.0f, mob.method_6032(), 1e-4);
        assertEquals(0, barFill());
        assertTrue(hudTexts().contains("Z cooldown 9.5"));

        join(MOON_DAGGER_ITEM);
        // A 50-tick hold empties the bar, and with no dagger left the cone spares the new mob.
        holdUse(50);
        class_1309 spared = mob(0, 4, 20);
        GAME.press(GLFW.GLFW_KEY_Z);
        assertEquals(20.0f, spared.method_6032());

        player = join(MOON_DAGGER_ITEM);
        offHand(player, INFINITY_SATCHEL_ITEM);
        GAME.press(GLFW.GLFW_KEY_Z);
        // With the satchel the cone leaves the bar full.
        assertEquals(80, barFill());
    }

    @Test
    void stormNeedsTheSatchelAndStrikesAroundForTenSeconds() {
        class_3222 player = join(MOON_DAGGER_ITEM);
        class_1309 mob = mob(1, 1, 1000);
        mob.method_6033(900.0f);
        GAME.press(GLFW.GLFW_KEY_X);
        GAME.tick(5);
        // Without the satchel X starts no storm.
        assertEquals(900.0f, mob.method_6032());

        offHand(player, INFINITY_SATCHEL_ITEM);
        GAME.press(GLFW.GLFW_KEY_X);
        // 199 ticks keep the check inside the storm's ten seconds; the total must pass 15 and be a
        // whole number of 1.5 hits.
        GAME.tick(199);
        float struck = 900.0f - mob.method_6032();
        assertTrue(struck > 15.0f, "storm dealt " + struck);
        assertEquals(0.0f, struck % 1.5f, 1e-2);
        GAME.tick(20);
        // Twenty more ticks add nothing, so the storm has ended, with 9.0 left on the X cooldown.
        assertEquals(900.0f - struck, mob.method_6032());
        assertTrue(hudTexts().contains("X cooldown 9.0"));
    }

    @Test
    void meleeHitsShiftHealthByDayAndNight() {
        class_3222 player = join(MOON_DAGGER_ITEM);
        class_1309 mob = mob(0, 2, 20);
        mob.method_6033(10.0f);
        player.attack(mob);
        // By day a melee hit takes 3.6 from 10; at night the same hit takes 5.4.
        assertEquals(6.4f, mob.method_6032(), 1e-4);
        GAME.tick(10);
        GAME.server.world.timeOfDay = 18000;
        mob.method_6033(10.0f);
        player.attack(mob);
        assertEquals(4.6f, mob.method_6032(), 1e-4);
    }
}
