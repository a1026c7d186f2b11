/*
 * Registers ten key bindings, six receivers for server-sent values, three end-of-tick handlers and
 * one HUD callback, all at client start. The receivers copy bar levels, cooldown tick counts and
 * the dark/light mode flag into static fields, and renderHud reads those fields on each HUD draw.
 * The first tick handler turns queued key presses into packets for the server, choosing the packet
 * by the item in the main hand. The second tick handler sends a dagger throw packet on every tick
 * that its input is held. The HUD callback draws a bar, cooldown lines and a mode label only while
 * one of the four mod items is held.
 */
package nordatix;

import nordatix.network.AwakenPayload;
import nordatix.network.CooldownSyncPayload;
import nordatix.network.DaggerBarSyncPayload;
import nordatix.network.DaggerConePayload;
import nordatix.network.DaggerModePayload;
import nordatix.network.DaggerStormPayload;
import nordatix.network.DaggerThrowPayload;
import nordatix.network.DownslashPayload;
import nordatix.network.JavelinBeamPayload;
import nordatix.network.JavelinLightningPayload;
import nordatix.network.JavelinThrustPayload;
import nordatix.network.KatanaBarSyncPayload;
import nordatix.network.KatanaCooldownSyncPayload;
import nordatix.network.KatanaPoisonBallPayload;
import nordatix.network.KatanaQuickSlashPayload;
import nordatix.network.LightBarSyncPayload;
import nordatix.network.ModeSyncPayload;
import nordatix.network.ScissorSlashPayload;
import nordatix.network.ToggleModePayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

/**
 * Client entry point that owns all client state as static fields, so there is one copy per client
 * process however the instance is created.
 */
@Environment(EnvType.CLIENT)
public class LuminousGreatswordClient implements ClientModInitializer {
    /**
     * Set once in onInitializeClient and read on every tick by the key handler; they stay null
     * before initialization.
     */
    private static class_304 DOWNSLASH_KEY;
    private static class_304 SCISSOR_SLASH_KEY;
    private static class_304 AWAKEN_KEY;
    private static class_304 TOGGLE_MODE_KEY;
    private static class_304 KATANA_QUICK_SLASH_KEY;
    private static class_304 KATANA_POISON_BALL_KEY;
    private static class_304 JAVELIN_BEAM_KEY;
    private static class_304 DAGGER_CONE_KEY;
    private static class_304 DAGGER_STORM_KEY;
    private static class_304 DAGGER_MODE_KEY;

    /**
     * HUD state, written only by the sync receivers below and read by renderHud. The defaults
     * apply until the first sync: the light and katana bars start empty at 0 of 100.
     */
    private static int lightCurrent = 0;
    private static int lightMax = 100;
    /**
     * Cooldowns are in game ticks, and renderHud shows them as seconds by dividing by 20; a value
     * of 0 hides that cooldown's line.
     */
    private static int downslashCooldownTicks = 0;
    private static int scissorCooldownTicks = 0;
    private static int javelinLightningCooldownTicks = 0;
    private static int javelinThrustCooldownTicks = 0;
    private static int javelinBeamCooldownTicks = 0;
    private static int katanaQuickCooldownTicks = 0;
    private static int katanaPoisonCooldownTicks = 0;
    private static int katanaBarCurrent = 0;
    private static int katanaBarMax = 100;
    /**
     * Unlike the light and katana bars, the dagger bar starts full at 8 of 8, so until the first
     * dagger sync it draws 80 pixels wide in its full color.
     */
    private static int daggerBarCurrent = 8;
    private static int daggerBarMax = 8;
    private static int daggerConeCooldownTicks = 0;
    private static int daggerStormCooldownTicks = 0;

    /**
     * Written only by the ModeSyncPayload receiver; it picks the mode label text and the light
     * bar's colors, and it starts in light mode.
     */
    private static boolean isDarkMode = false;
    
    /**
     * The order matters only in that the bindings must exist before the tick handlers run, since
     * those handlers read the static key fields. Receivers and handlers stay registered for the
     * life of the client.
     */
    @Override
    public void onInitializeClient() {
        // Z, X and C are each the default for more than one binding. A key reaches one binding
        // only, so while two are on one key the first one's loop below reads both and tells them
        // apart by the held item.
        DOWNSLASH_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.luminous-greatsword-x2guf6ns.downslash",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_Z,
            "category.luminous-greatsword-x2guf6ns.controls"
        ));
        SCISSOR_SLASH_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.luminous-greatsword-x2guf6ns.scissor_slash",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_X,
                "category.luminous-greatsword-x2guf6ns.controls"
        ));
        AWAKEN_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.luminous-greatsword-x2guf6ns.awaken",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                "category.luminous-greatsword-x2guf6ns.controls"
        ));
        TOGGLE_MODE_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.luminous-greatsword-x2guf6ns.toggle_mode",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_M,
                "category.luminous-greatsword-x2guf6ns.controls"
        ));
        KATANA_QUICK_SLASH_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.luminous-greatsword-x2guf6ns.katana_quick_slash",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_C,
                "category.luminous-greatsword-x2guf6ns.controls"
        ));
        KATANA_POISON_BALL_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.luminous-greatsword-x2guf6ns.katana_poison_ball",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_V,
                "category.luminous-greatsword-x2guf6ns.controls"
        ));
        JAVELIN_BEAM_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.luminous-greatsword-x2guf6ns.javelin_beam",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_C,
                "category.luminous-greatsword-x2guf6ns.controls"
        ));
        DAGGER_CONE_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.luminous-greatsword-x2guf6ns.dagger_cone",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_Z,
                "category.luminous-greatsword-x2guf6ns.controls"
        ));
        DAGGER_STORM_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.luminous-greatsword-x2guf6ns.dagger_storm",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_X,
                "category.luminous-greatsword-x2guf6ns.controls"
        ));
        DAGGER_MODE_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.luminous-greatsword-x2guf6ns.dagger_mode",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                "category.luminous-greatsword-x2guf6ns.controls"
        ));

        // Only the light bar receiver and the two other bar receivers keep a raw current value;
        // the cooldown receivers clamp every value they store.
        ClientPlayNetworking.registerGlobalReceiver(
                LightBarSyncPayload.ID,
                (payload, context) -> {
                    lightCurrent = payload.current();
                    // The max is clamped to at least 1 because renderHud divides by it. A max
                    // of 0 would otherwise give NaN or infinity. The current value is stored as
                    // sent and is clamped only when the fill is drawn.
                    lightMax = Math.max(1, payload.max());
                }
        );

        ClientPlayNetworking.registerGlobalReceiver(
                CooldownSyncPayload.ID,
                (payload, context) -> {
                    // Negative tick counts are clamped to 0, so the "> 0" checks in renderHud
                    // hide the cooldown text rather than showing a negative time.
                    downslashCooldownTicks = Math.max(0, payload.downslashTicks());
                    scissorCooldownTicks = Math.max(0, payload.scissorTicks());
                    javelinLightningCooldownTicks = Math.max(0, payload.javelinLightningTicks());
                    javelinThrustCooldownTicks = Math.max(0, payload.javelinThrustTicks());
                    javelinBeamCooldownTicks = Math.max(0, payload.javelinBeamTicks());
                    daggerConeCooldownTicks = Math.max(0, payload.daggerConeTicks());
                    daggerStormCooldownTicks = Math.max(0, payload.daggerStormTicks());
                }
        );

        // The flag is stored as sent, with no check against the held item; the HUD shows it for
        // all four items.
        ClientPlayNetworking.registerGlobalReceiver(
                ModeSyncPayload.ID,
                (payload, context) -> {
                    isDarkMode = payload.isDarkMode();
                }
        );

        // Same clamping as the main cooldown receiver, for the katana's two abilities, which
        // arrive in their own payload.
        ClientPlayNetworking.registerGlobalReceiver(
                KatanaCooldownSyncPayload.ID,
                (payload, context) -> {
                    katanaQuickCooldownTicks = Math.max(0, payload.quickSlashTicks());
                    katanaPoisonCooldownTicks = Math.max(0, payload.poisonBallTicks());
                }
        );

        // Same handling as the light bar: the max is kept at least 1 for the division in
        // renderHud, and the current value is clamped only when drawn.
        ClientPlayNetworking.registerGlobalReceiver(
                KatanaBarSyncPayload.ID,
                (payload, context) -> {
                    katanaBarCurrent = payload.current();
                    katanaBarMax = Math.max(1, payload.max());
                }
        );

        // The dagger bar follows the same rules, so a max of 0 sent by the server becomes 1.
        ClientPlayNetworking.registerGlobalReceiver(
                DaggerBarSyncPayload.ID,
                (payload, context) -> {
                    daggerBarCurrent = payload.current();
                    daggerBarMax = Math.max(1, payload.max());
                }
        );
        
        // Register key press handler
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // && binds tighter than ||, so DAGGER_CONE_KEY is polled only when both bindings share
            // a key and only after DOWNSLASH_KEY.method_1436() returns false. Each pass handles
            // one press, and the loop runs until both report nothing more.
            while (DOWNSLASH_KEY.method_1436() || sameKey(DOWNSLASH_KEY, DAGGER_CONE_KEY) && DAGGER_CONE_KEY.method_1436()) {
                // return leaves the whole tick handler, not just this loop, so none of the loops
                // below run on this tick either.
                if (client.field_1724 == null) return;
                
                // Check which weapon is held
                class_1799 held = client.field_1724.method_6047();
                // The held item picks which packet this key sends. Holding anything other than the
                // greatsword, the javelin or, on the dagger cone's key, the dagger drops the press
                // without sending.
                if (held.method_31574(LuminousGreatsword.LUMINOUS_GREATSWORD_ITEM)) {
                    // Send downslash packet to server
                    ClientPlayNetworking.send(new DownslashPayload());
                } else if (held.method_31574(LuminousGreatsword.SHADOW_JAVELIN_ITEM)) {
                    ClientPlayNetworking.send(new JavelinThrustPayload());
                } else if (held.method_31574(LuminousGreatsword.MOON_DAGGER_ITEM) && sameKey(DOWNSLASH_KEY, DAGGER_CONE_KEY)) {
                    ClientPlayNetworking.send(new DaggerConePayload());
                }
            }

            // Same shared-key pattern as the downslash loop: the greatsword sends the scissor
            // slash, the javelin sends lightning, and the dagger sends the storm only while the
            // two bindings share a key.
            while (SCISSOR_SLASH_KEY.method_1436() || sameKey(SCISSOR_SLASH_KEY, DAGGER_STORM_KEY) && DAGGER_STORM_KEY.method_1436()) {
                if (client.field_1724 == null) return;
                class_1799 held = client.field_1724.method_6047();
                if (held.method_31574(LuminousGreatsword.LUMINOUS_GREATSWORD_ITEM)) {
                    ClientPlayNetworking.send(new ScissorSlashPayload());
                } else if (held.method_31574(LuminousGreatsword.SHADOW_JAVELIN_ITEM)) {
                    ClientPlayNetworking.send(new JavelinLightningPayload());
                } else if (held.method_31574(LuminousGreatsword.MOON_DAGGER_ITEM) && sameKey(SCISSOR_SLASH_KEY, DAGGER_STORM_KEY)) {
                    ClientPlayNetworking.send(new DaggerStormPayload());
                }
            }

            // The press is dropped unless the greatsword is held; continue still lets the loop
            // drain every queued press on this tick.
            while (AWAKEN_KEY.method_1436()) {
                if (client.field_1724 == null) return;
                class_1799 held = client.field_1724.method_6047();
                if (!held.method_31574(LuminousGreatsword.LUMINOUS_GREATSWORD_ITEM)) {
                    continue;
                }
                ClientPlayNetworking.send(new AwakenPayload());
            }

            // Unlike the other keys, this one does not look at the held item. The press is
            // forwarded only if a SHADOW_ENERGY_ITEM stack is found in any inventory slot.
            while (TOGGLE_MODE_KEY.method_1436()) {
                if (client.field_1724 == null) return;
                boolean hasShadowEnergy = false;
                // The scan goes over every index below method_5439() and stops at the first match,
                // so one stack anywhere is enough.
                for (int i = 0; i < client.field_1724.method_31548().method_5439(); i++) {
                    class_1799 stack = client.field_1724.method_31548().method_5438(i);
                    if (stack.method_31574(LuminousGreatsword.SHADOW_ENERGY_ITEM)) {
                        hasShadowEnergy = true;
                        break;
                    }
                }
                if (hasShadowEnergy) {
                    ClientPlayNetworking.send(new ToggleModePayload());
                }
            }

            // The shared C key is resolved here. With the javelin held and both bindings on one
            // key, a beam is sent, and the katana check that follows then skips the quick slash
            // because the held item is not the katana.
            while (KATANA_QUICK_SLASH_KEY.method_1436() || sameKey(KATANA_QUICK_SLASH_KEY, JAVELIN_BEAM_KEY) && JAVELIN_BEAM_KEY.method_1436()) {
                if (client.field_1724 == null) return;
                class_1799 held = client.field_1724.method_6047();
                // Without the sameKey test, a press on the katana binding with the javelin held
                // would send a beam even after the two bindings were split.
                if (held.method_31574(LuminousGreatsword.SHADOW_JAVELIN_ITEM) && sameKey(KATANA_QUICK_SLASH_KEY, JAVELIN_BEAM_KEY)) {
                    ClientPlayNetworking.send(new JavelinBeamPayload());
                }
                if (!held.method_31574(LuminousGreatsword.POISON_KATANA_ITEM)) {
                    continue;
                }
                ClientPlayNetworking.send(new KatanaQuickSlashPayload());
            }

            // V is not shared by default, so this loop sends the poison ball only while the katana
            // is held.
            while (KATANA_POISON_BALL_KEY.method_1436()) {
                if (client.field_1724 == null) return;
                class_1799 held = client.field_1724.method_6047();
                if (!held.method_31574(LuminousGreatsword.POISON_KATANA_ITEM)) {
                    continue;
                }
                ClientPlayNetworking.send(new KatanaPoisonBallPayload());
            }

            // When this binding shares its key with the katana binding, the loop above has already
            // drained it until method_1436() returned false. This loop therefore only acts when
            // the two bindings differ.
            while (JAVELIN_BEAM_KEY.method_1436()) {
                if (client.field_1724 == null) return;
                class_1799 held = client.field_1724.method_6047();
                if (!held.method_31574(LuminousGreatsword.SHADOW_JAVELIN_ITEM)) {
                    continue;
                }
                ClientPlayNetworking.send(new JavelinBeamPayload());
            }

            // As with the javelin beam loop, this only acts when the dagger cone binding is on a
            // different key from the downslash binding, because otherwise the downslash loop
            // drained it.
            while (DAGGER_CONE_KEY.method_1436()) {
                if (client.field_1724 == null) return;
                class_1799 held = client.field_1724.method_6047();
                if (!held.method_31574(LuminousGreatsword.MOON_DAGGER_ITEM)) {
                    continue;
                }
                ClientPlayNetworking.send(new DaggerConePayload());
            }

            // Acts only when the dagger storm binding differs from the scissor slash binding; when
            // they share a key, the scissor loop already handled the press.
            while (DAGGER_STORM_KEY.method_1436()) {
                if (client.field_1724 == null) return;
                class_1799 held = client.field_1724.method_6047();
                if (!held.method_31574(LuminousGreatsword.MOON_DAGGER_ITEM)) {
                    continue;
                }
                ClientPlayNetworking.send(new DaggerStormPayload());
            }

            // R is used by this binding only, so the dagger mode packet depends only on the dagger
            // being held.
            while (DAGGER_MODE_KEY.method_1436()) {
                if (client.field_1724 == null) return;
                class_1799 held = client.field_1724.method_6047();
                if (!held.method_31574(LuminousGreatsword.MOON_DAGGER_ITEM)) {
                    continue;
                }
                ClientPlayNetworking.send(new DaggerModePayload());
            }
        });

        // This handler polls a held state with method_1434() rather than draining presses, so one
        // DaggerThrowPayload goes out on every tick the input stays down with the dagger held.
        // Holding it for 10 ticks sends 10 packets.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            class_1799 held = client.field_1724.method_6047();
            if (!held.method_31574(LuminousGreatsword.MOON_DAGGER_ITEM)) {
                return;
            }
            if (client.field_1690.field_1904.method_1434()) {
                ClientPlayNetworking.send(new DaggerThrowPayload());
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            if (client.field_1687 == null) return;
            if (!(client.field_1755 instanceof class_437)) {
                return;
            }
        });

        // The held item is read once per draw and passed on, so renderHud and this filter both
        // work from the same stack. Any item other than the four skips drawing entirely.
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;
            if (client.field_1690.field_1842) return;
            class_1799 held = client.field_1724.method_6047();
            if (!held.method_31574(LuminousGreatsword.LUMINOUS_GREATSWORD_ITEM)
                    && !held.method_31574(LuminousGreatsword.POISON_KATANA_ITEM)
                    && !held.method_31574(LuminousGreatsword.SHADOW_JAVELIN_ITEM)
                    && !held.method_31574(LuminousGreatsword.MOON_DAGGER_ITEM)) {
                return;
            }
            renderHud(drawContext, client, held);
        });
    }

    /**
     * The bound keys are compared at call time, so after a player rebinds either key, the
     * shared-key handling above follows on the next press with no re-registration.
     */
    private static boolean sameKey(class_304 first, class_304 second) {
        return KeyBindingHelper.getBoundKeyOf(first).equals(KeyBindingHelper.getBoundKeyOf(second));
    }

    /**
     * Draws one frame's HUD from the static fields. The mode label and cooldown lines go above a
     * bar that is 82 by 6 pixels, and one of three bars is drawn depending on the held item.
     */
    private static void renderHud(class_332 context, class_310 client, class_1799 held) {
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        int barWidth = 82;
        int barHeight = 6;
        // Centers the bar horizontally with integer division; a 427-pixel-wide screen gives x =
        // (427 - 82) / 2 = 172.
        int x = (screenWidth - barWidth) / 2;
        int y = screenHeight - 49;

        boolean showKatana = held.method_31574(LuminousGreatsword.POISON_KATANA_ITEM);
        boolean showJavelin = held.method_31574(LuminousGreatsword.SHADOW_JAVELIN_ITEM);
        boolean showDagger = held.method_31574(LuminousGreatsword.MOON_DAGGER_ITEM);
        String modeText = isDarkMode ? "§5Dark Mode" : "§eLight Mode";
        // The label's height above the bar depends on the item, so it clears the cooldown lines
        // drawn at y-10, y-20 and, for the javelin, y-30. For example, the katana's label sits 50
        // pixels above the bar.
        int modeOffset = showKatana ? 50 : (showJavelin ? 40 : (showDagger ? 26 : 30));
        // The label string starts with a § formatting code that carries its own color, so the
        // white color argument does not decide the label's color.
        context.method_51433(client.field_1772, modeText, x, y - modeOffset, 0xFFFFFFFF, true);

        if (showJavelin) {
            if (javelinThrustCooldownTicks > 0) {
                // Ticks become seconds at 20 per second with one decimal, so 30 ticks shows "Z
                // cooldown 1.5". The key letters in these labels are literal text that matches the
                // default bindings.
                String text = "Z cooldown " + String.format("%.1f", javelinThrustCooldownTicks / 20.0);
                context.method_51433(client.field_1772, text, x, y - 10, 0xFFC9A6FF, true);
            }
            if (javelinLightningCooldownTicks > 0) {
                String text = "X cooldown " + String.format("%.1f", javelinLightningCooldownTicks / 20.0);
                context.method_51433(client.field_1772, text, x, y - 20, 0xFFC9A6FF, true);
            }
            if (javelinBeamCooldownTicks > 0) {
                String text = "C cooldown " + String.format("%.1f", javelinBeamCooldownTicks / 20.0);
                context.method_51433(client.field_1772, text, x, y - 30, 0xFFC9A6FF, true);
            }
        }

        if (showKatana) {
            if (katanaQuickCooldownTicks > 0) {
                String text = "C cooldown " + String.format("%.1f", katanaQuickCooldownTicks / 20.0);
                context.method_51433(client.field_1772, text, x, y - 10, 0xFF8BFF8B, true);
            }
            if (katanaPoisonCooldownTicks > 0) {
                String text = "V cooldown " + String.format("%.1f", katanaPoisonCooldownTicks / 20.0);
                context.method_51433(client.field_1772, text, x, y - 20, 0xFF8BFF8B, true);
            }
        } else if (!showJavelin && !showDagger) {
            if (downslashCooldownTicks > 0) {
                String text = "Z cooldown " + String.format("%.1f", downslashCooldownTicks / 20.0);
                context.method_51433(client.field_1772, text, x, y - 10, 0xFFFFF1A8, true);
            }
            if (scissorCooldownTicks > 0) {
                String text = "X cooldown " + String.format("%.1f", scissorCooldownTicks / 20.0);
                context.method_51433(client.field_1772, text, x, y - 20, 0xFFFFF1A8, true);
            }
        }

        // The katana draws its own bar and returns, so neither the dagger bar nor the light bar is
        // drawn over it.
        if (showKatana) {
            // The translucent outer rectangle forms a 1-pixel border, and the inner dark rectangle
            // leaves a fill area 80 pixels wide and 4 pixels high.
            context.method_25294(x, y, x + barWidth, y + barHeight, 0xAA000000);
            context.method_25294(x + 1, y + 1, x + barWidth - 1, y + barHeight - 1, 0xFF1B1B1B);

            // The fill is the current value's share of the 80-pixel fill area, rounded; 37 of 100
            // gives 0.37 * 80 = 29.6, which rounds to 30.
            int fillWidth = (int) Math.round((katanaBarCurrent / (double) katanaBarMax) * (barWidth - 2));
            // Clamping to 0..80 covers a current value above max or below 0, which the receivers
            // store unclamped. A negative value draws no fill at all.
            fillWidth = Math.max(0, Math.min(barWidth - 2, fillWidth));
            if (fillWidth > 0) {
                // The brighter green is used only when the bar is at or above max.
                int barColor = (katanaBarCurrent >= katanaBarMax) ? 0xFF39E65B : 0xFF2BBF4E;
                context.method_25294(x + 1, y + 1, x + 1 + fillWidth, y + barHeight - 1, barColor);
            }
            return;
        }

        // The dagger shows its cooldown lines and its own bar, then returns before the light bar
        // is drawn.
        if (showDagger) {
            if (daggerConeCooldownTicks > 0) {
                String text = "Z cooldown " + String.format("%.1f", daggerConeCooldownTicks / 20.0);
                context.method_51433(client.field_1772, text, x, y - 10, 0xFF8BD7FF, true);
            }
            if (daggerStormCooldownTicks > 0) {
                String text = "X cooldown " + String.format("%.1f", daggerStormCooldownTicks / 20.0);
                context.method_51433(client.field_1772, text, x, y - 20, 0xFF8BD7FF, true);
            }

            context.method_25294(x, y, x + barWidth, y + barHeight, 0xAA000000);
            context.method_25294(x + 1, y + 1, x + barWidth - 1, y + barHeight - 1, 0xFF1B1B1B);

            // The same scaling applies to the dagger's small max; 3 of 8 gives 0.375 * 80 = 30
            // pixels, and the default 8 of 8 fills all 80.
            int fillWidth = (int) Math.round((daggerBarCurrent / (double) daggerBarMax) * (barWidth - 2));
            fillWidth = Math.max(0, Math.min(barWidth - 2, fillWidth));
            if (fillWidth > 0) {
                int barColor = (daggerBarCurrent >= daggerBarMax) ? 0xFF8BD7FF : 0xFF4FB5FF;
                context.method_25294(x + 1, y + 1, x + 1 + fillWidth, y + barHeight - 1, barColor);
            }
            return;
        }

        // Only the greatsword and the javelin reach this point, so the javelin also shows the
        // light bar beneath its three cooldown lines.
        context.method_25294(x, y, x + barWidth, y + barHeight, 0xAA000000);
        context.method_25294(x + 1, y + 1, x + barWidth - 1, y + barHeight - 1, 0xFF1B1B1B);

        // For example, a current of 37 with a max of 100 gives a 30-pixel fill. A current of 0
        // rounds to 0 and draws only the empty frame.
        int fillWidth = (int) Math.round((lightCurrent / (double) lightMax) * (barWidth - 2));
        fillWidth = Math.max(0, Math.min(barWidth - 2, fillWidth));
        if (fillWidth > 0) {
            int barColor;
            // Dark mode switches the bar to purple shades and light mode to yellow shades, each
            // with a brighter shade once the current value reaches max.
            if (isDarkMode) {
                barColor = lightCurrent >= lightMax ? 0xFFAA00FF : 0xFF8800CC;
            } else {
                barColor = lightCurrent >= lightMax ? 0xFFFFF1A8 : 0xFFEDE07D;
            }
            context.method_25294(x + 1, y + 1, x + 1 + fillWidth, y + barHeight - 1, barColor);
        }
    }
}
