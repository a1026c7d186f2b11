/*
 * Helpers shared by every test class: one game started when Play loads, plus calls to join a
 * player holding an item, fill the off hand, place mobs, kill, hold the use key and read the HUD.
 * Test classes read GAME in a static field so loading them starts the game first. barFill reads
 * the bar from the third HUD fill, so it depends on the order the HUD draws them in.
 */
package nordatix;

import java.util.List;

import net.fabricmc.loader.standin.StandInGame;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_332;

/** Plays the mod as the stand-in loader loads it: one fresh player and world a test. */
final class Play {
    /**
     * Built in Play's class initializer, so it starts once and every test class shares it.
     */
    static final StandInGame GAME = StandInGame.start();

    private Play() {
    }

    static class_3222 join(class_1792 mainHand) {
        // Puts the item in slot 0, then ticks once so the mod sees the held item before the test
        // acts.
        class_3222 player = GAME.join();
        player.method_31548().setStack(0, new class_1799(mainHand));
        GAME.tick();
        return player;
    }

    static void offHand(class_3222 player, class_1792 item) {
        // A null item clears the off hand with the empty stack; any other gets a stack of two, so
        // a test can see one used up.
        player.method_31548().setStack(class_1661.OFF_HAND_SLOT, item == null ? class_1799.field_8037 : new class_1799(item, 2));
    }

    static class_1309 mob(double x, double z, float health) {
        // Each mob is 0.6 wide and 1.95 tall and stands at y 0, so callers give only x and z.
        class_1309 mob = new class_1309(GAME.server.world, 0.6, 1.95);
        mob.setPos(x, 0, z);
        mob.setMaxHealth(health);
        return mob;
    }

    static void kill(class_3222 player, int times) {
        for (int i = 0; i < times; i++) {
            // Each target stands 1.5 ahead with 1 health, so one attack kills it.
            player.attack(mob(0, 1.5, 1));
        }
    }

    static void holdUse(int ticks) {
        // Press, tick, release: the use key stays down for exactly the given ticks.
        GAME.useKey(true);
        GAME.tick(ticks);
        GAME.useKey(false);
    }

    static List<String> hudTexts() {
        return GAME.drawHud().texts.stream().map(class_332.Text::text).toList();
    }

    /** The width of the bar's fill, 0 when nothing fills it. */
    static int barFill() {
        List<class_332.Fill> fills = GAME.drawHud().fills;
        // The first two fills are the frame and the track; a third is present only when something
        // fills the bar.
        return fills.size() < 3 ? 0 : fills.get(2).x2() - fills.get(2).x1();
    }
}
