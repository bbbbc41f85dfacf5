package net.lanbetec.akuma.abilities.gomu;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.abilities.gomu.GearFourthAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GearSecondAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GearThirdAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoBazookaAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoGatlingAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoPistolAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoRocketAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModFruits;

/**
 * Shared constants and checks for Nika Beast Point, Gear Fifth and the Gomu Gomu gear modes.
 */
public class NikaHelper {

    /** The HP fraction at or below which the Nika Beast Point transformation can be used. */
    public static final float HEALTH_THRESHOLD = 0.35f;

    /** The HP fraction above which a Nika Beast Point form winds down on its own. */
    public static final float RECOVERY_THRESHOLD = 0.5f;

    /**
     * Compared against the registry key path only. The namespace is ignored, so any "gear_fifth"
     * key matches.
     */
    private static final String GEAR_FIFTH_PATH = "gear_fifth";

    /**
     * False when there is no ability capability, the core is not equipped, or the ability is not
     * continuous.
     */
    public static boolean isActive(LivingEntity entity, AbilityCore<?> core) {
        return AbilityCapability.get(entity)
                .map(abilityCap -> abilityCap.getEquippedAbility(core))
                .map(ability -> ability instanceof Ability active && active.isContinuous())
                .orElse(false);
    }

    public static boolean isNikaActive(LivingEntity entity) {
        return isActive(entity, NikaBeastPointAbility.INSTANCE.get());
    }

    /** True if an equipped Gear Fifth ability is currently continuous, matched by its registry key. */
    public static boolean isGearFifthActive(LivingEntity entity) {
        return AbilityCapability.get(entity)
                .map(abilityCap -> abilityCap.getEquippedAbilities().stream()
                        .anyMatch(NikaHelper::isActiveGearFifth))
                .orElse(false);
    }

    /** True if the passed ability is Gear Fifth, regardless of continuity. */
    public static boolean isGearFifth(IAbility ability) {
        ResourceLocation key =
                ability != null && ability.getCore() != null ? ability.getCore().getRegistryKey() : null;
        // A null ability, core or key gives false instead of throwing.
        return key != null && GEAR_FIFTH_PATH.equals(key.m_135815_());
    }

    private static boolean isActiveGearFifth(IAbility ability) {
        return isGearFifth(ability) && ability instanceof Ability active && active.isContinuous();
    }

    // True if another Gear ability is currently toggled on
    public static boolean isOtherGearActive(LivingEntity entity) {
        // Gear Fifth is not part of this check. Only Gears Second, Third and Fourth count as
        // "other".
        return isActive(entity, GearSecondAbility.INSTANCE.get())
                || isActive(entity, GearThirdAbility.INSTANCE.get())
                || isActive(entity, GearFourthAbility.INSTANCE.get());
    }

    /** Requires an awakened Gomu Gomu no Mi. */
    public static boolean canUnlock(LivingEntity entity) {
        // Needs both an awakened fruit and the Gomu Gomu no Mi. False when the entity has no devil
        // fruit capability.
        return DevilFruitCapability.get(entity)
                .map(
                        fruit ->
                                fruit.hasAwakenedFruit()
                                        && fruit.hasDevilFruit(ModFruits.GOMU_GOMU_NO_MI))
                .orElse(false);
    }

    /** Fails unless Nika Beast Point is active. */
    public static Result requiresNika(LivingEntity entity, IAbility ability) {
        return isNikaActive(entity) ? Result.success() : Result.fail(null);
    }

    /**
     * Passes when either Nika Beast Point or Gear Fifth is active.
     */
    public static Result requiresAwakenedForm(LivingEntity entity, IAbility ability) {
        // Same (entity, ability) shape as canTransform, so it can serve as a can-use check. The
        // fail carries no message.
        return (isNikaActive(entity) || isGearFifthActive(entity))
                ? Result.success()
                : Result.fail(null);
    }

    /**
     * Switches the equipped Gomu Gomu attacks to Gear 5 mode when they are not already in it.
     */
    public static void switchToFifthGear(LivingEntity entity) {
        // Entities without ability data are ignored.
        IAbilityData props = AbilityCapability.get(entity).orElse(null);
        if (props == null) return;

        GomuGomuNoPistolAbility pistol =
                props.getEquippedAbility(GomuGomuNoPistolAbility.INSTANCE.get());
        // Attacks already in GEAR_5 are skipped, so repeated calls from the tick loop do not
        // switch them again. An attack without an ALT_MODE component never reads as GEAR_5, so it
        // is switched on every call.
        if (pistol != null && !isMode(pistol, GomuHelper.Gears.GEAR_5)) pistol.switchFifthGear(entity);

        GomuGomuNoGatlingAbility gatling =
                props.getEquippedAbility(GomuGomuNoGatlingAbility.INSTANCE.get());
        if (gatling != null && !isMode(gatling, GomuHelper.Gears.GEAR_5)) gatling.switchFifthGear(entity);

        GomuGomuNoBazookaAbility bazooka =
                props.getEquippedAbility(GomuGomuNoBazookaAbility.INSTANCE.get());
        if (bazooka != null && !isMode(bazooka, GomuHelper.Gears.GEAR_5)) bazooka.switchFifthGear(entity);

        GomuGomuNoRocketAbility rocket =
                props.getEquippedAbility(GomuGomuNoRocketAbility.INSTANCE.get());
        if (rocket != null && !isMode(rocket, GomuHelper.Gears.GEAR_5)) rocket.switchFifthGear(entity);
    }

    /**
     * Forces all equipped Gomu Gomu attacks back to no-gear mode, regardless of which gear is
     * currently active.
     */
    public static void switchToNoGear(LivingEntity entity) {
        IAbilityData props = AbilityCapability.get(entity).orElse(null);
        if (props == null) return;

        GomuGomuNoPistolAbility pistol =
                props.getEquippedAbility(GomuGomuNoPistolAbility.INSTANCE.get());
        // Switched with no mode check, so each call resets every equipped attack.
        if (pistol != null) pistol.switchNoGear(entity);

        GomuGomuNoGatlingAbility gatling =
                props.getEquippedAbility(GomuGomuNoGatlingAbility.INSTANCE.get());
        if (gatling != null) gatling.switchNoGear(entity);

        GomuGomuNoBazookaAbility bazooka =
                props.getEquippedAbility(GomuGomuNoBazookaAbility.INSTANCE.get());
        if (bazooka != null) bazooka.switchNoGear(entity);

        GomuGomuNoRocketAbility rocket =
                props.getEquippedAbility(GomuGomuNoRocketAbility.INSTANCE.get());
        if (rocket != null) rocket.switchNoGear(entity);
    }

    // Checks the current mode of the ability's own AltModeComponent
    private static boolean isMode(final IAbility ability, final GomuHelper.Gears mode) {
        // False when the ability has no ALT_MODE component.
        return ability
                .getComponent(ModAbilityComponents.ALT_MODE.get())
                .map(AltModeComponent::getCurrentMode)
                .map(currentMode -> currentMode == mode)
                .orElse(false);
    }
}
