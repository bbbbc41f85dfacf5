package net.lanbetec.akuma.abilities.akuma;

import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.akuma.api.visuals.AkumaVisual;
import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.lanbetec.akuma.entities.projectiles.akuma.OmenLimbProjectile;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

/**
 * Continuous Omen body augmentation with two modes. Usable only with either Akuma point.
 * <ul>
 *     <li>{@link Mode#OMENMORPHOSE}: open-ended; applies the Omenmorphose visual and reach, toughness and armor
 *     modifiers, re-applied every tick.</li>
 *     <li>{@link Mode#LIMB_EXTENSION}: timed; each punch launches an {@link OmenLimbProjectile}.</li>
 * </ul>
 */
public class OmenAugmentationAbility extends Ability {
    private static final Component MORPHOSE_NAME = Component.m_237115_(AkumaModRegistry.registerName(AkumaModRegistry.I18nCategory.ABILITY, "omen_augmentation_omenmorphose", "Omen Augmentation: Omenmorphose"));
    private static final Component LIMB_NAME = Component.m_237115_(AkumaModRegistry.registerName(AkumaModRegistry.I18nCategory.ABILITY, "omen_augmentation_limb_extension", "Omen Augmentation: Omen Limb Extension"));

    /** Size multiplier of the user while in Omenmorphose. */
    public static final float MORPHOSE_SCALE = 2.0F;

    /**
     * Each modifier has a fixed UUID, so it can be found and removed later and is never added
     * twice to one attribute.
     */
    private static final UUID MORPHOSE_REACH_UUID = UUID.fromString("4f1c2a7e-9b3d-4e61-8a52-0d7e6c3b9a11");
    private static final UUID MORPHOSE_TOUGHNESS_UUID = UUID.fromString("7a2e5d90-3c4b-4f8a-9e16-2b8d0f4c6e22");
    private static final UUID MORPHOSE_ARMOR_UUID = UUID.fromString("b3d8f1c4-6e2a-4c9b-8d57-1f0a9e7b5c33");

    /**
     * All three amounts are added to the attribute value, because setModifier always uses
     * ADDITION.
     */
    private static final double MORPHOSE_REACH = 2.0;
    private static final double MORPHOSE_TOUGHNESS = 2.0;
    private static final double MORPHOSE_ARMOR = 10.0;

    /** Limb extension duration and punch damage. */
    private static final float LIMB_DURATION = 400.0F;
    private static final float LIMB_DAMAGE = 20.0F;
    /**
     * The minimum gap between two punches, measured against the entity's f_19797_ counter.
     */
    private static final int PUNCH_INTERVAL = 10;

    public static final RegistryObject<AbilityCore<OmenAugmentationAbility>> INSTANCE = AkumaModRegistry.registerAbility("omen_augmentation", "Omen Augmentation",
            (abilityId, abilityName) -> new AbilityCore.Builder<OmenAugmentationAbility>(abilityId, abilityName, AbilityCategory.DEVIL_FRUITS, OmenAugmentationAbility::new)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("akuma", abilityId, ImmutablePair.of("The user reshapes their body with omens, swelling to twice their size or stretching their arm to hunt down their foes with every punch.", null)))
                    .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.AKUMA_IMP, AkumaMorphs.AKUMA_DEMON))
                    .addAdvancedDescriptionLine(modeTooltip(Mode.OMENMORPHOSE))
                    .addAdvancedDescriptionLine(modeTooltip(Mode.LIMB_EXTENSION))
                    .build("akuma")
    );

    private final AltModeComponent<Mode> altModeComponent = new AltModeComponent<>(this, Mode.class, Mode.OMENMORPHOSE)
            .addChangeModeEvent((entity, ability, mode) -> onModeChange(entity, ability, mode));
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);

    @Nullable
    private OmenLimbProjectile limb;
    /**
     * Starts one interval in the past so the first punch is never blocked. For example, with a
     * counter of 0, the gap is 0 - (-10) = 10, which is not below 10.
     */
    private int lastPunch = -PUNCH_INTERVAL;

    public OmenAugmentationAbility(AbilityCore<OmenAugmentationAbility> core) {
        super(core);
        this.addComponents(this.altModeComponent, this.continuousComponent);
        this.addCanUseCheck(AkumaHelper::requiresEitherPoint);
        this.addContinueUseCheck(AkumaHelper::requiresEitherPoint);
        this.addUseEvent(this::onUse);
    }

    /** Renders mode name and its cooldown as a description alongside each mode in tooltip. */
    private static AbilityDescriptionLine.IDescriptionLine[] modeTooltip(Mode mode) {
        return new AbilityDescriptionLine.IDescriptionLine[]{
                AbilityDescriptionLine.NEW_LINE,
                (entity, ability) -> mode.getDisplayName().m_6881_().m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN)),
                (entity, ability) -> CooldownComponent.getTooltip(mode.getCooldown()).expand(entity, ability)
        };
    }

    /** Mode change refused while the ability is active. Once changed, the displayed name is updated to match. */
    private boolean onModeChange(LivingEntity entity, IAbility ability, Mode mode) {
        // The mode cannot change while the ability is continuous, so onEnd always reads the mode
        // that was actually used.
        if (this.continuousComponent.isContinuous()) return false;
        this.setDisplayName(mode.getDisplayName());
        return true;
    }

    /**
     * Duration switches by mode: morphose is open-ended (ended by hand) and limb extension is a fixed window.
     * Stops continuity immediately if active.
     */
    private void onUse(LivingEntity entity, IAbility ability) {
        // A second use ends the active mode. This check comes before the m_5776_ return, so
        // stopping runs on both sides.
        if (this.continuousComponent.isContinuous()) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }
        if (entity.m_9236_().m_5776_()) return;
        // A duration of -1 means no time limit, so Omenmorphose runs until the user ends it or the
        // point check fails. Limb extension runs for LIMB_DURATION.
        this.continuousComponent.startContinuity(entity, this.altModeComponent.isMode(Mode.OMENMORPHOSE) ? -1.0F : LIMB_DURATION);
    }

    /** Morphose grows the body the moment it is activated; each mode plays its own sound. */
    private void onStart(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_()) return;
        if (this.altModeComponent.isMode(Mode.OMENMORPHOSE)) {
            setMorphose(entity, true);
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12563_, SoundSource.PLAYERS, 0.6F, 1.4F);
        } else {
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12404_, SoundSource.PLAYERS, 1.5F, 0.6F);
        }
    }

    /**
     * Re-applies morphose each tick in case its modifiers or visual were removed mid-use.
     * Limb-extension is no-op here.
     */
    private void onTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_()) return;
        if (this.altModeComponent.isMode(Mode.OMENMORPHOSE)) {
            // Calling this every tick adds nothing new once applied. Modifiers are only added when
            // missing, and the visual only flips when its state differs.
            setMorphose(entity, true);
        }
    }

    /** Always reverses morphose buffs, removes any flying limb and starts the current mode's cooldown. */
    private void onEnd(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_()) return;
        // This runs for both modes, so ending limb extension also removes any Omenmorphose
        // leftovers.
        setMorphose(entity, false);
        // The flying limb is discarded and the reference cleared, so the next punch check does not
        // see a stale limb.
        if (this.limb != null) {
            this.limb.m_146870_();
            this.limb = null;
        }
        // The cooldown is taken from the current mode: 200 after Omenmorphose, 400 after limb
        // extension.
        this.cooldownComponent.startCooldown(entity, this.altModeComponent.getCurrentMode().getCooldown());
    }

    /**
     * Applies or removes the Omenmorphose visual and its attribute modifiers.
     * Modifiers use fixed UUIDs, so repeated calls do not stack them.
     */
    public static void setMorphose(LivingEntity entity, boolean morphose) {
        setMorphoseStats(entity, morphose);

        // The visual is written and m_6210_ is called only on an actual change, so the per-tick
        // calls do not repeat them.
        if (AkumaVisuals.has(entity, AkumaVisual.OMENMORPHOSE) != morphose) {
            AkumaVisuals.set(entity, AkumaVisual.OMENMORPHOSE, morphose);
            entity.m_6210_();
        }
    }

    private static void setMorphoseStats(LivingEntity entity, boolean morphose) {
        // The same UUID is used for both reach attributes. Each attribute has its own instance, so
        // the two modifiers do not collide.
        setModifier(entity, ForgeMod.ENTITY_REACH.get(), MORPHOSE_REACH_UUID, "Omenmorphose Reach Modifier", MORPHOSE_REACH, morphose);
        setModifier(entity, ForgeMod.BLOCK_REACH.get(), MORPHOSE_REACH_UUID, "Omenmorphose Reach Modifier", MORPHOSE_REACH, morphose);
        setModifier(entity, ModAttributes.TOUGHNESS.get(), MORPHOSE_TOUGHNESS_UUID, "Omenmorphose Toughness Modifier", MORPHOSE_TOUGHNESS, morphose);
        setModifier(entity, Attributes.f_22284_, MORPHOSE_ARMOR_UUID, "Omenmorphose Armor Modifier", MORPHOSE_ARMOR, morphose);
    }

    private static void setModifier(LivingEntity entity, Attribute attribute, UUID uuid, String name, double amount, boolean active) {
        AttributeInstance instance = entity.m_21051_(attribute);
        // If the entity does not have this attribute, it is skipped instead of failing.
        if (instance == null) return;
        if (!active) {
            instance.m_22120_(uuid);
        } else if (instance.m_22111_(uuid) == null) {
            instance.m_22118_(new AttributeModifier(uuid, name, amount, AttributeModifier.Operation.ADDITION));
        }
    }

    /** Null safe equipped-ability lookup. */
    @Nullable
    public static OmenAugmentationAbility getEquipped(@Nullable LivingEntity entity) {
        if (entity == null) return null;
        // Returns null when the entity has no ability capability.
        return AbilityCapability.get(entity).map(props -> (OmenAugmentationAbility) props.getEquippedAbility(INSTANCE.get())).orElse(null);
    }

    /** Whether limb extension is currently active. */
    public boolean isLimbExtended() {
        return this.continuousComponent.isContinuous() && this.altModeComponent.isMode(Mode.LIMB_EXTENSION);
    }

    /**
     * Launches an {@link OmenLimbProjectile} while limb extension is active, limited by the punch interval
     * and never while the previous limb is still alive.
     */
    public void punch(LivingEntity entity) {
        if (!this.isLimbExtended()) return;
        // Only one limb can exist at a time. A new one is launched only after the previous limb
        // stops being alive.
        if (this.limb != null && this.limb.m_6084_()) return;
        // For example, with the last punch at 100, the next punch is accepted from 110 on.
        if (entity.f_19797_ - this.lastPunch < PUNCH_INTERVAL) return;
        this.lastPunch = entity.f_19797_;
        // The limb is given this ability instance and the fixed LIMB_DAMAGE of 20.
        this.limb = new OmenLimbProjectile(entity.m_9236_(), entity, this, LIMB_DAMAGE);
        entity.m_9236_().m_7967_(this.limb);
        entity.m_21011_(InteractionHand.MAIN_HAND, true);
        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 0.5F);
    }

    /**
     * Selectable modes, each carrying display name and cooldown.
     * The display name is applied to the ability when the mode changes.
     */
    public enum Mode {
        /**
         * The cooldown values are passed to the cooldown component when the ability ends.
         */
        OMENMORPHOSE(MORPHOSE_NAME, 200.0F),
        LIMB_EXTENSION(LIMB_NAME, 400.0F);

        private final Component displayName;
        private final float cooldown;

        Mode(Component displayName, float cooldown) {
            this.displayName = displayName;
            this.cooldown = cooldown;
        }

        public Component getDisplayName() {
            return this.displayName;
        }

        public float getCooldown() {
            return this.cooldown;
        }
    }
}
