/*
 * Checks what loading the mod sets up: both entrypoints ran, ten key bindings exist, methods are
 * woven into class_1297 and class_1309, nine items are registered, creative tabs are filled, names
 * and tooltips resolve, weapons set attributes, and a lightning strike trades a held
 * class_1802.field_8469 for lightning in a bottle.
 */
package nordatix;

import static nordatix.LuminousGreatsword.*;
import static nordatix.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

class StartAndItemsTest {
    static final Object LOADED = GAME;

    @Test
    void loadRunsBothEntrypointsAndWeavesBothMixins() throws Exception {
        // The init message in target/test-log.txt shows the main entrypoint ran; the ten bindings
        // show the client one did.
        assertTrue(Files.readString(Path.of("target/test-log.txt")).contains("Initializing Luminous Greatsword Mod!"));
        assertNotNull(LUMINOUS_GREATSWORD_ITEM);
        assertEquals(10, KeyBindingHelper.REGISTERED.size());
        // Each mixin is detected by a declared method name it adds to its target class.
        assertTrue(Arrays.stream(class_1297.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("onStruckByLightning")));
        assertTrue(Arrays.stream(class_1309.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("moonDaggerDamage")));
    }

    @Test
    void registersNineItemsWithTheirStackSizes() {
        // The greatsword registers under the id "nordatix"; the weapons and the satchel stack to
        // 1, the materials to 16.
        Map<String, Integer> sizes = Map.of("nordatix", 1, "poison_katana", 1, "shadow_javelin", 1, "moon_dagger", 1,
                "infinity_satchel", 1, "shadow_energy", 16, "poison_vile", 16, "lightning_in_a_bottle", 16, "dark_plasma", 16);
        sizes.forEach((id, size) -> assertEquals(size, class_7923.field_41178.get(class_2960.method_60655(MOD_ID, id)).getMaxCount(), id));
        assertSame(MOON_DAGGER_ITEM, class_7923.field_41178.get(class_2960.method_60655(MOD_ID, "moon_dagger")));
    }

    @Test
    void fillsTheCombatAndIngredientsTabs() {
        // Tab contents are compared in insertion order.
        assertEquals(List.of(LUMINOUS_GREATSWORD_ITEM, POISON_KATANA_ITEM, SHADOW_ENERGY_ITEM, POISON_VILE_ITEM, SHADOW_JAVELIN_ITEM,
                MOON_DAGGER_ITEM, LIGHTNING_IN_A_BOTTLE_ITEM, DARK_PLASMA_ITEM), ItemGroupEvents.entries(class_7706.field_40202).items);
        assertEquals(List.of(INFINITY_SATCHEL_ITEM), ItemGroupEvents.entries(class_7706.field_41062).items);
    }

    @Test
    void namesAndTooltipsReadFromTheLangFileInTheirColours() {
        // Each item's tooltip lines carry these formattings in order; every item has a second line
        // in field_1080, and the moon dagger a third.
        Map<class_1792, List<class_124>> colours = Map.of(
                LUMINOUS_GREATSWORD_ITEM, List.of(class_124.field_1054, class_124.field_1080),
                POISON_KATANA_ITEM, List.of(class_124.field_1077, class_124.field_1080),
                SHADOW_ENERGY_ITEM, List.of(class_124.field_1064, class_124.field_1080),
                POISON_VILE_ITEM, List.of(class_124.field_1060, class_124.field_1080),
                SHADOW_JAVELIN_ITEM, List.of(class_124.field_1064, class_124.field_1080),
                MOON_DAGGER_ITEM, List.of(class_124.field_1075, class_124.field_1080, class_124.field_1062),
                INFINITY_SATCHEL_ITEM, List.of(class_124.field_1075, class_124.field_1080),
                LIGHTNING_IN_A_BOTTLE_ITEM, List.of(class_124.field_1075, class_124.field_1080),
                DARK_PLASMA_ITEM, List.of(class_124.field_1064, class_124.field_1080));
        List<class_1792> glinting = List.of(LUMINOUS_GREATSWORD_ITEM, SHADOW_ENERGY_ITEM, DARK_PLASMA_ITEM, INFINITY_SATCHEL_ITEM, LIGHTNING_IN_A_BOTTLE_ITEM);
        colours.forEach((item, expected) -> {
            List<class_2561> lines = new ArrayList<>();
            // Only the stack and the line collector are given; the other arguments are null.
            item.method_67187(new class_1799(item), null, null, lines::add, null);
            assertEquals(expected, lines.stream().map(class_2561::formatting).toList());
            // A name or line still starting with "item." would be an unresolved translation key.
            assertFalse(item.getName().getString().startsWith("item."), item.getName().getString());
            lines.forEach(line -> assertFalse(line.getString().startsWith("item."), line.getString()));
            // method_7886 must be true for exactly the five listed items and false for the rest.
            assertEquals(glinting.contains(item), item.method_7886(new class_1799(item)));
        });
        assertEquals("Luminous Greatsword", LUMINOUS_GREATSWORD_ITEM.getName().getString());
    }

    @Test
    void weaponsSetReachAndMeleeDamage() {
        class_3222 player = join(class_1802.field_8469);
        // Holding a plain item, a mob 5 away is out of reach.
        assertFalse(player.attack(mob(0, 5, 20)));
        Map<class_1792, double[]> stats = Map.of(LUMINOUS_GREATSWORD_ITEM, new double[] {5.5, 7.0, 7.0},
                POISON_KATANA_ITEM, new double[] {4.5, 6.0, 8.0}, SHADOW_JAVELIN_ITEM, new double[] {6.5, 8.0, 5.5},
                MOON_DAGGER_ITEM, new double[] {3.0, 4.5, 4.5});
        stats.forEach((item, expected) -> {
            player.method_31548().setStack(0, new class_1799(item));
            // Attributes follow whatever sits in slot 0; the third value matches the melee damage
            // seen in the hit below.
            assertEquals(expected[0], player.method_45325(class_5134.field_47759), 1e-6);
            assertEquals(expected[1], player.method_45325(class_5134.field_47758), 1e-6);
            assertEquals(expected[2], player.method_45325(class_5134.field_23721), 1e-6);
        });
        player.method_31548().setStack(0, new class_1799(LUMINOUS_GREATSWORD_ITEM));
        class_1309 far = mob(0, 5, 20);
        assertTrue(player.attack(far));
        // The greatsword's 5.5 lets it hit at 5, and its 7.0 takes 20 to 13.
        assertEquals(13.0f, far.method_6032(), 1e-4);
    }

    @Test
    void lightningTradesAHeldGlassBottle() {
        class_3222 player = join(class_1802.field_8469);
        GAME.server.world.strikeLightning(0, 0, 0);
        // A strike at the origin turns the held field_8469 into lightning in a bottle.
        assertTrue(player.method_6047().method_31574(LIGHTNING_IN_A_BOTTLE_ITEM));

        player.method_31548().setStack(0, new class_1799(class_1802.field_8469, 2));
        // With two held and slots 1 to 35 filled, one is traded and the bottle, having no room, is
        // dropped.
        for (int slot = 1; slot < 36; slot++) {
            player.method_31548().setStack(slot, new class_1799(MOON_DAGGER_ITEM));
        }
        GAME.server.world.strikeLightning(0, 0, 0);
        assertEquals(1, player.method_6047().getCount());
        assertTrue(player.droppedItems.get(0).method_31574(LIGHTNING_IN_A_BOTTLE_ITEM));
    }

    @Test
    void lightningLeavesCreativePlayersAndOtherItemsAlone() {
        class_3222 player = join(class_1802.field_8469);
        player.creative = true;
        GAME.server.world.strikeLightning(0, 0, 0);
        // A creative player keeps the held item.
        assertTrue(player.method_6047().method_31574(class_1802.field_8469));
        player.creative = false;
        player.method_31548().setStack(0, new class_1799(LUMINOUS_GREATSWORD_ITEM));
        GAME.server.world.strikeLightning(0, 0, 0);
        assertTrue(player.method_6047().method_31574(LUMINOUS_GREATSWORD_ITEM));
        // With the greatsword in hand the strike creates no bottle anywhere in the inventory.
        assertFalse(player.method_31548().method_43256(stack -> stack.method_31574(LIGHTNING_IN_A_BOTTLE_ITEM)));
    }
}
