/*
 * Registers the mod's weapons and materials and routes client ability requests and combat events
 * to server-side handlers. A per-tick loop then advances every timed effect and sends the
 * resulting state back to each player. All per-player state lives in static maps keyed by player
 * UUID. Most handlers follow the same pattern: check the held item and a cooldown map, store a new
 * cooldown and sometimes a timer, and act at once. Effects that span several ticks are advanced
 * later by tickServer, which also counts cooldowns down and sends bar and cooldown payloads.
 * onInitialize must run before any handler, because the handlers compare stacks against the item
 * fields it assigns.
 */
package nordatix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import nordatix.item.DarkPlasmaItem;
import nordatix.item.InfinitySatchelItem;
import nordatix.item.LightningInABottleItem;
import nordatix.item.LuminousGreatswordItem;
import nordatix.item.MoonDaggerItem;
import nordatix.item.PoisonKatanaItem;
import nordatix.item.PoisonVileItem;
import nordatix.item.ShadowEnergyItem;
import nordatix.item.ShadowJavelinItem;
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

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;
import net.minecraft.class_9886;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LuminousGreatsword implements ModInitializer {
	/**
	 * Serves as the namespace for every identifier built in onInitialize and as the logger name.
	 */
	public static final String MOD_ID = "luminous-greatsword-x2guf6ns";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Durations below are in server ticks. In the light/dark pairs, the dark value applies while
	 * DARK_MODE holds for the player; for example, a downslash waits 280 ticks in light mode and
	 * 360 in dark mode.
	 */
	private static final int DOWNSLASH_COOLDOWN_TICKS_LIGHT = 280;
	private static final int DOWNSLASH_COOLDOWN_TICKS_DARK = 360;
	private static final int SCISSOR_SLASH_COOLDOWN_TICKS_LIGHT = 200;
	private static final int SCISSOR_SLASH_COOLDOWN_TICKS_DARK = 260;
	/**
	 * 20 * 60 = 1200 ticks. tickServer drains the light bar in proportion to what is left of this
	 * span.
	 */
	private static final int AWAKEN_DURATION_TICKS = 20 * 60;
	private static final int JAVELIN_LIGHTNING_COOLDOWN_TICKS = 290;
	private static final int JAVELIN_THRUST_COOLDOWN_TICKS = 270;
	private static final int JAVELIN_BEAM_COOLDOWN_TICKS = 280;
	private static final float JAVELIN_LIGHTNING_DAMAGE = 5.5f;
	private static final float JAVELIN_THRUST_DAMAGE = 11.0f;
	private static final float JAVELIN_BEAM_DAMAGE = 10.5f;
	private static final float JAVELIN_STORM_MULTIPLIER = 1.1f;
	private static final int JAVELIN_LIGHTNING_DURATION_TICKS = 50;
	private static final int JAVELIN_LIGHTNING_INTERVAL_TICKS = 6;
	private static final int JAVELIN_STUN_TICKS = 8;
	/**
	 * Sets how many ticks the quick slash takes to travel its POISON_SLASH_RANGE of 5 blocks, so
	 * the slash advances 0.5 block per tick.
	 */
	private static final int POISON_SLASH_CHARGE_TICKS = 10;
	private static final int POISON_SLASH_COOLDOWN_TICKS = 300;
	private static final int POISON_BALL_COOLDOWN_TICKS = 330;
	private static final double POISON_SLASH_RANGE = 5.0;
	private static final int POISON_SLASH_ULT_COOLDOWN_TICKS = 300;
	private static final int POISON_BALL_ULT_COOLDOWN_TICKS = 360;
	private static final float POISON_SLASH_ULT_DAMAGE = 6.0f;
	private static final int POISON_SLASH_ULT_POISON_TICKS = 200;
	private static final float POISON_BALL_ULT_DAMAGE = 9.0f;
	private static final int POISON_BALL_ULT_POISON_TICKS = 300;
	/**
	 * Stored per player by activateKatanaPoisonBuff. While any of it remains, katana ability
	 * damage is multiplied by KATANA_POISON_DAMAGE_MULTIPLIER; for example, the 8.0 quick slash
	 * becomes 10.4.
	 */
	private static final int KATANA_POISON_BUFF_DURATION_TICKS = 20 * 60;
	private static final float KATANA_POISON_DAMAGE_MULTIPLIER = 1.3f;
	/**
	 * 120 ticks. With FLURRY_TICK_INTERVAL at 20, tickServer hits at remaining counts 120, 100,
	 * 80, 60, 40 and 20, which makes six pulses.
	 */
	private static final int FLURRY_DURATION_TICKS = 20 * 6;
	private static final int FLURRY_TICK_INTERVAL = 20;
	private static final float FLURRY_DAMAGE_LIGHT = 3.0f;
	private static final float FLURRY_DAMAGE_DARK = 4.5f;
	/**
	 * Light gains are clamped to LIGHT_MAX by addLight. Awakening requires the bar to be exactly
	 * at that cap.
	 */
	private static final int LIGHT_PER_HIT = 8;
	private static final int LIGHT_PER_KILL = 22;
	private static final int LIGHT_DAYTIME_PER_TICK = 1;
	private static final int LIGHT_NIGHTTIME_PER_TICK = 1;
	private static final int LIGHT_MAX = 100;
	private static final int KATANA_BAR_PER_KILL = 16;
	private static final int KATANA_BAR_PER_POISON_DRINK = 14;
	private static final int KATANA_BAR_MAX = 100;
	/**
	 * The dagger bar is treated as full when a player has no entry. A bar that is not full regains
	 * one dagger every DAGGER_REGEN_TICKS (60) while the dagger is held without the satchel, so
	 * refilling from empty takes 480 ticks.
	 */
	private static final int DAGGER_MAX = 8;
	private static final int DAGGER_REGEN_TICKS = 60;
	private static final float DAGGER_THROW_DAMAGE_SINGLE = 4.0f;
	private static final float DAGGER_THROW_DAMAGE_BURST = 2.2f;
	private static final float DAGGER_THROW_DAMAGE_RAPID = 1.6f;
	private static final double DAGGER_THROW_RANGE = 14.0;
	private static final double DAGGER_THROW_STEP = 0.45;
	private static final int DAGGER_THROW_COOLDOWN_SINGLE = 6;
	private static final int DAGGER_THROW_COOLDOWN_BURST = 8;
	private static final int DAGGER_THROW_COOLDOWN_RAPID = 2;
	/**
	 * Burst fires three rays spread evenly over DAGGER_BURST_SPREAD_DEGREES, at -6, 0 and +6
	 * degrees from the look.
	 */
	private static final int DAGGER_BURST_COUNT = 3;
	private static final double DAGGER_BURST_SPREAD_DEGREES = 12.0;
	private static final int DAGGER_CONE_COOLDOWN_TICKS = 190;
	private static final float DAGGER_CONE_DAMAGE = 2.5f;
	private static final double DAGGER_CONE_RANGE = 12.0;
	private static final double DAGGER_CONE_STEP = 0.4;
	/**
	 * The cone fires DAGGER_MAX (8) rays across 50 degrees, from -25 to +25 in steps of 50/7,
	 * about 7.14 degrees.
	 */
	private static final double DAGGER_CONE_SPREAD_DEGREES = 50.0;
	/**
	 * The storm cooldown is 400 ticks and its damaging phase lasts 200 ticks, so each cast leaves
	 * 200 ticks before it can be cast again.
	 */
	private static final int DAGGER_STORM_COOLDOWN_TICKS = 20 * 20;
	private static final int DAGGER_STORM_DURATION_TICKS = 20 * 10;
	private static final float DAGGER_STORM_DAMAGE = 3.0f;
	private static final double DAGGER_STORM_RADIUS = 4.0;

	/**
	 * Current light per player, 0 to LIGHT_MAX. A missing entry reads as 0. The bar is raised by
	 * hits, kills and standing under open sky, and overwritten by the awakening drain.
	 */
	private static final Map<UUID, Integer> LIGHT = new HashMap<>();
	private static final Map<UUID, Integer> KATANA_BAR = new HashMap<>();
	/**
	 * Daggers left, 0 to DAGGER_MAX. Every read defaults to DAGGER_MAX, so a player who never
	 * threw anything counts as full.
	 */
	private static final Map<UUID, Integer> DAGGER_BAR = new HashMap<>();
	/**
	 * Ticks until the next dagger regenerates. An entry exists only while the bar is below
	 * DAGGER_MAX without the satchel.
	 */
	private static final Map<UUID, Integer> DAGGER_REGEN_TIMER = new HashMap<>();
	/**
	 * Remaining awakened ticks. isAwakened treats any positive value as active.
	 */
	private static final Map<UUID, Integer> AWAKEN = new HashMap<>();
	private static final Map<UUID, Integer> FLURRY = new HashMap<>();
	/**
	 * Cooldown maps hold remaining ticks. tickServer removes an entry when it reaches zero, so a
	 * missing key means the ability is ready.
	 */
	private static final Map<UUID, Integer> DOWNSLASH_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Integer> SCISSOR_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Integer> JAVELIN_LIGHTNING_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Integer> JAVELIN_THRUST_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Integer> JAVELIN_BEAM_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Integer> DAGGER_CONE_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Integer> DAGGER_STORM_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Integer> DAGGER_STORM_TIMER = new HashMap<>();
	private static final Map<UUID, Integer> POISON_SLASH_COOLDOWN = new HashMap<>();
	private static final Map<UUID, Integer> POISON_BALL_COOLDOWN = new HashMap<>();
	/**
	 * The quick slash travels from POISON_SLASH_START to POISON_SLASH_END over POISON_SLASH_CHARGE
	 * ticks. POISON_SLASH_HIT records which entities were already damaged, so each is struck at
	 * most once per slash.
	 */
	private static final Map<UUID, Integer> POISON_SLASH_CHARGE = new HashMap<>();
	private static final Map<UUID, class_243> POISON_SLASH_START = new HashMap<>();
	private static final Map<UUID, class_243> POISON_SLASH_END = new HashMap<>();
	private static final Map<UUID, List<UUID>> POISON_SLASH_HIT = new HashMap<>();
	/**
	 * Absent means light mode. Only handleToggleMode writes it.
	 */
	private static final Map<UUID, Boolean> DARK_MODE = new HashMap<>();
	private static final Map<UUID, Integer> KATANA_POISON_BUFF_TICKS = new HashMap<>();
	/**
	 * Ult slash progress. A missing key reads as -1 (idle). Stages 0 to 2 are dashes, and stage 3
	 * triggers cleanup. KATANA_ULT_SLASH_DELAY holds the wait between stages, and
	 * KATANA_ULT_SLASH_BASE is the anchor position the dashes are measured from.
	 */
	private static final Map<UUID, Integer> KATANA_ULT_SLASH_STAGE = new HashMap<>();
	private static final Map<UUID, class_243> KATANA_ULT_SLASH_BASE = new HashMap<>();
	private static final Map<UUID, List<UUID>> KATANA_ULT_SLASH_HIT = new HashMap<>();
	private static final Map<UUID, Integer> KATANA_ULT_SLASH_DELAY = new HashMap<>();
	/**
	 * Ticks until the poison ball ult explodes around the player. It is set to 10 when cast.
	 */
	private static final Map<UUID, Integer> KATANA_ULT_EXPLOSION_DELAY = new HashMap<>();
	/**
	 * JAVELIN_LIGHTNING_TIMER counts down the remaining duration. JAVELIN_LIGHTNING_TICK counts up
	 * elapsed ticks and decides which ticks strike.
	 */
	private static final Map<UUID, Integer> JAVELIN_LIGHTNING_TIMER = new HashMap<>();
	private static final Map<UUID, Integer> JAVELIN_LIGHTNING_TICK = new HashMap<>();
	private static final Map<UUID, Integer> DAGGER_THROW_COOLDOWN = new HashMap<>();
	/**
	 * Throw mode per player: 0 single, 1 burst, 2 rapid. It only advances while the satchel is in
	 * the offhand, and tickServer resets it to 0 when the dagger is held without the satchel.
	 */
	private static final Map<UUID, Integer> DAGGER_THROW_MODE = new HashMap<>();

	/**
	 * Assigned once in onInitialize. Handlers and events compare held stacks against these fields,
	 * so they stay null until initialization runs.
	 */
	public static class_1792 LUMINOUS_GREATSWORD_ITEM;
	public static class_1792 POISON_KATANA_ITEM;
	public static class_1792 SHADOW_ENERGY_ITEM;
	public static class_1792 POISON_VILE_ITEM;
	public static class_1792 SHADOW_JAVELIN_ITEM;
	public static class_1792 LIGHTNING_IN_A_BOTTLE_ITEM;
	public static class_1792 DARK_PLASMA_ITEM;
	public static class_1792 MOON_DAGGER_ITEM;
	public static class_1792 INFINITY_SATCHEL_ITEM;

	/**
	 * Runs in a fixed order: register items and their attribute modifiers, add items to creative
	 * groups, register payload types, register receivers, hook attack and kill events, and finally
	 * the server tick. Receivers and events refer to the item fields, so those fields are assigned
	 * first.
	 */
	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Luminous Greatsword Mod!");
		// The greatsword is registered under the path "nordatix", unlike the other items, whose
		// paths match their names. Its reach identifier has its own name.
		class_2960 greatswordId = class_2960.method_60655(MOD_ID, "nordatix");
		class_5321<class_1792> greatswordKey = class_5321.method_29179(class_7924.field_41197, greatswordId);

		class_2960 greatswordReachId = class_2960.method_60655(MOD_ID, "luminous_greatsword_reach");
		// Each weapon adds one amount to both reach attributes: 2.5 for the greatsword, 1.5 for the
		// katana and 3.5 for the javelin. Its sword's attack damage and speed join them, as the item
		// sets these modifiers after method_66333 has replaced any set before.
		class_9285 greatswordModifiers = class_9285.method_57480()
			.method_57487(
				class_5134.field_47759,
				new class_1322(
					greatswordReachId,
					2.5,
					class_1322.class_1323.field_6328
				),
				class_9274.field_49217
			)
			.method_57487(
				class_5134.field_47758,
				new class_1322(
					greatswordReachId,
					2.5,
					class_1322.class_1323.field_6328
				),
				class_9274.field_49217
			)
			.method_57487(
				class_5134.field_23721,
				new class_1322(
					greatswordReachId,
					class_9886.field_52590.comp_2933() + LuminousGreatswordItem.EXTRA_DAMAGE,
					class_1322.class_1323.field_6328
				),
				class_9274.field_49217
			)
			.method_57487(
				class_5134.field_23723,
				new class_1322(
					greatswordReachId,
					LuminousGreatswordItem.ATTACK_SPEED,
					class_1322.class_1323.field_6328
				),
				class_9274.field_49217
			)
			.method_57486();

		// registerItem receives the key twice, once here in the settings and again inside
		// registerItem. The factory lambda captures greatswordModifiers, so the item is built with
		// the modifier set made above.
		LUMINOUS_GREATSWORD_ITEM = registerItem(
			greatswordKey,
			settings -> new LuminousGreatswordItem(settings, greatswordModifiers),
			new class_1792.class_1793()
				.method_63686(greatswordKey)
				.method_7889(1)
		);

		class_2960 poisonKatanaId = class_2960.method_60655(MOD_ID, "poison_katana");
		class_5321<class_1792> poisonKatanaKey = class_5321.method_29179(class_7924.field_41197, poisonKatanaId);

		class_2960 poisonKatanaReachId = class_2960.method_60655(MOD_ID, "poison_katana_reach");
		class_9285 poisonKatanaModifiers = class_9285.method_57480()
			.method_57487(
				class_5134.field_47759,
				new class_1322(
					poisonKatanaReachId,
					1.5,
					class_1322.class_1323.field_6328
				),
				class_9274.field_49217
			)
			.method_57487(
				class_5134.field_47758,
				new class_1322(
					poisonKatanaReachId,
					1.5,
					class_1322.class_1323.field_6328
				),
				class_9274.field_49217
			)
			.method_57487(
				class_5134.field_23721,
				new class_1322(
					poisonKatanaReachId,
					class_9886.field_52590.comp_2933() + PoisonKatanaItem.EXTRA_DAMAGE,
					class_1322.class_1323.field_6328
				),
				class_9274.field_49217
			)
			.method_57487(
				class_5134.field_23723,
				new class_1322(
					poisonKatanaReachId,
					PoisonKatanaItem.ATTACK_SPEED,
					class_1322.class_1323.field_6328
				),
				class_9274.field_49217
			)
			.method_57486();

		POISON_KATANA_ITEM = registerItem(
			poisonKatanaKey,
			settings -> new PoisonKatanaItem(settings, poisonKatanaModifiers),
			new class_1792.class_1793()
				.method_63686(poisonKatanaKey)
				.method_7889(1)
		);

		class_2960 shadowEnergyId = class_2960.method_60655(MOD_ID, "shadow_energy");
		class_5321<class_1792> shadowEnergyKey = class_5321.method_29179(class_7924.field_41197, shadowEnergyId);

		// method_7889 receives 16 for shadow energy, poison vile, lightning bottle and dark
		// plasma, and 1 for the three weapons, the dagger and the satchel.
		SHADOW_ENERGY_ITEM = registerItem(
			shadowEnergyKey,
			ShadowEnergyItem::new,
			new class_1792.class_1793()
				.method_63686(shadowEnergyKey)
				.method_7889(16)
		);

		class_2960 poisonVileId = class_2960.method_60655(MOD_ID, "poison_vile");
		class_5321<class_1792> poisonVileKey = class_5321.method_29179(class_7924.field_41197, poisonVileId);

		POISON_VILE_ITEM = registerItem(
			poisonVileKey,
			PoisonVileItem::new,
			new class_1792.class_1793()
				.method_63686(poisonVileKey)
				.method_7889(16)
		);

		class_2960 javelinId = class_2960.method_60655(MOD_ID, "shadow_javelin");
		class_5321<class_1792> javelinKey = class_5321.method_29179(class_7924.field_41197, javelinId);

		class_2960 javelinReachId = class_2960.method_60655(MOD_ID, "shadow_javelin_reach");
		class_9285 javelinModifiers = class_9285.method_57480()
			.method_57487(
				class_5134.field_47759,
				new class_1322(
					javelinReachId,
					3.5,
					class_1322.class_1323.field_6328
				),
				class_9274.field_49217
			)
			.method_57487(
				class_5134.field_47758,
				new class_1322(
					javelinReachId,
					3.5,
					class_1322.class_1323.field_6328
				),
				class_9274.field_49217
			)
			.method_57487(
				class_5134.field_23721,
				new class_1322(
					javelinReachId,
					class_9886.field_52590.comp_2933() + ShadowJavelinItem.EXTRA_DAMAGE,
					class_1322.class_1323.field_6328
				),
				class_9274.field_49217
			)
			.method_57487(
				class_5134.field_23723,
				new class_1322(
					javelinReachId,
					ShadowJavelinItem.ATTACK_SPEED,
					class_1322.class_1323.field_6328
				),
				class_9274.field_49217
			)
			.method_57486();

		SHADOW_JAVELIN_ITEM = registerItem(
			javelinKey,
			settings -> new ShadowJavelinItem(settings, javelinModifiers),
			new class_1792.class_1793()
				.method_63686(javelinKey)
				.method_7889(1)
		);

		class_2960 moonDaggerId = class_2960.method_60655(MOD_ID, "moon_dagger");
		class_5321<class_1792> moonDaggerKey = class_5321.method_29179(class_7924.field_41197, moonDaggerId);

		MOON_DAGGER_ITEM = registerItem(
			moonDaggerKey,
			MoonDaggerItem::new,
			new class_1792.class_1793()
				.method_63686(moonDaggerKey)
				.method_7889(1)
		);

		class_2960 infinitySatchelId = class_2960.method_60655(MOD_ID, "infinity_satchel");
		class_5321<class_1792> infinitySatchelKey = class_5321.method_29179(class_7924.field_41197, infinitySatchelId);

		INFINITY_SATCHEL_ITEM = registerItem(
			infinitySatchelKey,
			InfinitySatchelItem::new,
			new class_1792.class_1793()
				.method_63686(infinitySatchelKey)
				.method_7889(1)
		);

		class_2960 lightningBottleId = class_2960.method_60655(MOD_ID, "lightning_in_a_bottle");
		class_5321<class_1792> lightningBottleKey = class_5321.method_29179(class_7924.field_41197, lightningBottleId);

		LIGHTNING_IN_A_BOTTLE_ITEM = registerItem(
			lightningBottleKey,
			LightningInABottleItem::new,
			new class_1792.class_1793()
				.method_63686(lightningBottleKey)
				.method_7889(16)
		);

		class_2960 darkPlasmaId = class_2960.method_60655(MOD_ID, "dark_plasma");
		class_5321<class_1792> darkPlasmaKey = class_5321.method_29179(class_7924.field_41197, darkPlasmaId);

		DARK_PLASMA_ITEM = registerItem(
			darkPlasmaKey,
			DarkPlasmaItem::new,
			new class_1792.class_1793()
				.method_63686(darkPlasmaKey)
				.method_7889(16)
		);

		// Eight items go into the field_40202 group. Only the satchel is added to field_41062.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
			entries.method_45421(LUMINOUS_GREATSWORD_ITEM);
			entries.method_45421(POISON_KATANA_ITEM);
			entries.method_45421(SHADOW_ENERGY_ITEM);
			entries.method_45421(POISON_VILE_ITEM);
			entries.method_45421(SHADOW_JAVELIN_ITEM);
			entries.method_45421(MOON_DAGGER_ITEM);
			entries.method_45421(LIGHTNING_IN_A_BOTTLE_ITEM);
			entries.method_45421(DARK_PLASMA_ITEM);
		});
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
			entries.method_45421(INFINITY_SATCHEL_ITEM);
		});

		// Thirteen client-to-server types carry ability requests, and six server-to-client types
		// carry bars, cooldowns and mode. A type must be registered here before a receiver or a
		// send can use it.
		PayloadTypeRegistry.playC2S().register(DownslashPayload.ID, DownslashPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(ScissorSlashPayload.ID, ScissorSlashPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(AwakenPayload.ID, AwakenPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(ToggleModePayload.ID, ToggleModePayload.CODEC);
		PayloadTypeRegistry.playC2S().register(KatanaQuickSlashPayload.ID, KatanaQuickSlashPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(KatanaPoisonBallPayload.ID, KatanaPoisonBallPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(JavelinLightningPayload.ID, JavelinLightningPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(JavelinThrustPayload.ID, JavelinThrustPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(JavelinBeamPayload.ID, JavelinBeamPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(DaggerThrowPayload.ID, DaggerThrowPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(DaggerModePayload.ID, DaggerModePayload.CODEC);
		PayloadTypeRegistry.playC2S().register(DaggerConePayload.ID, DaggerConePayload.CODEC);
		PayloadTypeRegistry.playC2S().register(DaggerStormPayload.ID, DaggerStormPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(LightBarSyncPayload.ID, LightBarSyncPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(CooldownSyncPayload.ID, CooldownSyncPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(ModeSyncPayload.ID, ModeSyncPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(KatanaCooldownSyncPayload.ID, KatanaCooldownSyncPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(KatanaBarSyncPayload.ID, KatanaBarSyncPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(DaggerBarSyncPayload.ID, DaggerBarSyncPayload.CODEC);

		// Each receiver ignores the payload's contents and queues the matching handler with only
		// the sending player, through context.server().execute. All request validation therefore
		// happens inside the handlers.
		ServerPlayNetworking.registerGlobalReceiver(DownslashPayload.ID, (payload, context) -> {
			context.server().execute(() -> handleDownslash(context.player()));
		});

		ServerPlayNetworking.registerGlobalReceiver(ScissorSlashPayload.ID, (payload, context) -> {
			context.server().execute(() -> handleScissorSlash(context.player()));
		});

		ServerPlayNetworking.registerGlobalReceiver(AwakenPayload.ID, (payload, context) -> {
			context.server().execute(() -> handleAwaken(context.player()));
		});

		ServerPlayNetworking.registerGlobalReceiver(ToggleModePayload.ID, (payload, context) -> {
			context.server().execute(() -> handleToggleMode(context.player()));
		});

		ServerPlayNetworking.registerGlobalReceiver(KatanaQuickSlashPayload.ID, (payload, context) -> {
			context.server().execute(() -> handleKatanaQuickSlash(context.player()));
		});

		ServerPlayNetworking.registerGlobalReceiver(KatanaPoisonBallPayload.ID, (payload, context) -> {
			context.server().execute(() -> handleKatanaPoisonBall(context.player()));
		});

		ServerPlayNetworking.registerGlobalReceiver(JavelinLightningPayload.ID, (payload, context) -> {
			context.server().execute(() -> handleJavelinLightning(context.player()));
		});

		ServerPlayNetworking.registerGlobalReceiver(JavelinThrustPayload.ID, (payload, context) -> {
			context.server().execute(() -> handleJavelinThrust(context.player()));
		});

		ServerPlayNetworking.registerGlobalReceiver(JavelinBeamPayload.ID, (payload, context) -> {
			context.server().execute(() -> handleJavelinBeam(context.player()));
		});

		ServerPlayNetworking.registerGlobalReceiver(DaggerThrowPayload.ID, (payload, context) -> {
			context.server().execute(() -> handleDaggerThrow(context.player()));
		});

		ServerPlayNetworking.registerGlobalReceiver(DaggerModePayload.ID, (payload, context) -> {
			context.server().execute(() -> handleDaggerModeSwitch(context.player()));
		});

		ServerPlayNetworking.registerGlobalReceiver(DaggerConePayload.ID, (payload, context) -> {
			context.server().execute(() -> handleDaggerCone(context.player()));
		});

		ServerPlayNetworking.registerGlobalReceiver(DaggerStormPayload.ID, (payload, context) -> {
			context.server().execute(() -> handleDaggerStorm(context.player()));
		});

		// Branches on the main-hand item in a fixed order: greatsword, dagger, javelin, then
		// katana. Every path returns the same field_5811 value, so the listener only adds side
		// effects to the attack.
		AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			if (world.method_8608() || !(player instanceof class_3222 serverPlayer)) {
				return class_1269.field_5811;
			}

			// Light is added only when the struck entity is a class_1309 for which method_5805
			// holds. Hitting anything else with the greatsword gives nothing.
			if (player.method_6047().method_31574(LUMINOUS_GREATSWORD_ITEM)) {
				if (entity instanceof class_1309 target && target.method_5805()) {
					addLight(serverPlayer, LIGHT_PER_HIT);
				}
				return class_1269.field_5811;
			}

			// The dagger returns early, so its melee hit gets no bonus from this listener.
			if (player.method_6047().method_31574(MOON_DAGGER_ITEM)) {
				return class_1269.field_5811;
			}

			if (player.method_6047().method_31574(SHADOW_JAVELIN_ITEM)) {
				// The javelin bonus requires isDarkPlasmaEmpowered, which is dark plasma in the
				// offhand. The bonus is a quarter of the player's attribute damage. For example,
				// 10.0 base gives 2.5 bonus, or 2.75 when method_8546 holds.
				if (entity instanceof class_1309 target && target.method_5805() && isDarkPlasmaEmpowered(serverPlayer)) {
					class_3218 serverWorld = (class_3218) world;
					float baseDamage = (float) serverPlayer.method_45325(class_5134.field_23721);
					float bonusDamage = baseDamage * 0.25f;
					if (serverWorld.method_8546()) {
						bonusDamage *= JAVELIN_STORM_MULTIPLIER;
					}
					if (bonusDamage > 0.0f) {
						// The bonus hit leaves the target's damage cooldown as it was, so the attack
						// that follows still lands in full.
						int damageCooldown = target.field_6008;
						target.method_64397(serverWorld, serverPlayer.method_48923().method_48802(serverPlayer), bonusDamage);
						target.field_6008 = damageCooldown;
					}
					// Recoil is figured on base plus bonus. The 10.0 example with 2.5 bonus costs
					// the player 1.25.
					applyDarkPlasmaRecoil(serverPlayer, baseDamage + bonusDamage);
				}
				return class_1269.field_5811;
			}

			if (!player.method_6047().method_31574(POISON_KATANA_ITEM)) {
				return class_1269.field_5811;
			}

			// With the poison buff active, every katana hit on a class_1309 for which method_5805
			// holds applies a 100-tick effect at amplifier 0.
			if (hasKatanaPoisonBuff(serverPlayer) && entity instanceof class_1309 target && target.method_5805()) {
				target.method_6092(new class_1293(class_1294.field_5899, 100, 0, false, true, true));
			}

			return class_1269.field_5811;
		});

		// Kills add to only one bar, chosen by the main-hand item. A kill with any other item adds
		// nothing.
		ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((world, entity, killedEntity) -> {
			if (!(entity instanceof class_3222 player)) {
				return;
			}
			if (player.method_6047().method_31574(LUMINOUS_GREATSWORD_ITEM)) {
				addLight(player, LIGHT_PER_KILL);
			} else if (player.method_6047().method_31574(POISON_KATANA_ITEM)) {
				addKatanaBar(player, KATANA_BAR_PER_KILL);
			}
		});

		// Uses START_SERVER_TICK, so timers and cooldowns advance before the rest of each server
		// tick.
		ServerTickEvents.START_SERVER_TICK.register(LuminousGreatsword::tickServer);
	}

	/**
	 * Lunges the player forward and damages every living entity in a box ahead, scaled by
	 * awakening and dark mode. When awakened and method_7294 holds, it also breaks a 10-block
	 * trench of blocks along the look.
	 */
	private static void handleDownslash(class_3222 player) {
		if (player == null || !player.method_5805()) {
			return;
		}
		if (!player.method_6047().method_31574(LUMINOUS_GREATSWORD_ITEM)) {
			return;
		}
		UUID id = player.method_5667();
		if (DOWNSLASH_COOLDOWN.getOrDefault(id, 0) > 0) {
			return;
		}

		boolean isDarkMode = DARK_MODE.getOrDefault(id, false);
		int cooldown = isDarkMode ? DOWNSLASH_COOLDOWN_TICKS_DARK : DOWNSLASH_COOLDOWN_TICKS_LIGHT;
		// The cooldown is stored before any effect, so a second request arriving in the same tick
		// is rejected by the check above.
		DOWNSLASH_COOLDOWN.put(id, cooldown);

		player.method_23667(class_1268.field_5808, true);
		class_243 look = player.method_5828(1.0f);
		// The push takes only the horizontal parts of the look. Looking along +x gives a velocity
		// of (0.6, -0.10, 0), and looking straight down gives almost no horizontal push.
		player.method_5762(look.field_1352 * 0.6, -0.10, look.field_1350 * 0.6);
		player.field_6007 = true;

		class_3218 world = (class_3218) player.method_37908();
		boolean awakened = isAwakened(player);
		// The box centre sits 2.5 blocks ahead with a 1.5 half-width (3 blocks wide), or 4.5 ahead
		// with a 3.0 half-width (6 wide) when awakened. Heights are measured from the player's
		// feet, not the centre.
		class_243 center = player.method_19538().method_1019(look.method_1021(awakened ? 4.5 : 2.5));
		double radius = awakened ? 3.0 : 1.5;
		class_238 hitBox = new class_238(
			center.field_1352 - radius,
			player.method_23318() - 0.6,
			center.field_1350 - radius,
			center.field_1352 + radius,
			player.method_23318() + (awakened ? 2.6 : 1.5),
			center.field_1350 + radius
		);

		List<class_1309> targets = world.method_8390(
			class_1309.class,
			hitBox,
			candidate -> candidate.method_5805() && candidate != player
		);

		// Four possible values: 12 normal, 16.2 dark, 18 awakened, 24.3 awakened dark.
		float baseDamage = awakened ? 18.0f : 12.0f;
		float damage = isDarkMode ? baseDamage * 1.35f : baseDamage;
		for (class_1309 target : targets) {
			boolean damaged = target.method_64397(world, player.method_48923().method_48802(player), damage);
			// Effects and knockback follow only successful damage, so a target that rejects the
			// hit is left untouched.
			if (!damaged) {
				continue;
			}
			if (awakened) {
				target.method_6092(new class_1293(class_1294.field_5909, 30, 6, false, true, true));
				target.method_6092(new class_1293(class_1294.field_5901, 30, 6, false, true, true));
				// The look is passed reversed; by the same rule the scissor blast relies on, this
				// pushes targets along the player's facing direction.
				target.method_6005(2.8, -look.field_1352, -look.field_1350);
			} else {
				target.method_6092(new class_1293(class_1294.field_5909, 10, 4, false, true, true));
				target.method_6092(new class_1293(class_1294.field_5901, 10, 4, false, true, true));
				target.method_6005(1.6, -look.field_1352, -look.field_1350);
			}
		}

		if (isDarkMode) {
			world.method_65096(
				class_2398.field_11249,
				center.field_1352,
				player.method_23323(0.5),
				center.field_1350,
				awakened ? 48 : 24,
				awakened ? 1.5 : 0.7,
				awakened ? 1.0 : 0.3,
				awakened ? 1.5 : 0.7,
				0.05
			);
		} else {
			world.method_65096(
				class_2398.field_11207,
				center.field_1352,
				player.method_23323(0.5),
				center.field_1350,
				awakened ? 48 : 24,
				awakened ? 1.5 : 0.7,
				awakened ? 1.0 : 0.3,
				awakened ? 1.5 : 0.7,
				0.05
			);
		}

		// Each of the 10 steps scans a 5×4×5 block volume from one below the player's level to two
		// above. That is 1000 positions in all, and overlapping steps revisit many of them.
		if (awakened && player.method_7294()) {
			int length = 10;
			int radiusBlocks = 2;
			for (int i = 1; i <= length; i++) {
				class_243 step = player.method_19538().method_1019(look.method_1021(i));
				// Every step uses the player's own Y, so the trench stays level even when the
				// player looks up or down.
				class_2338 base = class_2338.method_49637(step.field_1352, player.method_23318(), step.field_1350);
				for (int x = -radiusBlocks; x <= radiusBlocks; x++) {
					for (int y = -1; y <= 2; y++) {
						for (int z = -radiusBlocks; z <= radiusBlocks; z++) {
							class_2338 pos = base.method_10069(x, y, z);
							// Positions where method_22340 is false, or that the player may not
							// change, such as spawn protection, are skipped before the block is read.
							if (!world.method_22340(pos) || !world.method_8505(player, pos)) {
								continue;
							}
							class_2680 state = world.method_8320(pos);
							if (state.method_26215()) {
								continue;
							}
							float hardness = state.method_26214(world, pos);
							// Blocks whose method_26214 hardness is negative are left standing.
							// Every other block state that is not air is broken with the player as
							// the breaker.
							if (hardness >= 0.0f) {
								world.method_8651(pos, false, player);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Chooses one of three shapes. Not awakened: a frontal box. Awakened with at least 50 light: a
	 * blast all around the player. Awakened below 50: starts the flurry, whose damage tickServer
	 * deals later.
	 */
	private static void handleScissorSlash(class_3222 player) {
		if (player == null || !player.method_5805()) {
			return;
		}
		if (!player.method_6047().method_31574(LUMINOUS_GREATSWORD_ITEM)) {
			return;
		}
		UUID id = player.method_5667();
		if (SCISSOR_COOLDOWN.getOrDefault(id, 0) > 0) {
			return;
		}

		boolean isDarkMode = DARK_MODE.getOrDefault(id, false);
		int cooldown = isDarkMode ? SCISSOR_SLASH_COOLDOWN_TICKS_DARK : SCISSOR_SLASH_COOLDOWN_TICKS_LIGHT;
		SCISSOR_COOLDOWN.put(id, cooldown);

		player.method_23667(class_1268.field_5808, true);
		class_243 look = player.method_5828(1.0f);
		class_3218 world = (class_3218) player.method_37908();

		if (isAwakened(player)) {
			int currentLight = LIGHT.getOrDefault(id, 0);
			// Light drains from 100 during awakening. It stays at 50 or more while awakenTicks is
			// at least 594, which covers about the first 606 of the 1200 awakened ticks. After
			// that, the same request starts the flurry instead.
			if (currentLight >= 50) {
				// The player's own bounding box is grown by 4.2 horizontally and 2.0 vertically,
				// which centres the blast on the player.
				class_238 hitBox = player.method_5829().method_1009(4.2, 2.0, 4.2);
				List<class_1309> targets = world.method_8390(
					class_1309.class,
					hitBox,
					candidate -> candidate.method_5805() && candidate != player
				);

				float baseDamage = 14.0f;
				float damage = isDarkMode ? baseDamage * 1.35f : baseDamage;
				for (class_1309 target : targets) {
					boolean damaged = target.method_64397(world, player.method_48923().method_48802(player), damage);
					if (damaged) {
						class_243 delta = player.method_19538().method_1020(target.method_19538());
						// Knockback takes the direction toward the player, so targets on every side are
						// pushed outward.
						target.method_6005(2.4, delta.field_1352, delta.field_1350);
					}
				}
				if (isDarkMode) {
					world.method_65096(
						class_2398.field_11249,
						player.method_23317(),
						player.method_23323(0.5),
						player.method_23321(),
						28,
						0.9,
						0.4,
						0.9,
						0.05
					);
				} else {
					world.method_65096(
						class_2398.field_11207,
						player.method_23317(),
						player.method_23323(0.5),
						player.method_23321(),
						28,
						0.9,
						0.4,
						0.9,
						0.05
					);
				}
				return;
			}

			// Setting FLURRY resets any flurry already running to the full 120 ticks rather than
			// adding to it.
			FLURRY.put(id, FLURRY_DURATION_TICKS);
			if (isDarkMode) {
				world.method_65096(
					class_2398.field_11249,
					player.method_23317(),
					player.method_23323(0.5),
					player.method_23321(),
					26,
					0.8,
					0.35,
					0.8,
					0.05
				);
			} else {
				world.method_65096(
					class_2398.field_11207,
					player.method_23317(),
					player.method_23323(0.5),
					player.method_23321(),
					26,
					0.8,
					0.35,
					0.8,
					0.05
				);
			}
			return;
		}

		// The box centre is 3.2 blocks ahead with a 2.2 half-width, from half a block below the
		// feet to 2 blocks above.
		class_243 center = player.method_19538().method_1019(look.method_1021(3.2));
		class_238 hitBox = new class_238(
			center.field_1352 - 2.2,
			player.method_23318() - 0.5,
			center.field_1350 - 2.2,
			center.field_1352 + 2.2,
			player.method_23318() + 2.0,
			center.field_1350 + 2.2
		);

		List<class_1309> targets = world.method_8390(
			class_1309.class,
			hitBox,
			candidate -> candidate.method_5805() && candidate != player
		);

		// 8 damage, or 10.8 in dark mode.
		float baseDamage = 8.0f;
		float damage = isDarkMode ? baseDamage * 1.35f : baseDamage;
		for (class_1309 target : targets) {
			boolean damaged = target.method_64397(world, player.method_48923().method_48802(player), damage);
			if (damaged) {
				target.method_6005(2.5, -look.field_1352, -look.field_1350);
			}
		}

		if (isDarkMode) {
			world.method_65096(
				class_2398.field_11249,
				center.field_1352,
				player.method_23323(0.5),
				center.field_1350,
				24,
				0.7,
				0.3,
				0.7,
				0.05
			);
		} else {
			world.method_65096(
				class_2398.field_11207,
				center.field_1352,
				player.method_23323(0.5),
				center.field_1350,
				24,
				0.7,
				0.3,
				0.7,
				0.05
			);
		}
	}

	/**
	 * Needs a full bar and no awakening already running. The bar is not cleared here; tickServer
	 * drains it over the 1200 ticks.
	 */
	private static void handleAwaken(class_3222 player) {
		if (player == null || !player.method_5805()) {
			return;
		}
		if (!player.method_6047().method_31574(LUMINOUS_GREATSWORD_ITEM)) {
			return;
		}
		UUID id = player.method_5667();
		if (isAwakened(player)) {
			return;
		}
		int current = LIGHT.getOrDefault(id, 0);
		if (current < LIGHT_MAX) {
			return;
		}
		AWAKEN.put(id, AWAKEN_DURATION_TICKS);
	}

	/**
	 * Flips light and dark mode for a player carrying shadow energy anywhere in the inventory. The
	 * greatsword does not need to be held, and no cooldown applies.
	 */
	private static void handleToggleMode(class_3222 player) {
		if (player == null || !player.method_5805()) {
			return;
		}

		boolean hasShadowEnergy = player.method_31548().method_43256(stack -> stack.method_31574(SHADOW_ENERGY_ITEM));
		if (!hasShadowEnergy) {
			return;
		}

		UUID id = player.method_5667();
		boolean currentMode = DARK_MODE.getOrDefault(id, false);
		boolean newMode = !currentMode;
		DARK_MODE.put(id, newMode);

		// The client gets the new mode at once. The action-bar text is sent through method_7353
		// with true.
		ServerPlayNetworking.send(player, new ModeSyncPayload(newMode));

		player.method_7353(class_2561.method_43470(newMode ? "§5Dark Mode Activated" : "§eLight Mode Activated"), true);
	}

	/**
	 * With a full katana bar, starts the three-dash ult. Otherwise, starts a quick slash that
	 * tickKatanaQuickSlash moves along over the next 10 ticks. The request is refused while either
	 * the cooldown or a slash in progress is active.
	 */
	private static void handleKatanaQuickSlash(class_3222 player) {
		if (player == null || !player.method_5805()) {
			return;
		}
		if (!player.method_6047().method_31574(POISON_KATANA_ITEM)) {
			return;
		}
		UUID id = player.method_5667();
		if (POISON_SLASH_COOLDOWN.getOrDefault(id, 0) > 0 || POISON_SLASH_CHARGE.getOrDefault(id, 0) > 0) {
			return;
		}
		int currentBar = KATANA_BAR.getOrDefault(id, 0);
		// The ult empties the bar and sends the zero at once. Stage 0 with delay 0 makes the first
		// dash happen on the next tick.
		if (currentBar >= KATANA_BAR_MAX) {
			KATANA_BAR.put(id, 0);
			sendKatanaBar(player, 0);
			POISON_SLASH_COOLDOWN.put(id, POISON_SLASH_ULT_COOLDOWN_TICKS);
			KATANA_ULT_SLASH_STAGE.put(id, 0);
			KATANA_ULT_SLASH_BASE.put(id, player.method_19538());
			KATANA_ULT_SLASH_HIT.put(id, new ArrayList<>());
			KATANA_ULT_SLASH_DELAY.put(id, 0);
			player.method_23667(class_1268.field_5808, true);
			class_3218 world = player.method_51469();
			world.method_65096(
				new class_2390(0x4CE05A, 1.8f),
				player.method_23317(),
				player.method_23323(0.7),
				player.method_23321(),
				18,
				0.4,
				0.35,
				0.4,
				0.02
			);
			return;
		}
		// Cooldown and charge are set together. The charge check above keeps a new slash from
		// starting before the current one lands.
		POISON_SLASH_COOLDOWN.put(id, POISON_SLASH_COOLDOWN_TICKS);
		POISON_SLASH_CHARGE.put(id, POISON_SLASH_CHARGE_TICKS);
		class_243 start = player.method_19538();
		// The end point follows the full look vector, including its vertical part. The slash path
		// itself is later drawn at the player's height.
		class_243 end = start.method_1019(player.method_5828(1.0f).method_1021(POISON_SLASH_RANGE));
		POISON_SLASH_START.put(id, start);
		POISON_SLASH_END.put(id, end);
		POISON_SLASH_HIT.put(id, new ArrayList<>());
		player.method_23667(class_1268.field_5808, true);
		class_3218 world = player.method_51469();
		world.method_65096(
			class_2398.field_17741,
			start.field_1352,
			player.method_23323(0.6),
			start.field_1350,
			14,
			0.35,
			0.3,
			0.35,
			0.02
		);
	}

	/**
	 * With a full katana bar, the bar is spent on the delayed explosion. Otherwise, a ray is
	 * traced up to 16 blocks and the first living entity it touches is damaged.
	 */
	private static void handleKatanaPoisonBall(class_3222 player) {
		if (player == null || !player.method_5805()) {
			return;
		}
		if (!player.method_6047().method_31574(POISON_KATANA_ITEM)) {
			return;
		}
		UUID id = player.method_5667();
		if (POISON_BALL_COOLDOWN.getOrDefault(id, 0) > 0) {
			return;
		}
		int currentBar = KATANA_BAR.getOrDefault(id, 0);
		if (currentBar >= KATANA_BAR_MAX) {
			KATANA_BAR.put(id, 0);
			sendKatanaBar(player, 0);
			POISON_BALL_COOLDOWN.put(id, POISON_BALL_ULT_COOLDOWN_TICKS);
			// The explosion fires after 10 ticks of countdown in tickKatanaUltimate, centred
			// wherever the player is at that time.
			KATANA_ULT_EXPLOSION_DELAY.put(id, 10);
			player.method_23667(class_1268.field_5808, true);
			class_3218 world = player.method_51469();
			world.method_65096(
				new class_2390(0x4CE05A, 2.2f),
				player.method_23317(),
				player.method_23323(0.6),
				player.method_23321(),
				26,
				0.6,
				0.45,
				0.6,
				0.03
			);
			return;
		}
		POISON_BALL_COOLDOWN.put(id, POISON_BALL_COOLDOWN_TICKS);
		player.method_23667(class_1268.field_5808, true);
		class_3218 world = player.method_51469();
		// Starts 0.6 blocks in front of the eye along the look and advances 0.5 per step. That
		// makes 33 samples over 16 blocks, each a 1.2-block cube.
		class_243 start = player.method_33571().method_1019(player.method_5828(1.0f).method_1021(0.6));
		class_243 direction = player.method_5828(1.0f).method_1029();
		double maxDistance = 16.0;
		double step = 0.5;
		class_243 pos = start;
		class_1309 hitEntity = null;
		// Unlike the dagger and beam rays, this loop never checks blocks, so the ball passes
		// through terrain until it finds an entity or runs out of range.
		for (double traveled = 0.0; traveled <= maxDistance; traveled += step) {
			class_238 stepBox = new class_238(
				pos.field_1352 - 0.6,
				pos.field_1351 - 0.6,
				pos.field_1350 - 0.6,
				pos.field_1352 + 0.6,
				pos.field_1351 + 0.6,
				pos.field_1350 + 0.6
			);
			List<class_1309> targets = world.method_8390(
				class_1309.class,
				stepBox,
				target -> target.method_5805() && target != player
			);
			if (!targets.isEmpty()) {
				hitEntity = targets.get(0);
				break;
			}
			world.method_65096(new class_2390(0x4CE05A, 1.5f), pos.field_1352, pos.field_1351, pos.field_1350, 4, 0.15, 0.15, 0.15, 0.02);
			pos = pos.method_1019(direction.method_1021(step));
		}
		world.method_65096(new class_2390(0x4CE05A, 1.8f), pos.field_1352, pos.field_1351, pos.field_1350, 18, 0.4, 0.4, 0.4, 0.02);
		if (hitEntity != null) {
			float baseDamage = 12.0f;
			// 12 damage, or 15.6 with the buff. The effect is applied only if damage landed, at
			// amplifier 1 for 300 ticks.
			if (hasKatanaPoisonBuff(player)) {
				baseDamage *= KATANA_POISON_DAMAGE_MULTIPLIER;
			}
			boolean damaged = hitEntity.method_64397(world, player.method_48923().method_48802(player), baseDamage);
			if (damaged) {
				hitEntity.method_6092(new class_1293(class_1294.field_5899, POISON_BALL_ULT_POISON_TICKS, 1, false, true, true));
			}
		}
	}

	/**
	 * Spends daggers for a throw, or refills the bar when the satchel is held, then fires one or
	 * three rays according to the throw mode.
	 */
	private static void handleDaggerThrow(class_3222 player) {
		if (player == null || !player.method_5805()) {
			return;
		}
		if (!player.method_6047().method_31574(MOON_DAGGER_ITEM)) {
			return;
		}
		UUID id = player.method_5667();
		if (DAGGER_THROW_COOLDOWN.getOrDefault(id, 0) > 0) {
			return;
		}
		boolean hasSatchel = hasInfinitySatchel(player);
		int mode = DAGGER_THROW_MODE.getOrDefault(id, 0);
		// Without the satchel the mode is forced to single, so daggersNeeded is always 1 on this
		// path and burst or rapid never costs three daggers.
		if (!hasSatchel) {
			mode = 0;
		}
		int daggersNeeded = mode == 1 ? DAGGER_BURST_COUNT : 1;

		int current = DAGGER_BAR.getOrDefault(id, DAGGER_MAX);
		if (!hasSatchel && current < daggersNeeded) {
			return;
		}
		if (!hasSatchel) {
			current -= daggersNeeded;
			DAGGER_BAR.put(id, current);
			// The regen timer is started only if it is not already running, so throwing repeatedly
			// does not delay the next dagger.
			if (current < DAGGER_MAX && DAGGER_REGEN_TIMER.getOrDefault(id, 0) <= 0) {
				DAGGER_REGEN_TIMER.put(id, DAGGER_REGEN_TICKS);
			}
			sendDaggerBar(player, current);
		} else {
			// With the satchel, throws cost nothing and the bar is written back to full each time.
			DAGGER_BAR.put(id, DAGGER_MAX);
			sendDaggerBar(player, DAGGER_MAX);
		}

		// Mode 2 gives 2 ticks, mode 1 gives 8, and anything else gives 6.
		int cooldown = mode == 2
			? DAGGER_THROW_COOLDOWN_RAPID
			: mode == 1
				? DAGGER_THROW_COOLDOWN_BURST
				: DAGGER_THROW_COOLDOWN_SINGLE;
		DAGGER_THROW_COOLDOWN.put(id, cooldown);
		player.method_23667(class_1268.field_5808, true);

		if (mode == 1) {
			throwBurstDaggers(player, DAGGER_THROW_DAMAGE_BURST);
		} else {
			float damage = mode == 2 ? DAGGER_THROW_DAMAGE_RAPID : DAGGER_THROW_DAMAGE_SINGLE;
			throwSingleDagger(player, damage);
		}
	}

	/**
	 * Scales moon dagger damage by 0.8 when method_8530 holds and by 1.2 otherwise. For example,
	 * 4.0 becomes 3.2 or 4.8. A null world leaves the value unchanged.
	 */
	private static float applyMoonDaggerDamageMod(class_3218 world, float baseDamage) {
		if (world == null) {
			return baseDamage;
		}
		float multiplier = world.method_8530() ? 0.8f : 1.2f;
		return baseDamage * multiplier;
	}

	/**
	 * Only the offhand counts; a satchel elsewhere in the inventory is ignored.
	 */
	private static boolean hasInfinitySatchel(class_3222 player) {
		return player != null && player.method_6079().method_31574(INFINITY_SATCHEL_ITEM);
	}

	/**
	 * Traces one ray from just ahead of the eye, stopping at the first living entity in a
	 * 0.7-block cube or at the first block that is not air, and damages only that entity.
	 */
	private static void throwSingleDagger(class_3222 player, float baseDamage) {
		class_3218 world = player.method_51469();
		class_243 look = player.method_5828(1.0f).method_1029();
		class_243 start = player.method_33571().method_1019(look.method_1021(0.4));
		class_243 pos = start;
		class_1309 hitEntity = null;
		// With a step of 0.45 over 14 blocks, the loop samples up to 32 positions.
		for (double traveled = 0.0; traveled <= DAGGER_THROW_RANGE; traveled += DAGGER_THROW_STEP) {
			class_238 stepBox = new class_238(
				pos.field_1352 - 0.35,
				pos.field_1351 - 0.35,
				pos.field_1350 - 0.35,
				pos.field_1352 + 0.35,
				pos.field_1351 + 0.35,
				pos.field_1350 + 0.35
			);
			List<class_1309> targets = world.method_8390(
				class_1309.class,
				stepBox,
				target -> target.method_5805() && target != player
			);
			if (!targets.isEmpty()) {
				hitEntity = targets.get(0);
				break;
			}
			// The block test comes after the entity test, so an entity standing inside the first
			// solid block sampled is still hit.
			if (!world.method_8320(class_2338.method_49638(pos)).method_26215()) {
				break;
			}
			world.method_65096(new class_2390(0x7FCBFF, 1.1f), pos.field_1352, pos.field_1351, pos.field_1350, 3, 0.05, 0.05, 0.05, 0.01);
			pos = pos.method_1019(look.method_1021(DAGGER_THROW_STEP));
		}

		// The impact burst appears at the final position whether the ray hit an entity, hit a
		// block or ran out of range.
		world.method_65096(new class_2390(0xB6E6FF, 1.6f), pos.field_1352, pos.field_1351, pos.field_1350, 10, 0.2, 0.2, 0.2, 0.02);
		if (hitEntity != null) {
			hitEntity.method_64397(world, player.method_48923().method_48802(player), applyMoonDaggerDamageMod(world, baseDamage));
		}
	}

	/**
	 * Fires DAGGER_BURST_COUNT rays fanned across the look, each traced like throwSingleDagger
	 * with a slightly smaller 0.66-block cube. Each ray can damage its own first entity.
	 */
	private static void throwBurstDaggers(class_3222 player, float baseDamage) {
		class_3218 world = player.method_51469();
		class_243 baseLook = player.method_5828(1.0f).method_1029();
		// (-z, 0, x) is the horizontal perpendicular to the look. Looking along +x gives right =
		// (0, 0, 1), so positive angles turn the ray toward +z.
		class_243 right = new class_243(-baseLook.field_1350, 0.0, baseLook.field_1352).method_1029();
		double startAngle = -DAGGER_BURST_SPREAD_DEGREES / 2.0;
		// Math.max keeps the divisor at least 1 if the count were ever 1. With 3 daggers the step
		// is 6 degrees.
		double angleStep = DAGGER_BURST_SPREAD_DEGREES / Math.max(1, DAGGER_BURST_COUNT - 1);
		for (int i = 0; i < DAGGER_BURST_COUNT; i++) {
			double angle = startAngle + (angleStep * i);
			double radians = Math.toRadians(angle);
			class_243 dir = baseLook.method_1021(Math.cos(radians)).method_1019(right.method_1021(Math.sin(radians))).method_1029();
			class_243 start = player.method_33571().method_1019(dir.method_1021(0.4));
			class_243 pos = start;
			class_1309 hitEntity = null;
			for (double traveled = 0.0; traveled <= DAGGER_THROW_RANGE; traveled += DAGGER_THROW_STEP) {
				class_238 stepBox = new class_238(
					pos.field_1352 - 0.33,
					pos.field_1351 - 0.33,
					pos.field_1350 - 0.33,
					pos.field_1352 + 0.33,
					pos.field_1351 + 0.33,
					pos.field_1350 + 0.33
				);
				List<class_1309> targets = world.method_8390(
					class_1309.class,
					stepBox,
					target -> target.method_5805() && target != player
				);
				if (!targets.isEmpty()) {
					hitEntity = targets.get(0);
					break;
				}
				if (!world.method_8320(class_2338.method_49638(pos)).method_26215()) {
					break;
				}
				world.method_65096(new class_2390(0x7FCBFF, 1.0f), pos.field_1352, pos.field_1351, pos.field_1350, 2, 0.04, 0.04, 0.04, 0.01);
				pos = pos.method_1019(dir.method_1021(DAGGER_THROW_STEP));
			}
			world.method_65096(new class_2390(0xB6E6FF, 1.4f), pos.field_1352, pos.field_1351, pos.field_1350, 6, 0.18, 0.18, 0.18, 0.02);
			if (hitEntity != null) {
				hitEntity.method_64397(world, player.method_48923().method_48802(player), applyMoonDaggerDamageMod(world, baseDamage));
			}
		}
	}

	/**
	 * Cycles 0 to 1 to 2 and back to 0, only while the satchel is in the offhand. The throw
	 * cooldown is cleared so the new mode can fire at once.
	 */
	private static void handleDaggerModeSwitch(class_3222 player) {
		if (player == null || !player.method_5805()) {
			return;
		}
		if (!player.method_6047().method_31574(MOON_DAGGER_ITEM)) {
			return;
		}
		if (!hasInfinitySatchel(player)) {
			return;
		}
		UUID id = player.method_5667();
		int mode = DAGGER_THROW_MODE.getOrDefault(id, 0);
		int next = (mode + 1) % 3;
		DAGGER_THROW_MODE.put(id, next);
		DAGGER_THROW_COOLDOWN.put(id, 0);
		String modeName = next == 0 ? "Single" : next == 1 ? "Burst" : "Rapid Fire";
		player.method_7353(class_2561.method_43470("§bDagger Mode: " + modeName), true);
	}

	/**
	 * Spends the whole dagger bar, or refills it with the satchel, and fires DAGGER_MAX rays
	 * across a 50-degree fan. Each ray deals 2.5 before the moon dagger modifier, so 2.0 or 3.0.
	 */
	private static void handleDaggerCone(class_3222 player) {
		if (player == null || !player.method_5805()) {
			return;
		}
		if (!player.method_6047().method_31574(MOON_DAGGER_ITEM)) {
			return;
		}
		UUID id = player.method_5667();
		if (DAGGER_CONE_COOLDOWN.getOrDefault(id, 0) > 0) {
			return;
		}
		int current = DAGGER_BAR.getOrDefault(id, DAGGER_MAX);
		// Without the satchel, a single remaining dagger is enough to fire all eight rays, and the
		// bar then drops to 0 with regen restarted.
		if (current <= 0 && !hasInfinitySatchel(player)) {
			return;
		}
		if (!hasInfinitySatchel(player)) {
			DAGGER_BAR.put(id, 0);
			DAGGER_REGEN_TIMER.put(id, DAGGER_REGEN_TICKS);
			sendDaggerBar(player, 0);
		} else {
			DAGGER_BAR.put(id, DAGGER_MAX);
			sendDaggerBar(player, DAGGER_MAX);
		}
		DAGGER_CONE_COOLDOWN.put(id, DAGGER_CONE_COOLDOWN_TICKS);
		player.method_23667(class_1268.field_5808, true);

		class_3218 world = player.method_51469();
		class_243 baseLook = player.method_5828(1.0f).method_1029();
		class_243 right = new class_243(-baseLook.field_1350, 0.0, baseLook.field_1352).method_1029();
		double startAngle = -DAGGER_CONE_SPREAD_DEGREES / 2.0;
		double angleStep = DAGGER_CONE_SPREAD_DEGREES / (DAGGER_MAX - 1);
		for (int i = 0; i < DAGGER_MAX; i++) {
			double angle = startAngle + (angleStep * i);
			double radians = Math.toRadians(angle);
			class_243 dir = baseLook.method_1021(Math.cos(radians)).method_1019(right.method_1021(Math.sin(radians))).method_1029();
			class_243 start = player.method_33571().method_1019(dir.method_1021(0.45));
			class_243 pos = start;
			class_1309 hitEntity = null;
			for (double traveled = 0.0; traveled <= DAGGER_CONE_RANGE; traveled += DAGGER_CONE_STEP) {
				class_238 stepBox = new class_238(
					pos.field_1352 - 0.3,
					pos.field_1351 - 0.3,
					pos.field_1350 - 0.3,
					pos.field_1352 + 0.3,
					pos.field_1351 + 0.3,
					pos.field_1350 + 0.3
				);
				List<class_1309> targets = world.method_8390(
					class_1309.class,
					stepBox,
					target -> target.method_5805() && target != player
				);
				if (!targets.isEmpty()) {
					hitEntity = targets.get(0);
					break;
				}
				if (!world.method_8320(class_2338.method_49638(pos)).method_26215()) {
					break;
				}
				world.method_65096(new class_2390(0xCFEFFF, 1.2f), pos.field_1352, pos.field_1351, pos.field_1350, 2, 0.03, 0.03, 0.03, 0.01);
				world.method_65096(new class_2390(0x8BD7FF, 1.0f), pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.02, 0.02, 0.02, 0.0);
				pos = pos.method_1019(dir.method_1021(DAGGER_CONE_STEP));
			}
			world.method_65096(new class_2390(0xEAF7FF, 1.6f), pos.field_1352, pos.field_1351, pos.field_1350, 6, 0.18, 0.18, 0.18, 0.02);
			if (hitEntity != null) {
				hitEntity.method_64397(world, player.method_48923().method_48802(player), applyMoonDaggerDamageMod(world, DAGGER_CONE_DAMAGE));
			}
		}
	}

	/**
	 * Needs the dagger and the satchel. Sets the 400-tick cooldown and the 200-tick timer;
	 * tickDaggerStorm deals the damage, starting on the next server tick.
	 */
	private static void handleDaggerStorm(class_3222 player) {
		if (player == null || !player.method_5805()) {
			return;
		}
		if (!player.method_6047().method_31574(MOON_DAGGER_ITEM)) {
			return;
		}
		if (!hasInfinitySatchel(player)) {
			return;
		}
		UUID id = player.method_5667();
		if (DAGGER_STORM_COOLDOWN.getOrDefault(id, 0) > 0) {
			return;
		}
		DAGGER_STORM_COOLDOWN.put(id, DAGGER_STORM_COOLDOWN_TICKS);
		DAGGER_STORM_TIMER.put(id, DAGGER_STORM_DURATION_TICKS);
		player.method_23667(class_1268.field_5808, true);

		class_3218 world = player.method_51469();
		world.method_65096(new class_2390(0xBFE8FF, 2.0f), player.method_23317(), player.method_23323(0.6), player.method_23321(), 26, 0.8, 0.4, 0.8, 0.02);
	}

	/**
	 * Starts a 50-tick lightning sequence that tickJavelinLightning drives. The request is refused
	 * while a sequence is running, even though the 290-tick cooldown already outlasts it.
	 */
	private static void handleJavelinLightning(class_3222 player) {
		if (player == null || !player.method_5805()) {
			return;
		}
		if (!player.method_6047().method_31574(SHADOW_JAVELIN_ITEM)) {
			return;
		}
		UUID id = player.method_5667();
		if (JAVELIN_LIGHTNING_COOLDOWN.getOrDefault(id, 0) > 0 || JAVELIN_LIGHTNING_TIMER.getOrDefault(id, 0) > 0) {
			return;
		}
		JAVELIN_LIGHTNING_COOLDOWN.put(id, JAVELIN_LIGHTNING_COOLDOWN_TICKS);
		JAVELIN_LIGHTNING_TIMER.put(id, JAVELIN_LIGHTNING_DURATION_TICKS);
		JAVELIN_LIGHTNING_TICK.put(id, 0);
		player.method_23667(class_1268.field_5808, true);

		class_3218 world = player.method_51469();
		world.method_65096(
			new class_2390(0x6E1BCC, 1.6f),
			player.method_23317(),
			player.method_23323(0.6),
			player.method_23321(),
			16,
			0.6,
			0.3,
			0.6,
			0.02
		);
	}

	/**
	 * Traces a short ray of at most 4.2 blocks in 0.35 steps with 1.2-block cubes. No block check
	 * is made, and the first living entity found is damaged and stunned.
	 */
	private static void handleJavelinThrust(class_3222 player) {
		if (player == null || !player.method_5805()) {
			return;
		}
		if (!player.method_6047().method_31574(SHADOW_JAVELIN_ITEM)) {
			return;
		}
		UUID id = player.method_5667();
		if (JAVELIN_THRUST_COOLDOWN.getOrDefault(id, 0) > 0) {
			return;
		}
		JAVELIN_THRUST_COOLDOWN.put(id, JAVELIN_THRUST_COOLDOWN_TICKS);
		player.method_23667(class_1268.field_5808, true);

		class_3218 world = player.method_51469();
		class_243 look = player.method_5828(1.0f).method_1029();
		class_243 start = player.method_33571().method_1019(look.method_1021(0.5));
		double maxDistance = 4.2;
		double step = 0.35;
		class_243 pos = start;
		class_1309 hitEntity = null;
		for (double traveled = 0.0; traveled <= maxDistance; traveled += step) {
			class_238 stepBox = new class_238(
				pos.field_1352 - 0.6,
				pos.field_1351 - 0.6,
				pos.field_1350 - 0.6,
				pos.field_1352 + 0.6,
				pos.field_1351 + 0.6,
				pos.field_1350 + 0.6
			);
			List<class_1309> targets = world.method_8390(
				class_1309.class,
				stepBox,
				target -> target.method_5805() && target != player
			);
			if (!targets.isEmpty()) {
				hitEntity = targets.get(0);
				break;
			}
			world.method_65096(
				new class_2390(0x8E2BFF, 1.2f),
				pos.field_1352,
				pos.field_1351,
				pos.field_1350,
				3,
				0.05,
				0.05,
				0.05,
				0.01
			);
			pos = pos.method_1019(look.method_1021(step));
		}

		world.method_65096(
			new class_2390(0xB768FF, 1.8f),
			pos.field_1352,
			pos.field_1351,
			pos.field_1350,
			12,
			0.2,
			0.2,
			0.2,
			0.02
		);

		if (hitEntity != null) {
			boolean empowered = isDarkPlasmaEmpowered(player);
			// 11 base, 13.75 with dark plasma, then times 1.1 when method_8546 holds. That gives
			// up to 15.125, with recoil of 1.5125 when empowered.
			float damage = JAVELIN_THRUST_DAMAGE * (empowered ? 1.25f : 1.0f);
			if (world.method_8546()) {
				damage *= JAVELIN_STORM_MULTIPLIER;
			}
			boolean damaged = hitEntity.method_64397(world, player.method_48923().method_48802(player), damage);
			if (damaged) {
				if (empowered) {
					applyDarkPlasmaRecoil(player, damage);
				}
				applyJavelinStun(hitEntity);
				world.method_65096(
					new class_2390(0x8E2BFF, 1.6f),
					hitEntity.method_23317(),
					hitEntity.method_23323(0.6),
					hitEntity.method_23321(),
					14,
					0.35,
					0.45,
					0.35,
					0.02
				);
				world.method_65096(
					class_2398.field_11249,
					hitEntity.method_23317(),
					hitEntity.method_23323(0.6),
					hitEntity.method_23321(),
					10,
					0.3,
					0.4,
					0.3,
					0.02
				);
			}
		}
	}

	/**
	 * Fires a beam up to 20 blocks that explodes where it stops, damaging every living entity near
	 * that point. isDarkPlasmaEmpowered already requires the javelin in the main hand.
	 */
	private static void handleJavelinBeam(class_3222 player) {
		if (player == null || !player.method_5805()) {
			return;
		}
		if (!isDarkPlasmaEmpowered(player)) {
			return;
		}
		UUID id = player.method_5667();
		if (JAVELIN_BEAM_COOLDOWN.getOrDefault(id, 0) > 0) {
			return;
		}
		JAVELIN_BEAM_COOLDOWN.put(id, JAVELIN_BEAM_COOLDOWN_TICKS);
		player.method_23667(class_1268.field_5808, true);

		class_3218 world = player.method_51469();
		class_243 look = player.method_5828(1.0f).method_1029();
		class_243 start = player.method_33571().method_1019(look.method_1021(0.6));
		world.method_65096(
			new class_2390(0x6E1BCC, 1.8f),
			player.method_23317(),
			player.method_23323(0.6),
			player.method_23321(),
			14,
			0.5,
			0.35,
			0.5,
			0.02
		);

		double maxDistance = 20.0;
		double step = 0.45;
		class_243 pos = start;
		class_243 hitPos = null;
		class_1309 hitEntity = null;
		for (double traveled = 0.0; traveled <= maxDistance; traveled += step) {
			class_238 stepBox = new class_238(
				pos.field_1352 - 0.35,
				pos.field_1351 - 0.35,
				pos.field_1350 - 0.35,
				pos.field_1352 + 0.35,
				pos.field_1351 + 0.35,
				pos.field_1350 + 0.35
			);
			List<class_1309> targets = world.method_8390(
				class_1309.class,
				stepBox,
				candidate -> candidate.method_5805() && candidate != player
			);
			if (!targets.isEmpty()) {
				hitEntity = targets.get(0);
				// An entity hit moves the explosion to the entity's position raised by 0.45 of its
				// height, not to the sample point that touched it.
				hitPos = hitEntity.method_19538().method_1031(0.0, hitEntity.method_17682() * 0.45, 0.0);
				break;
			}
			if (!world.method_8320(class_2338.method_49638(pos)).method_26215()) {
				hitPos = pos;
				break;
			}
			world.method_65096(
				new class_2390(0x8E2BFF, 1.5f),
				pos.field_1352,
				pos.field_1351,
				pos.field_1350,
				6,
				0.06,
				0.06,
				0.06,
				0.01
			);
			pos = pos.method_1019(look.method_1021(step));
		}

		// If the beam ran its full range, the explosion is at the last sampled position.
		if (hitPos == null) {
			hitPos = pos;
		}

		world.method_65096(
			new class_2390(0xB768FF, 2.1f),
			hitPos.field_1352,
			hitPos.field_1351,
			hitPos.field_1350,
			28,
			0.6,
			0.6,
			0.6,
			0.03
		);
		world.method_65096(
			class_2398.field_11249,
			hitPos.field_1352,
			hitPos.field_1351,
			hitPos.field_1350,
			16,
			0.5,
			0.5,
			0.5,
			0.02
		);
		world.method_65096(
			class_2398.field_11236,
			hitPos.field_1352,
			hitPos.field_1351,
			hitPos.field_1350,
			1,
			0.0,
			0.0,
			0.0,
			0.0
		);

		// The explosion covers 4.4 blocks horizontally and 4 vertically around hitPos. It can
		// include the entity that stopped the beam.
		class_238 explosionBox = new class_238(
			hitPos.field_1352 - 2.2,
			hitPos.field_1351 - 2.0,
			hitPos.field_1350 - 2.2,
			hitPos.field_1352 + 2.2,
			hitPos.field_1351 + 2.0,
			hitPos.field_1350 + 2.2
		);
		List<class_1309> targets = world.method_8390(
			class_1309.class,
			explosionBox,
			candidate -> candidate.method_5805() && candidate != player
		);
		float damage = JAVELIN_BEAM_DAMAGE;
		if (world.method_8546()) {
			damage *= JAVELIN_STORM_MULTIPLIER;
		}
		// Recoil is charged for each target damaged. At 10.5 damage, three targets cost the player
		// 3 × 1.05 = 3.15.
		for (class_1309 target : targets) {
			boolean damaged = target.method_64397(world, player.method_48923().method_48802(player), damage);
			if (damaged) {
				applyDarkPlasmaRecoil(player, damage);
			}
		}
	}

	/**
	 * Strikes on elapsed ticks 0, 6, 12 and so on up to 48, which makes nine strikes over the
	 * 50-tick timer. Both entries are removed after the last tick so a new sequence can start.
	 */
	private static void tickJavelinLightning(class_3222 player) {
		UUID id = player.method_5667();
		int timer = JAVELIN_LIGHTNING_TIMER.getOrDefault(id, 0);
		if (timer <= 0) {
			return;
		}
		int elapsed = JAVELIN_LIGHTNING_TICK.getOrDefault(id, 0);
		JAVELIN_LIGHTNING_TIMER.put(id, timer - 1);
		JAVELIN_LIGHTNING_TICK.put(id, elapsed + 1);
		// Ticks between strikes still count the timer down and must also clear the entries when it
		// ends, which is why the removal appears on both paths.
		if (elapsed % JAVELIN_LIGHTNING_INTERVAL_TICKS != 0) {
			if (timer - 1 <= 0) {
				JAVELIN_LIGHTNING_TIMER.remove(id);
				JAVELIN_LIGHTNING_TICK.remove(id);
			}
			return;
		}
		strikeJavelinLightning(player);
		if (timer - 1 <= 0) {
			JAVELIN_LIGHTNING_TIMER.remove(id);
			JAVELIN_LIGHTNING_TICK.remove(id);
		}
	}

	/**
	 * Picks a random point 5.5 to 8 blocks ahead and up to 2 blocks to either side. It damages
	 * living entities in a 4-block-wide box there, with heights taken from the player's feet.
	 */
	private static void strikeJavelinLightning(class_3222 player) {
		class_3218 world = player.method_51469();
		class_243 look = player.method_5828(1.0f).method_1029();
		class_243 right = new class_243(-look.field_1350, 0.0, look.field_1352).method_1029();
		// method_43058 values in [0, 1) give forward 5.5 + 2.5r and side (r - 0.5) × 4. For
		// example, r = 0.2 for both gives 6.0 ahead and 1.2 to the left.
		double forward = 5.5 + (world.method_8409().method_43058() * 2.5);
		double side = (world.method_8409().method_43058() - 0.5) * 4.0;
		class_243 strike = player.method_19538().method_1019(look.method_1021(forward)).method_1019(right.method_1021(side));
		class_243 strikePos = new class_243(strike.field_1352, player.method_23318() + 0.2, strike.field_1350);

		class_238 hitBox = new class_238(
			strikePos.field_1352 - 2.0,
			player.method_23318() - 0.4,
			strikePos.field_1350 - 2.0,
			strikePos.field_1352 + 2.0,
			player.method_23318() + 2.2,
			strikePos.field_1350 + 2.0
		);
		List<class_1309> targets = world.method_8390(
			class_1309.class,
			hitBox,
			candidate -> candidate.method_5805() && candidate != player
		);
		boolean empowered = isDarkPlasmaEmpowered(player);
		float damage = JAVELIN_LIGHTNING_DAMAGE * (empowered ? 1.25f : 1.0f);
		if (world.method_8546()) {
			damage *= JAVELIN_STORM_MULTIPLIER;
		}
		for (class_1309 target : targets) {
			boolean damaged = target.method_64397(world, player.method_48923().method_48802(player), damage);
			if (damaged) {
				if (empowered) {
					applyDarkPlasmaRecoil(player, damage);
				}
				applyJavelinStun(target);
			}
		}

		for (int i = 0; i < 6; i++) {
			world.method_65096(
				new class_2390(0x8E2BFF, 1.4f),
				strikePos.field_1352,
				strikePos.field_1351 + (i * 0.5),
				strikePos.field_1350,
				4,
				0.1,
				0.25,
				0.1,
				0.01
			);
		}
		world.method_65096(
			new class_2390(0x6E1BCC, 1.9f),
			strikePos.field_1352,
			strikePos.field_1351 + 1.2,
			strikePos.field_1350,
			18,
			0.45,
			0.8,
			0.45,
			0.02
		);
		world.method_65096(
			class_2398.field_11249,
			strikePos.field_1352,
			strikePos.field_1351 + 0.4,
			strikePos.field_1350,
			12,
			0.35,
			0.35,
			0.35,
			0.02
		);
	}

	/**
	 * Both effects last JAVELIN_STUN_TICKS (8) at amplifier 4. The downslash uses the same pair
	 * with other durations.
	 */
	private static void applyJavelinStun(class_1309 target) {
		target.method_6092(new class_1293(class_1294.field_5909, JAVELIN_STUN_TICKS, 4, false, true, true));
		target.method_6092(new class_1293(class_1294.field_5901, JAVELIN_STUN_TICKS, 4, false, true, true));
	}

	/**
	 * Moves the slash point one tenth of the way from start to end each tick. Entities at each
	 * point are damaged once, and on the final tick the player is moved to the end.
	 */
	private static void tickKatanaQuickSlash(class_3222 player) {
		UUID id = player.method_5667();
		int charge = POISON_SLASH_CHARGE.getOrDefault(id, 0);
		if (charge <= 0) {
			return;
		}
		int updated = charge - 1;
		POISON_SLASH_CHARGE.put(id, updated);
		class_243 start = POISON_SLASH_START.get(id);
		class_243 end = POISON_SLASH_END.get(id);
		// Missing endpoints cancel the slash. The charge entry is removed, but the hit list stays
		// until the next slash replaces it.
		if (start == null || end == null) {
			POISON_SLASH_CHARGE.remove(id);
			return;
		}
		// updated counts down from 9, so progress runs 0.1, 0.2 and on to 1.0. The first hit point
		// is already 0.5 blocks ahead of the start.
		double progress = (POISON_SLASH_CHARGE_TICKS - updated) / (double) POISON_SLASH_CHARGE_TICKS;
		class_243 current = start.method_1019(end.method_1020(start).method_1021(progress));
		class_3218 world = player.method_51469();
		world.method_65096(
			new class_2390(0x4CE05A, 1.25f),
			current.field_1352,
			player.method_23323(0.5),
			current.field_1350,
			5,
			0.12,
			0.2,
			0.12,
			0.01
		);
		// The filter checks hitList, and UUIDs are added only after damage lands, so an entity
		// that rejected a hit can be tried again on later ticks.
		List<UUID> hitList = POISON_SLASH_HIT.getOrDefault(id, new ArrayList<>());
		class_238 hitBox = new class_238(
			current.field_1352 - 0.9,
			player.method_23318() - 0.3,
			current.field_1350 - 0.9,
			current.field_1352 + 0.9,
			player.method_23318() + 1.8,
			current.field_1350 + 0.9
		);
		List<class_1309> targets = world.method_8390(
			class_1309.class,
			hitBox,
			candidate -> candidate.method_5805() && candidate != player && !hitList.contains(candidate.method_5667())
		);
		for (class_1309 target : targets) {
			float baseDamage = 8.0f;
			if (hasKatanaPoisonBuff(player)) {
				baseDamage *= KATANA_POISON_DAMAGE_MULTIPLIER;
			}
			boolean damaged = target.method_64397(world, player.method_48923().method_48802(player), baseDamage);
			if (damaged) {
				target.method_6092(new class_1293(class_1294.field_5899, 400, 0, false, true, true));
				hitList.add(target.method_5667());
			}
		}
		POISON_SLASH_HIT.put(id, hitList);
		// The landing point is start plus the normalised direction times at most
		// POISON_SLASH_RANGE. The 0.01 floor avoids dividing by zero when start and end coincide.
		if (updated <= 0) {
			class_243 direction = end.method_1020(start);
			double distance = Math.max(direction.method_1033(), 0.01);
			class_243 normalized = direction.method_1021(1.0 / distance);
			double clampedDistance = Math.min(POISON_SLASH_RANGE, distance);
			class_243 finalPos = start.method_1019(normalized.method_1021(clampedDistance));
			player.method_5859(finalPos.field_1352, finalPos.field_1351, finalPos.field_1350);
			// Horizontal velocity is zeroed and upward velocity is kept at 0.1 or more, so the
			// player stops where the slash ends.
			player.method_18800(0.0, Math.max(player.method_18798().field_1351, 0.1), 0.0);
			player.field_6007 = true;
			world.method_65096(
				new class_2390(0x4CE05A, 1.6f),
				finalPos.field_1352,
				player.method_23323(0.6),
				finalPos.field_1350,
				18,
				0.35,
				0.3,
				0.35,
				0.02
			);
		}
	}

	/**
	 * Runs the three ult dashes: forward 5 blocks from the base, back 5 behind it, then forward
	 * again. Each stage is followed by 6 ticks of delay, so dashes fall on ticks 1, 8 and 15 and
	 * cleanup on tick 22. It then counts down any pending explosion.
	 */
	private static void tickKatanaUltimate(class_3222 player) {
		UUID id = player.method_5667();
		int stage = KATANA_ULT_SLASH_STAGE.getOrDefault(id, -1);
		int delay = KATANA_ULT_SLASH_DELAY.getOrDefault(id, 0);
		if (stage >= 0) {
			if (delay > 0) {
				KATANA_ULT_SLASH_DELAY.put(id, delay - 1);
				return;
			}
			if (stage >= 3) {
				KATANA_ULT_SLASH_STAGE.remove(id);
				KATANA_ULT_SLASH_DELAY.remove(id);
				KATANA_ULT_SLASH_HIT.remove(id);
				KATANA_ULT_SLASH_BASE.remove(id);
				return;
			}
			class_243 base = KATANA_ULT_SLASH_BASE.getOrDefault(id, player.method_19538());
			class_243 look = player.method_5828(1.0f).method_1029();
			// Offsets are taken from the fixed base using the current look, so turning between
			// stages changes where each dash lands.
			double directionFactor = stage == 1 ? -1.0 : 1.0;
			class_243 offset = look.method_1021(directionFactor * 5.0);
			class_243 dashCenter = base.method_1019(offset);
			player.method_5859(dashCenter.field_1352, dashCenter.field_1351, dashCenter.field_1350);
			player.method_18800(0.0, Math.max(player.method_18798().field_1351, 0.1), 0.0);
			player.field_6007 = true;
			class_3218 world = player.method_51469();
			world.method_65096(
				new class_2390(0x4CE05A, 1.8f),
				dashCenter.field_1352,
				player.method_23323(0.5),
				dashCenter.field_1350,
				16,
				0.45,
				0.3,
				0.45,
				0.02
			);
			// One hit list is shared by all three stages, so an entity is damaged at most once per
			// ult even if it stands in every dash.
			List<UUID> hitList = KATANA_ULT_SLASH_HIT.getOrDefault(id, new ArrayList<>());
			class_238 hitBox = new class_238(
				dashCenter.field_1352 - 1.4,
				player.method_23318() - 0.4,
				dashCenter.field_1350 - 1.4,
				dashCenter.field_1352 + 1.4,
				player.method_23318() + 2.0,
				dashCenter.field_1350 + 1.4
			);
			List<class_1309> targets = world.method_8390(
				class_1309.class,
				hitBox,
				candidate -> candidate.method_5805() && candidate != player && !hitList.contains(candidate.method_5667())
			);
			for (class_1309 target : targets) {
				float damage = POISON_SLASH_ULT_DAMAGE;
				if (hasKatanaPoisonBuff(player)) {
					damage *= KATANA_POISON_DAMAGE_MULTIPLIER;
				}
				boolean damaged = target.method_64397(world, player.method_48923().method_48802(player), damage);
				if (damaged) {
					target.method_6092(new class_1293(class_1294.field_5899, POISON_SLASH_ULT_POISON_TICKS, 0, false, true, true));
					hitList.add(target.method_5667());
				}
			}
			KATANA_ULT_SLASH_HIT.put(id, hitList);
			KATANA_ULT_SLASH_STAGE.put(id, stage + 1);
			KATANA_ULT_SLASH_DELAY.put(id, 6);
		}

		// Counts 10 down to 0 and triggers on the tick it reaches 0. That is the tenth tick after
		// the cast, unless tickServer has already removed the entry.
		int explosionDelay = KATANA_ULT_EXPLOSION_DELAY.getOrDefault(id, 0);
		if (explosionDelay > 0) {
			explosionDelay -= 1;
			if (explosionDelay <= 0) {
				KATANA_ULT_EXPLOSION_DELAY.remove(id);
				triggerKatanaUltimateExplosion(player);
			} else {
				KATANA_ULT_EXPLOSION_DELAY.put(id, explosionDelay);
			}
		}
	}

	/**
	 * For each of the 200 ticks, drops 10 random points within 4 blocks of the player, each
	 * damaging the first living entity in a small box. One target can therefore be hit several
	 * times in a tick.
	 */
	private static void tickDaggerStorm(class_3222 player) {
		UUID id = player.method_5667();
		int timer = DAGGER_STORM_TIMER.getOrDefault(id, 0);
		if (timer <= 0) {
			return;
		}
		int updated = timer - 1;
		if (updated <= 0) {
			DAGGER_STORM_TIMER.remove(id);
		} else {
			DAGGER_STORM_TIMER.put(id, updated);
		}

		class_3218 world = player.method_51469();
		double centerX = player.method_23317();
		double centerZ = player.method_23321();
		double centerY = player.method_23323(0.6);
		int bursts = 10;
		for (int i = 0; i < bursts; i++) {
			double angle = world.method_8409().method_43058() * Math.PI * 2.0;
			// The radius is uniform in [0, 4), so points gather more densely near the player than
			// at the rim.
			double radius = world.method_8409().method_43058() * DAGGER_STORM_RADIUS;
			double offsetX = Math.cos(angle) * radius;
			double offsetZ = Math.sin(angle) * radius;
			class_243 pos = new class_243(centerX + offsetX, centerY + (world.method_8409().method_43058() * 0.6), centerZ + offsetZ);
			world.method_65096(new class_2390(0xEAF7FF, 1.6f), pos.field_1352, pos.field_1351, pos.field_1350, 2, 0.05, 0.08, 0.05, 0.01);
			world.method_65096(new class_2390(0x8BD7FF, 1.1f), pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.03, 0.05, 0.03, 0.0);
			class_238 hitBox = new class_238(pos.field_1352 - 0.45, pos.field_1351 - 0.6, pos.field_1350 - 0.45, pos.field_1352 + 0.45, pos.field_1351 + 0.8, pos.field_1350 + 0.45);
			List<class_1309> targets = world.method_8390(
				class_1309.class,
				hitBox,
				candidate -> candidate.method_5805() && candidate != player
			);
			// Each point picks only the first entity found. Damage is 3.0 scaled by the moon
			// dagger modifier, so 2.4 or 3.6.
			if (!targets.isEmpty()) {
				class_1309 target = targets.get(0);
				target.method_64397(world, player.method_48923().method_48802(player), applyMoonDaggerDamageMod(world, DAGGER_STORM_DAMAGE));
			}
		}
	}

	/**
	 * Damages every living entity within 2.5 blocks horizontally and 2 vertically of the player's
	 * box. It deals 9, or 11.7 with the buff, plus a 300-tick effect at amplifier 1.
	 */
	private static void triggerKatanaUltimateExplosion(class_3222 player) {
		class_3218 world = player.method_51469();
		class_238 hitBox = player.method_5829().method_1009(2.5, 2.0, 2.5);
		List<class_1309> targets = world.method_8390(
			class_1309.class,
			hitBox,
			candidate -> candidate.method_5805() && candidate != player
		);
		for (class_1309 target : targets) {
			float damage = POISON_BALL_ULT_DAMAGE;
			if (hasKatanaPoisonBuff(player)) {
				damage *= KATANA_POISON_DAMAGE_MULTIPLIER;
			}
			boolean damaged = target.method_64397(world, player.method_48923().method_48802(player), damage);
			if (damaged) {
				target.method_6092(new class_1293(class_1294.field_5899, POISON_BALL_ULT_POISON_TICKS, 1, false, true, true));
			}
		}
		world.method_65096(
			new class_2390(0x4CE05A, 2.4f),
			player.method_23317(),
			player.method_23323(0.6),
			player.method_23321(),
			48,
			1.2,
			0.6,
			1.2,
			0.02
		);
		world.method_65096(
			class_2398.field_11234,
			player.method_23317(),
			player.method_23323(0.6),
			player.method_23321(),
			12,
			0.6,
			0.4,
			0.6,
			0.02
		);
	}

	private static boolean isAwakened(class_3222 player) {
		UUID id = player.method_5667();
		return AWAKEN.getOrDefault(id, 0) > 0;
	}

	/**
	 * Clamps to LIGHT_MAX and sends only when the value actually changes, so charging at a full
	 * bar produces no packets.
	 */
	private static void addLight(class_3222 player, int amount) {
		UUID id = player.method_5667();
		int current = LIGHT.getOrDefault(id, 0);
		int updated = Math.min(LIGHT_MAX, current + amount);
		if (updated != current) {
			LIGHT.put(id, updated);
			sendLight(player, updated);
		}
	}

	private static void sendLight(class_3222 player, int amount) {
		ServerPlayNetworking.send(player, new LightBarSyncPayload(amount, LIGHT_MAX));
	}

	/**
	 * Follows the same clamp-and-send-on-change rule as addLight, with a cap of KATANA_BAR_MAX.
	 */
	private static void addKatanaBar(class_3222 player, int amount) {
		UUID id = player.method_5667();
		int current = KATANA_BAR.getOrDefault(id, 0);
		int updated = Math.min(KATANA_BAR_MAX, current + amount);
		if (updated != current) {
			KATANA_BAR.put(id, updated);
			sendKatanaBar(player, updated);
		}
	}

	private static void sendKatanaBar(class_3222 player, int amount) {
		ServerPlayNetworking.send(player, new KatanaBarSyncPayload(amount, KATANA_BAR_MAX));
	}

	private static void sendDaggerBar(class_3222 player, int amount) {
		ServerPlayNetworking.send(player, new DaggerBarSyncPayload(amount, DAGGER_MAX));
	}

	/**
	 * For each player for whom method_5805 holds, and in this order: drain awakening light, pulse
	 * the flurry, run held-item passives, count down cooldowns, clear finished ult state, count
	 * down the poison buff, run the per-ability ticks, and send four sync payloads.
	 */
	private static void tickServer(MinecraftServer server) {
		for (class_3222 player : server.method_3760().method_14571()) {
			if (!player.method_5805()) {
				continue;
			}
			UUID id = player.method_5667();

			// Get current mode for this player
			boolean isDarkMode = DARK_MODE.getOrDefault(id, false);

			int awakenTicks = AWAKEN.getOrDefault(id, 0);
			if (awakenTicks > 0) {
				awakenTicks -= 1;
				AWAKEN.put(id, awakenTicks);
				// The bar tracks the time left. 1194 ticks gives round(99.5) = 100, and 1193 gives
				// 99, so light drops about one point every 12 ticks. Light added later in the same
				// tick lasts until this recomputation on the next one.
				int newLight = (int) Math.round((awakenTicks / (double) AWAKEN_DURATION_TICKS) * LIGHT_MAX);
				if (newLight != LIGHT.getOrDefault(id, 0)) {
					LIGHT.put(id, newLight);
					sendLight(player, newLight);
				}
				class_3218 world = player.method_51469();
				// Aura particles appear only when method_8510 is even, which is every other tick.
				if (world.method_8510() % 2 == 0) {
					class_2338 pos = player.method_24515();
					if (isDarkMode) {
						world.method_65096(
							class_2398.field_11249,
							pos.method_10263() + 0.5,
							player.method_23323(0.6),
							pos.method_10260() + 0.5,
							3,
							0.35,
							0.4,
							0.35,
							0.02
						);
					} else {
						world.method_65096(
							class_2398.field_11207,
							pos.method_10263() + 0.5,
							player.method_23323(0.6),
							pos.method_10260() + 0.5,
							3,
							0.35,
							0.4,
							0.35,
							0.02
						);
					}
				}
			}

			int flurryTicks = FLURRY.getOrDefault(id, 0);
			if (flurryTicks > 0) {
				FLURRY.put(id, flurryTicks - 1);
				class_3218 world = player.method_51469();
				// The modulo is taken on the value before decrementing, so pulses land at 120, 100
				// and so on down to 20. The flurry deals 3.0, or 4.5 in dark mode.
				if (flurryTicks % FLURRY_TICK_INTERVAL == 0) {
					class_238 hitBox = player.method_5829().method_1009(4.0, 2.0, 4.0);
					List<class_1309> targets = world.method_8390(
						class_1309.class,
						hitBox,
						candidate -> candidate.method_5805() && candidate != player
					);
					float flurryDamage = isDarkMode ? FLURRY_DAMAGE_DARK : FLURRY_DAMAGE_LIGHT;
					for (class_1309 target : targets) {
						boolean damaged = target.method_64397(world, player.method_48923().method_48802(player), flurryDamage);
						if (damaged) {
							class_243 delta = player.method_19538().method_1020(target.method_19538());
							target.method_6005(0.6, delta.field_1352, delta.field_1350);
						}
					}
				}
			}

			// Only the main-hand item is checked, and the branches are exclusive. Light charging,
			// drink detection and dagger regen each run only while their own item is held.
			if (player.method_6047().method_31574(LUMINOUS_GREATSWORD_ITEM)) {
				class_3218 world = player.method_51469();

				// Light mode: charge in daylight, Dark mode: charge at night
				if (isDarkMode) {
					if (!world.method_8530() && world.method_8311(player.method_24515())) {
						addLight(player, LIGHT_NIGHTTIME_PER_TICK);
					}
				} else {
					if (world.method_8530() && world.method_8311(player.method_24515())) {
						addLight(player, LIGHT_DAYTIME_PER_TICK);
					}
				}
			} else if (player.method_6047().method_31574(POISON_KATANA_ITEM)) {
				class_1799 offhand = player.method_6079();
				class_1844 potionContents = offhand.method_58694(class_9334.field_49651);
				if (potionContents != null) {
					boolean isPoison = potionContents.comp_2378()
						.filter(potion -> potion == class_1847.field_8982 || potion == class_1847.field_8972 || potion == class_1847.field_9002)
						.isPresent();
					if (isPoison && player.method_6014() == 1) { // just drank
						addKatanaBar(player, KATANA_BAR_PER_POISON_DRINK);
					}
				}
			} else if (player.method_6047().method_31574(MOON_DAGGER_ITEM)) {
				// The satchel keeps the bar pinned at full and drops any regen timer, sending an
				// update only if the bar was not already full.
				if (hasInfinitySatchel(player)) {
					if (DAGGER_BAR.getOrDefault(id, DAGGER_MAX) != DAGGER_MAX) {
						DAGGER_BAR.put(id, DAGGER_MAX);
						sendDaggerBar(player, DAGGER_MAX);
					}
					DAGGER_REGEN_TIMER.remove(id);
				} else {
					// Without the satchel, burst and rapid modes are cleared, matching the forced
					// single mode in handleDaggerThrow.
					if (DAGGER_THROW_MODE.getOrDefault(id, 0) != 0) {
						DAGGER_THROW_MODE.put(id, 0);
					}
					int currentDaggers = DAGGER_BAR.getOrDefault(id, DAGGER_MAX);
					// A bar below full with no timer starts a fresh 60-tick wait. Each time the
					// wait expires, one dagger is added and the wait restarts until the bar is
					// full.
					if (currentDaggers < DAGGER_MAX) {
						int regen = DAGGER_REGEN_TIMER.getOrDefault(id, 0);
						if (regen > 0) {
							regen -= 1;
							if (regen <= 0) {
								int updated = Math.min(DAGGER_MAX, currentDaggers + 1);
								DAGGER_BAR.put(id, updated);
								sendDaggerBar(player, updated);
								if (updated < DAGGER_MAX) {
									DAGGER_REGEN_TIMER.put(id, DAGGER_REGEN_TICKS);
								} else {
									DAGGER_REGEN_TIMER.remove(id);
								}
							} else {
								DAGGER_REGEN_TIMER.put(id, regen);
							}
						} else {
							DAGGER_REGEN_TIMER.put(id, DAGGER_REGEN_TICKS);
						}
					} else if (DAGGER_REGEN_TIMER.containsKey(id)) {
						DAGGER_REGEN_TIMER.remove(id);
					}
				}
			}

			// Every cooldown map uses the same countdown: decrement, then remove at zero. The
			// locals keep the post-decrement value, so the client receives 0 on the tick a
			// cooldown ends.
			int downslash = DOWNSLASH_COOLDOWN.getOrDefault(id, 0);
			if (downslash > 0) {
				downslash -= 1;
				if (downslash <= 0) {
					DOWNSLASH_COOLDOWN.remove(id);
				} else {
					DOWNSLASH_COOLDOWN.put(id, downslash);
				}
			}

			int scissor = SCISSOR_COOLDOWN.getOrDefault(id, 0);
			if (scissor > 0) {
				scissor -= 1;
				if (scissor <= 0) {
					SCISSOR_COOLDOWN.remove(id);
				} else {
					SCISSOR_COOLDOWN.put(id, scissor);
				}
			}

			int javelinLightning = JAVELIN_LIGHTNING_COOLDOWN.getOrDefault(id, 0);
			if (javelinLightning > 0) {
				javelinLightning -= 1;
				if (javelinLightning <= 0) {
					JAVELIN_LIGHTNING_COOLDOWN.remove(id);
				} else {
					JAVELIN_LIGHTNING_COOLDOWN.put(id, javelinLightning);
				}
			}

			int javelinThrust = JAVELIN_THRUST_COOLDOWN.getOrDefault(id, 0);
			if (javelinThrust > 0) {
				javelinThrust -= 1;
				if (javelinThrust <= 0) {
					JAVELIN_THRUST_COOLDOWN.remove(id);
				} else {
					JAVELIN_THRUST_COOLDOWN.put(id, javelinThrust);
				}
			}

			int javelinBeam = JAVELIN_BEAM_COOLDOWN.getOrDefault(id, 0);
			if (javelinBeam > 0) {
				javelinBeam -= 1;
				if (javelinBeam <= 0) {
					JAVELIN_BEAM_COOLDOWN.remove(id);
				} else {
					JAVELIN_BEAM_COOLDOWN.put(id, javelinBeam);
				}
			}

			int daggerCone = DAGGER_CONE_COOLDOWN.getOrDefault(id, 0);
			if (daggerCone > 0) {
				daggerCone -= 1;
				if (daggerCone <= 0) {
					DAGGER_CONE_COOLDOWN.remove(id);
				} else {
					DAGGER_CONE_COOLDOWN.put(id, daggerCone);
				}
			}

			int daggerStorm = DAGGER_STORM_COOLDOWN.getOrDefault(id, 0);
			if (daggerStorm > 0) {
				daggerStorm -= 1;
				if (daggerStorm <= 0) {
					DAGGER_STORM_COOLDOWN.remove(id);
				} else {
					DAGGER_STORM_COOLDOWN.put(id, daggerStorm);
				}
			}

			int daggerThrow = DAGGER_THROW_COOLDOWN.getOrDefault(id, 0);
			if (daggerThrow > 0) {
				daggerThrow -= 1;
				if (daggerThrow <= 0) {
					DAGGER_THROW_COOLDOWN.remove(id);
				} else {
					DAGGER_THROW_COOLDOWN.put(id, daggerThrow);
				}
			}

			int katanaQuick = POISON_SLASH_COOLDOWN.getOrDefault(id, 0);
			if (katanaQuick > 0) {
				katanaQuick -= 1;
				if (katanaQuick <= 0) {
					POISON_SLASH_COOLDOWN.remove(id);
				} else {
					POISON_SLASH_COOLDOWN.put(id, katanaQuick);
				}
			}

			int katanaBall = POISON_BALL_COOLDOWN.getOrDefault(id, 0);
			if (katanaBall > 0) {
				katanaBall -= 1;
				if (katanaBall <= 0) {
					POISON_BALL_COOLDOWN.remove(id);
				} else {
					POISON_BALL_COOLDOWN.put(id, katanaBall);
				}
			}

			// Clears ult slash state once the katana cooldown has ended. The three stages finish
			// in about 22 ticks, well within the 300-tick ult cooldown.
			int slashStage = KATANA_ULT_SLASH_STAGE.getOrDefault(id, -1);
			if (slashStage >= 0 && POISON_SLASH_COOLDOWN.getOrDefault(id, 0) <= 0) {
				KATANA_ULT_SLASH_STAGE.remove(id);
				KATANA_ULT_SLASH_DELAY.remove(id);
				KATANA_ULT_SLASH_HIT.remove(id);
				KATANA_ULT_SLASH_BASE.remove(id);
			}

			int explosionDelay = KATANA_ULT_EXPLOSION_DELAY.getOrDefault(id, 0);
			// A missing key reads as 0 and passes the >= 0 test, so the entry is dropped whenever
			// the poison ball cooldown is zero. A pending explosion survives only while the ball
			// cooldown is running.
			if (explosionDelay >= 0 && POISON_BALL_COOLDOWN.getOrDefault(id, 0) <= 0) {
				KATANA_ULT_EXPLOSION_DELAY.remove(id);
			}

			int buffTicks = KATANA_POISON_BUFF_TICKS.getOrDefault(id, 0);
			if (buffTicks > 0) {
				buffTicks -= 1;
				if (buffTicks <= 0) {
					KATANA_POISON_BUFF_TICKS.remove(id);
				} else {
					KATANA_POISON_BUFF_TICKS.put(id, buffTicks);
				}
			}

			// These run after the cooldown countdown, so abilities requested earlier in the tick
			// make their first move on this tick.
			tickKatanaQuickSlash(player);
			tickKatanaUltimate(player);
			tickJavelinLightning(player);
			tickDaggerStorm(player);
			// The dagger cone and storm values are read back from the maps, while the other five
			// come from the locals. Both read as zero when a cooldown has just ended.
			ServerPlayNetworking.send(player, new CooldownSyncPayload(
				downslash,
				scissor,
				javelinLightning,
				javelinThrust,
				javelinBeam,
				DAGGER_CONE_COOLDOWN.getOrDefault(id, 0),
				DAGGER_STORM_COOLDOWN.getOrDefault(id, 0)
			));
			ServerPlayNetworking.send(player, new KatanaCooldownSyncPayload(katanaQuick, katanaBall));
			ServerPlayNetworking.send(player, new KatanaBarSyncPayload(KATANA_BAR.getOrDefault(id, 0), KATANA_BAR_MAX));
			ServerPlayNetworking.send(player, new DaggerBarSyncPayload(DAGGER_BAR.getOrDefault(id, DAGGER_MAX), DAGGER_MAX));
		}
	}

	/**
	 * Public so code outside this class can start the buff. Calling it again restarts the full
	 * 1200 ticks rather than stacking.
	 */
	public static void activateKatanaPoisonBuff(class_3222 player) {
		if (player == null) {
			return;
		}
		KATANA_POISON_BUFF_TICKS.put(player.method_5667(), KATANA_POISON_BUFF_DURATION_TICKS);
	}

	public static boolean hasKatanaPoisonBuff(class_3222 player) {
		if (player == null) {
			return false;
		}
		return KATANA_POISON_BUFF_TICKS.getOrDefault(player.method_5667(), 0) > 0;
	}

	/**
	 * True only with the javelin in the main hand and dark plasma in the offhand. The javelin
	 * attack bonus, the thrust, the lightning and the beam all rely on it.
	 */
	private static boolean isDarkPlasmaEmpowered(class_3222 player) {
		return player != null
			&& player.method_6047().method_31574(SHADOW_JAVELIN_ITEM)
			&& player.method_6079().method_31574(DARK_PLASMA_ITEM);
	}

	/**
	 * Damages the player for 10% of the damage dealt, through method_48831. Zero or negative
	 * totals are ignored. For example, 11.55 dealt costs 1.155.
	 */
	private static void applyDarkPlasmaRecoil(class_3222 player, float totalDamage) {
		if (player == null || totalDamage <= 0.0f) {
			return;
		}
		class_3218 world = player.method_51469();
		float recoil = totalDamage * 0.1f;
		player.method_64397(world, player.method_48923().method_48831(), recoil);
	}

	/**
	 * Applies the key to the settings, builds the item through the factory so subclasses can take
	 * extra constructor arguments, and registers it in field_41178 under that key. It returns the
	 * registered item typed as T.
	 */
	private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		class_1792.class_1793 idSettings = settings.method_63686(key);
		T item = factory.apply(idSettings);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
