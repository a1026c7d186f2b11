/*
 * Covers the poison katana: the C quick slash and V poison ball, the stronger forms both take when
 * the bar is full, the bar filling from kills and poison drinks, and the poison vile that infuses
 * the katana from the off hand. Kills come from Play.kill, which attacks one-health mobs beside
 * the player.
 */
package nordatix;

import static nordatix.LuminousGreatsword.*;
import static nordatix.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

class KatanaTest {
    static final Object LOADED = GAME;

    @Test
    void quickSlashTravelsHitsEachTargetOnceAndMovesThePlayer() {
        class_3222 player = join(POISON_KATANA_ITEM);
        class_1309 near = mob(0, 2.5, 20);
        class_1309 far = mob(0.5, 4.5, 20);
        GAME.press(GLFW.GLFW_KEY_C);
        // The slash travels, so nothing is hit on the tick of the press.
        assertEquals(20.0f, near.method_6032());
        GAME.tick(9);
        // Within 9 ticks both mobs on the path take 8 once each and get field_5899 with 392 ticks
        // left; the player ends at 5.0 by method_23321, with a 14.5 cooldown.
        assertEquals(12.0f, near.method_6032(), 1e-4);
        assertEquals(12.0f, far.method_6032(), 1e-4);
        assertEquals(392, near.getEffect(class_1294.field_5899).duration());
        assertEquals(5.0, player.method_23321(), 1e-6);
        assertTrue(hudTexts().contains("C cooldown 14.5"));
    }

    @Test
    void fullBarTurnsQuickSlashIntoThreeDashes() {
        class_3222 player = join(POISON_KATANA_ITEM);
        // Each kill adds 13, so seven kills would pass 80 and the bar sits at its cap.
        kill(player, 7);
        GAME.tick();
        assertEquals(80, barFill());
        class_1309 ahead = mob(0, 5, 20);
        class_1309 behind = mob(0, -5, 20);
        GAME.press(GLFW.GLFW_KEY_C);
        // The first dash hits the mob 5 ahead for 6 and carries the player 5; the second, 7 ticks
        // later, reaches the mob 5 behind.
        assertEquals(14.0f, ahead.method_6032(), 1e-4);
        assertEquals(5.0, player.method_23321(), 1e-6);
        GAME.tick(7);
        assertEquals(14.0f, behind.method_6032(), 1e-4);
        GAME.tick(7);
        // The third dash does not hit the front mob again; the full slash also poisons and leaves
        // the bar empty.
        assertEquals(14.0f, ahead.method_6032(), 1e-4);
        assertNotNull(behind.getEffect(class_1294.field_5899));
        assertEquals(0, barFill());
    }

    @Test
    void poisonBallFliesThroughTerrainToTheFirstTarget() {
        join(POISON_KATANA_ITEM);
        // Stone at z 5 does not stop the ball.
        GAME.server.world.setBlockState(new class_2338(0, 1, 5), new class_2680("stone", 1.5f));
        class_1309 first = mob(0, 10, 20);
        class_1309 second = mob(0, 12, 20);
        GAME.press(GLFW.GLFW_KEY_V);
        // It deals 12 to the first mob only, with poison at amplifier 1.
        assertEquals(8.0f, first.method_6032(), 1e-4);
        assertEquals(20.0f, second.method_6032());
        assertEquals(1, first.getEffect(class_1294.field_5899).amplifier());
        assertTrue(hudTexts().contains("V cooldown 16.5"));
    }

    @Test
    void fullBarTurnsPoisonBallIntoADelayedExplosion() {
        class_3222 player = join(POISON_KATANA_ITEM);
        kill(player, 7);
        class_1309 mob = mob(2, 2, 20);
        GAME.press(GLFW.GLFW_KEY_V);
        GAME.tick(8);
        // With a full bar, V hurts nothing for 8 ticks; the explosion on the ninth takes 9 from
        // the mob at (2, 2).
        assertEquals(20.0f, mob.method_6032());
        GAME.tick();
        assertEquals(11.0f, mob.method_6032(), 1e-4);
        assertEquals(1, mob.getEffect(class_1294.field_5899).amplifier());
    }

    /**
     * Puts a potion item holding the given potion in the off hand and holds use for 33 ticks to
     * drink it.
     */
    private static void drink(class_3222 player, class_1842 potion) {
        player.method_31548().setStack(class_1661.OFF_HAND_SLOT, new class_1799(class_1802.field_8574).set(class_9334.field_49651, new class_1844(Optional.of(potion))));
        holdUse(33);
    }

    @Test
    void barFillsFromKillsAndPoisonDrinks() {
        class_3222 player = join(POISON_KATANA_ITEM);
        kill(player, 1);
        GAME.tick();
        assertEquals(13, barFill());
        drink(player, class_1847.field_8991);
        // Drinking field_8991 adds nothing; field_8972 adds 11.
        assertEquals(13, barFill());
        drink(player, class_1847.field_8972);
        assertEquals(24, barFill());
    }

    @Test
    void poisonVileFromTheOffHandBuffsTheKatana() {
        class_3222 player = join(POISON_KATANA_ITEM);
        offHand(player, POISON_VILE_ITEM);
        class_1309 mob = mob(2, 0, 20);
        player.attack(mob);
        // The vile merely held does not poison melee hits.
        assertNull(mob.getEffect(class_1294.field_5899));
        // One tick of use infuses the katana and uses up one of the two viles.
        holdUse(1);
        assertEquals("§aPoison Katana infused!", player.overlayMessages.get(0).getString());
        assertEquals(1, player.method_6079().getCount());
        player.attack(mob);
        // Infused melee applies 100 ticks of poison, and the V ball takes 15.6 instead of 12.
        assertEquals(100, mob.getEffect(class_1294.field_5899).duration());
        class_1309 target = mob(0, 8, 20);
        GAME.press(GLFW.GLFW_KEY_V);
        assertEquals(4.4f, target.method_6032(), 1e-4);

        player.creative = true;
        // In creative mode use consumes no vile; the count stays 1.
        holdUse(1);
        assertEquals(1, player.method_6079().getCount());
    }

    @Test
    void poisonVileDoesNothingFromTheMainHandOrWithoutTheKatana() {
        class_3222 player = join(POISON_VILE_ITEM);
        offHand(player, POISON_KATANA_ITEM);
        // Used from the main hand, the vile returns field_5811 even with the katana in the off
        // hand.
        assertEquals(class_1269.field_5811, player.useItem(class_1268.field_5808));
        player.method_31548().setStack(0, new class_1799(class_1802.field_8469));
        offHand(player, POISON_VILE_ITEM);
        assertEquals(class_1269.field_5811, player.useItem(class_1268.field_5810));
        // Without the katana in hand, off-hand use also returns field_5811, keeps both viles and
        // shows nothing.
        assertEquals(2, player.method_6079().getCount());
        assertTrue(player.overlayMessages.isEmpty());
    }
}
