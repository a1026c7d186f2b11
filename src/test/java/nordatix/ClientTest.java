/*
 * Covers the client side: which key bindings exist, which network payload a key press sends for
 * the held item, and what the HUD draws. The sent helper drives one full press through a client
 * tick and reads back what left through ClientPlayNetworking, so each assertion sees only the
 * payloads from that one press.
 */
package nordatix;

import static nordatix.LuminousGreatsword.*;
import static nordatix.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_8710;
import nordatix.network.DaggerConePayload;
import nordatix.network.DownslashPayload;
import nordatix.network.JavelinBeamPayload;
import nordatix.network.JavelinLightningPayload;
import nordatix.network.JavelinThrustPayload;
import nordatix.network.KatanaQuickSlashPayload;

class ClientTest {
    /**
     * Reading Play.GAME here makes initializing this class start the shared game before any test
     * runs.
     */
    static final Object LOADED = GAME;

    /**
     * Puts the item in hotbar slot 0, presses and releases the key, runs one client tick to handle
     * it, and returns the classes drained from the outbox in send order; draining also empties the
     * outbox for the next call.
     */
    private static List<Class<?>> sent(class_1792 held, int key) {
        GAME.client.field_1724.method_31548().setStack(0, new class_1799(held));
        GAME.key(key, true);
        GAME.key(key, false);
        GAME.client.tick();
        return ClientPlayNetworking.drainOutbox().stream().<Class<?>>map(class_8710::getClass).toList();
    }

    @Test
    void tenBindingsSendThePayloadTheHeldItemSelects() {
        List<class_304> bindings = KeyBindingHelper.REGISTERED;
        // Bindings are compared in registration order; Z, X and C each appear twice, so one
        // physical key serves several weapons and the held item picks the payload.
        assertEquals(List.of(GLFW.GLFW_KEY_Z, GLFW.GLFW_KEY_X, GLFW.GLFW_KEY_G, GLFW.GLFW_KEY_M, GLFW.GLFW_KEY_C, GLFW.GLFW_KEY_V,
                GLFW.GLFW_KEY_C, GLFW.GLFW_KEY_Z, GLFW.GLFW_KEY_X, GLFW.GLFW_KEY_R), bindings.stream().map(class_304::code).toList());
        assertEquals("Luminous Greatsword", class_2561.method_43471(bindings.get(0).category()).getString());
        // A translation key that does not resolve comes back as itself, so a name still starting
        // with "key." means a missing lang entry.
        bindings.forEach(binding -> assertFalse(class_2561.method_43471(binding.translationKey()).getString().startsWith("key.")));

        // Joins holding a plain vanilla item so a player exists before sent swaps items into slot
        // 0.
        join(class_1802.field_8469);
        assertEquals(List.of(DownslashPayload.class), sent(LUMINOUS_GREATSWORD_ITEM, GLFW.GLFW_KEY_Z));
        assertEquals(List.of(JavelinThrustPayload.class), sent(SHADOW_JAVELIN_ITEM, GLFW.GLFW_KEY_Z));
        assertEquals(List.of(DaggerConePayload.class), sent(MOON_DAGGER_ITEM, GLFW.GLFW_KEY_Z));
        assertEquals(List.of(JavelinLightningPayload.class), sent(SHADOW_JAVELIN_ITEM, GLFW.GLFW_KEY_X));
        assertEquals(List.of(KatanaQuickSlashPayload.class), sent(POISON_KATANA_ITEM, GLFW.GLFW_KEY_C));
        assertEquals(List.of(JavelinBeamPayload.class), sent(SHADOW_JAVELIN_ITEM, GLFW.GLFW_KEY_C));
        // M is left out; with a non-weapon in hand none of the other keys sends anything.
        for (int key : new int[] {GLFW.GLFW_KEY_Z, GLFW.GLFW_KEY_X, GLFW.GLFW_KEY_G, GLFW.GLFW_KEY_C, GLFW.GLFW_KEY_V, GLFW.GLFW_KEY_R}) {
            assertEquals(List.of(), sent(class_1802.field_8469, key));
        }
    }

    @Test
    void hudShowsTheHeldWeaponsLabelCooldownsAndBarAboveTheHotbar() {
        join(POISON_KATANA_ITEM);
        GAME.press(GLFW.GLFW_KEY_V);
        class_332 hud = GAME.drawHud();
        // Katana after V: the label sits at y 141 with one cooldown line at 171, the frame spans x
        // 172 to 254 and the track 173 to 253, 80 wide, and there is no third fill because the
        // katana's bar is empty.
        assertEquals(List.of(new class_332.Text("§eLight Mode", 172, 141, 0xFFFFFFFF), new class_332.Text("V cooldown 16.5", 172, 171, 0xFF8BFF8B)), hud.texts);
        assertEquals(List.of(new class_332.Fill(172, 191, 254, 197, 0xAA000000), new class_332.Fill(173, 192, 253, 196, 0xFF1B1B1B)), hud.fills);

        GAME.client.field_1724.method_31548().setStack(0, new class_1799(MOON_DAGGER_ITEM));
        hud = GAME.drawHud();
        assertEquals(new class_332.Text("§eLight Mode", 172, 165, 0xFFFFFFFF), hud.texts.get(0));
        // The dagger's third fill covers the whole 80-wide track, so a fresh dagger bar starts
        // full, in a colour of its own.
        assertEquals(new class_332.Fill(173, 192, 253, 196, 0xFF8BD7FF), hud.fills.get(2));

        GAME.client.field_1724.method_31548().setStack(0, new class_1799(SHADOW_JAVELIN_ITEM));
        // The label's y depends on the held weapon: 141 for the katana with a cooldown showing,
        // 165 for the dagger, 151 for the javelin.
        assertEquals(new class_332.Text("§eLight Mode", 172, 151, 0xFFFFFFFF), GAME.drawHud().texts.get(0));

        // With field_1842 set no text is drawn; it is reset at once so later checks start with it
        // off.
        GAME.client.field_1690.field_1842 = true;
        assertTrue(GAME.drawHud().texts.isEmpty());
        GAME.client.field_1690.field_1842 = false;
        GAME.client.field_1724.method_31548().setStack(0, new class_1799(class_1802.field_8469));
        // A non-weapon in hand draws no bar at all.
        assertTrue(GAME.drawHud().fills.isEmpty());
    }
}
