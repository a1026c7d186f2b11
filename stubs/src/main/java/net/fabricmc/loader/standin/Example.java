// Stand-in for a player's session: starts the stand-in host, plays a few actions and prints what the mods did.
package net.fabricmc.loader.standin;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_7923;
import org.lwjgl.glfw.GLFW;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        StandInGame game = StandInGame.start();
        class_3222 player = game.join();
        class_1792 greatsword = class_7923.field_41178.get(class_2960.method_60655("luminous-greatsword-x2guf6ns", "nordatix"));
        player.method_31548().setStack(0, new class_1799(greatsword));
        class_1309 mob = new class_1309(game.server.world, 0.6, 1.95);
        mob.setPos(0, 0, 2.5);
        System.out.println("Holding " + greatsword.getName() + "; a mob 2.5 blocks ahead has " + mob.method_6032() + " health");

        game.press(GLFW.GLFW_KEY_Z);
        game.tick();
        System.out.println("Pressed Z (downslash): mob health " + mob.method_6032() + ", knocked back at " + mob.method_18798());
        game.tick(20);
        System.out.println("20 ticks in the sun later, the HUD shows:");
        class_332 hud = game.drawHud();
        hud.texts.forEach(text -> System.out.println("  text  \"" + text.text() + "\" at " + text.x() + "," + text.y()));
        hud.fills.forEach(fill -> System.out.println("  fill  " + (fill.x2() - fill.x1()) + "x" + (fill.y2() - fill.y1()) + " at " + fill.x1() + "," + fill.y1()));

        player.method_31548().setStack(0, new class_1799(class_1802.field_8469));
        game.server.world.strikeLightning(player.method_23317(), player.method_23318(), player.method_23321());
        System.out.println("Lightning struck while holding a glass bottle: main hand is now " + player.method_6047().getItem().getName());
    }
}
