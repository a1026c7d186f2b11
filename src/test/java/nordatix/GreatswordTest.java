/*
 * Covers the luminous greatsword: sunlight, hits and kills fill its bar up to 80, the Z downslash
 * and X scissor slash, G awakening, which needs a full bar and then drains it, and the M switch
 * between light and dark mode, which needs shadow energy. Night is set throughout as timeOfDay
 * 18000, which stops sunlight from filling the bar.
 */
package nordatix;

import static nordatix.LuminousGreatsword.*;
import static nordatix.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

class GreatswordTest {
    static final Object LOADED = GAME;

    /**
     * Fills the bar with 100 daytime ticks, awakens with G, then turns to night so sunlight cannot
     * refill the bar during the test.
     */
    private static class_3222 awakened() {
        class_3222 player = join(LUMINOUS_GREATSWORD_ITEM);
        GAME.tick(100);
        GAME.press(GLFW.GLFW_KEY_G);
        GAME.server.world.timeOfDay = 18000;
        return player;
    }

    @Test
    void lightComesFromTheSunHitsAndKillsUpToTheCap() {
        class_3222 player = join(LUMINOUS_GREATSWORD_ITEM);
        GAME.tick(10);
        // Ten ticks under open sky give 9.
        assertEquals(9, barFill());
        GAME.server.world.timeOfDay = 18000;
        GAME.tick(5);
        // At night the bar does not grow by itself.
        assertEquals(9, barFill());
        player.attack(mob(0, 2, 20));
        GAME.tick();
        // A hit on a mob that survives adds 6.
        assertEquals(15, barFill());
        player.attack(mob(0, 2, 1));
        GAME.tick();
        // A hit that kills adds 24, from 15 to 39.
        assertEquals(39, barFill());
        GAME.server.world.timeOfDay = 6000;
        GAME.server.world.setBlockState(new class_2338(0, 5, 0), new class_2680("stone", 1.5f));
        GAME.tick(20);
        // Stone right above the player at y 5 keeps the bar from growing even with timeOfDay 6000.
        assertEquals(39, barFill());
        GAME.server.world.setBlockState(new class_2338(0, 5, 0), class_2680.AIR);
        GAME.tick(80);
        // Once the stone is gone, 80 ticks would push the bar past its cap, which holds it at 80.
        assertEquals(80, barFill());
    }

    @Test
    void downslashHitsAheadThenCoolsDown() {
        class_3222 player = join(LUMINOUS_GREATSWORD_ITEM);
        class_1309 mob = mob(0, 2.5, 20);
        class_1309 behind = mob(0, -2.5, 20);
        GAME.press(GLFW.GLFW_KEY_Z);
        // The mob 2.5 ahead loses 12 and the one 2.5 behind nothing; the hit adds field_5909 at
        // amplifier 4 and field_5901 and raises the field_1350 velocity of both mob and player.
        assertEquals(8.0f, mob.method_6032(), 1e-4);
        assertEquals(20.0f, behind.method_6032());
        assertEquals(4, mob.getEffect(class_1294.field_5909).amplifier());
        assertNotNull(mob.getEffect(class_1294.field_5901));
        assertTrue(mob.method_18798().field_1350 > 1.5);
        assertTrue(player.method_18798().field_1350 > 0.5);
        assertTrue(hudTexts().contains("Z cooldown 14.0"));
        // A second press inside the 14.0 cooldown deals nothing.
        GAME.press(GLFW.GLFW_KEY_Z);
        assertEquals(8.0f, mob.method_6032(), 1e-4);
    }

    @Test
    void awakenedDownslashHitsHarderAndClearsBreakableBlocks() {
        class_3222 player = awakened();
        class_2338 stone = new class_2338(1, 0, 4);
        class_2338 bedrock = new class_2338(-1, 1, 5);
        GAME.server.world.setBlockState(stone, new class_2680("stone", 1.5f));
        GAME.server.world.setBlockState(bedrock, new class_2680("bedrock", -1.0f));
        class_1309 mob = mob(2, 6, 30);
        GAME.press(GLFW.GLFW_KEY_Z);
        // Awakened, the downslash takes 18 from the mob at (2, 6) and turns the stone at (1, 0, 4)
        // to air, while bedrock, with hardness -1, stays.
        assertEquals(12.0f, mob.method_6032(), 1e-4);
        assertTrue(GAME.server.world.method_8320(stone).method_26215());
        assertFalse(GAME.server.world.method_8320(bedrock).method_26215());

        class_3222 builder = awakened();
        // Each of the next three runs blocks the break one way: a player who may not modify
        // blocks, an unloaded chunk, and spawnProtection set to 16.
        builder.canModifyBlocks = false;
        GAME.server.world.setBlockState(stone, new class_2680("stone", 1.5f));
        GAME.press(GLFW.GLFW_KEY_Z);
        assertFalse(GAME.server.world.method_8320(stone).method_26215());

        awakened();
        GAME.server.world.setBlockState(stone, new class_2680("stone", 1.5f));
        GAME.server.world.unloadChunk(stone);
        GAME.press(GLFW.GLFW_KEY_Z);
        assertFalse(GAME.server.world.method_8320(stone).method_26215());

        awakened();
        GAME.server.world.spawnProtection = 16;
        GAME.server.world.setBlockState(stone, new class_2680("stone", 1.5f));
        GAME.press(GLFW.GLFW_KEY_Z);
        assertFalse(GAME.server.world.method_8320(stone).method_26215());
    }

    @Test
    void scissorSlashHitsAheadAndAwakenedBurstsAllAround() {
        join(LUMINOUS_GREATSWORD_ITEM);
        class_1309 ahead = mob(1, 4, 20);
        class_1309 behind = mob(0, -2, 20);
        GAME.press(GLFW.GLFW_KEY_X);
        // The scissor slash takes 8 from the mob at (1, 4), nothing from the one behind at z -2,
        // and starts a 10.0 cooldown.
        assertEquals(12.0f, ahead.method_6032(), 1e-4);
        assertEquals(20.0f, behind.method_6032());
        assertTrue(hudTexts().contains("X cooldown 10.0"));

        awakened();
        class_1309 around = mob(0, -3, 20);
        GAME.press(GLFW.GLFW_KEY_X);
        // Awakened, it reaches behind too: the mob at z -3 loses 14 and its field_1350 velocity
        // drops below -2.
        assertEquals(6.0f, around.method_6032(), 1e-4);
        assertTrue(around.method_18798().field_1350 < -2.0);
    }

    @Test
    void awakenedScissorSlashBelowHalfLightIsAFlurry() {
        awakened();
        // 620 more night ticks drain the awakened bar to just under 40, half of 80, which turns X
        // into the flurry.
        GAME.tick(620);
        class_1309 mob = mob(2, 2, 20);
        GAME.press(GLFW.GLFW_KEY_X);
        // The flurry opens with 3, adds 12 within 99 ticks and another 3 over the next 100.
        assertEquals(17.0f, mob.method_6032(), 1e-4);
        GAME.tick(99);
        assertEquals(5.0f, mob.method_6032(), 1e-4);
        GAME.tick(100);
        assertEquals(2.0f, mob.method_6032(), 1e-4);
    }

    @Test
    void awakenNeedsAFullBarAndDrainsIt() {
        join(LUMINOUS_GREATSWORD_ITEM);
        GAME.tick(50);
        // After 50 ticks the bar is not full, so G does not awaken, and 100 night ticks later it
        // reads 42 rather than draining.
        GAME.press(GLFW.GLFW_KEY_G);
        GAME.server.world.timeOfDay = 18000;
        GAME.tick(100);
        assertEquals(42, barFill());
        awakened();
        GAME.tick(600);
        // An awakened bar loses 40 every 600 ticks and is empty after 1200.
        assertEquals(40, barFill());
        GAME.tick(600);
        assertEquals(0, barFill());
    }

    @Test
    void modeToggleNeedsShadowEnergyAndDarkModeHitsHarder() {
        class_3222 player = join(LUMINOUS_GREATSWORD_ITEM);
        GAME.press(GLFW.GLFW_KEY_M);
        // Without shadow energy M changes nothing.
        assertTrue(player.overlayMessages.isEmpty());
        assertEquals("§eLight Mode", hudTexts().get(0));

        // Shadow energy in slot 7, outside the hand, is enough for M to switch.
        player.method_31548().setStack(7, new class_1799(SHADOW_ENERGY_ITEM));
        GAME.press(GLFW.GLFW_KEY_M);
        assertEquals("§5Dark Mode Activated", player.overlayMessages.get(0).getString());
        assertEquals("§5Dark Mode", hudTexts().get(0));
        class_1309 mob = mob(0, 2.5, 20);
        GAME.press(GLFW.GLFW_KEY_Z);
        // In dark mode the downslash takes 16.2 against 12 in light mode, and its cooldown is 18.0
        // against 14.0.
        assertEquals(3.8f, mob.method_6032(), 1e-4);
        assertTrue(hudTexts().contains("Z cooldown 18.0"));
        int before = barFill();
        GAME.server.world.timeOfDay = 18000;
        GAME.tick(10);
        // In dark mode ten night ticks add 8 to the bar, where light mode gains nothing at night.
        assertEquals(before + 8, barFill());

        GAME.press(GLFW.GLFW_KEY_M);
        assertEquals("§eLight Mode Activated", player.overlayMessages.get(1).getString());
        assertEquals("§eLight Mode", hudTexts().get(0));
    }
}
