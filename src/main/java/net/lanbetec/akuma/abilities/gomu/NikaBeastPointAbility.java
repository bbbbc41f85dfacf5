/*
 * Defines a morph ability that, after a health gate, runs continuously until a periodic check ends
 * it. The constructor attaches fixed attribute boosts to the stats component and wires start, tick
 * and end handlers into the continuous component. Start and end send an SNikaDrumsPacket with true
 * or false to trackers and self. While running, the Gomu Gomu attacks are held in Gear 5 mode
 * unless another gear is active. The playJumpSound field carries landing state between ticks.
 */
package net.lanbetec.akuma.abilities.gomu;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.lanbetec.akuma.network.AkumaNetwork;
import net.lanbetec.akuma.network.SNikaDrumsPacket;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class NikaBeastPointAbility extends MorphAbility {

    /**
     * Read by getCooldownTicks; at the standard 20 ticks per second this is one second.
     */
    private static final float COOLDOWN = 20;

    /**
     * The unlock check needs an awakened Gomu Gomu no Mi. The ability is hidden whenever
     * awakenings are disabled in the server config.
     */
    public static final RegistryObject<AbilityCore<NikaBeastPointAbility>> INSTANCE =
            AkumaModRegistry.registerAbility(
                    "nika_beast_point",
                    "Nika Beast Point",
                    (id, name) ->
                            new AbilityCore.Builder<>(
                                    id,
                                    name,
                                    AbilityCategory.DEVIL_FRUITS,
                                    NikaBeastPointAbility::new)
                                    .addDescriptionLine(
                                            AbilityHelper.registerDescriptionText(
                                                    "akuma",
                                                    id,
                                                    ImmutablePair.of(
                                                            "The Sun God Nika takes over the weakened user, overpowering their will and pushing the Gomu Gomu no Mi to its peak.",
                                                            null)))
                                    .setIcon(
                                            ResourceLocation.fromNamespaceAndPath(
                                                    "akuma",
                                                    "textures/abilities/nika_beast_form.png"))
                                    .setUnlockCheck(NikaHelper::canUnlock)
                                    .setHidden(() -> !ServerConfig.hasAwakeningsEnabled())
                                    .build("akuma"));

    /**
     * MULTIPLY_BASE adds 0.15 times the base value, so a base of 0.1 gains 0.015. The other
     * modifiers use ADDITION and add their amount as a flat value.
     */
    private static final AbilityAttributeModifier SPEED_MODIFIER =
            new AbilityAttributeModifier(
                    AttributeHelper.MORPH_MOVEMENT_SPEED_UUID,
                    INSTANCE,
                    "Nika Beast Point Speed Modifier",
                    0.15D,
                    AttributeModifier.Operation.MULTIPLY_BASE);

    private static final AbilityAttributeModifier STRENGTH_MODIFIER =
            new AbilityAttributeModifier(
                    AttributeHelper.MORPH_STRENGTH_UUID,
                    INSTANCE,
                    "Nika Beast Point Strength Modifier",
                    10.0D,
                    AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ARMOR_MODIFIER =
            new AbilityAttributeModifier(
                    AttributeHelper.MORPH_ARMOR_UUID,
                    INSTANCE,
                    "Nika Beast Point Armor Modifier",
                    20.0D,
                    AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier ATTACK_SPEED_MODIFIER =
            new AbilityAttributeModifier(
                    AttributeHelper.MORPH_ATTACK_SPEED_UUID,
                    INSTANCE,
                    "Nika Beast Point Attack Speed Modifier",
                    0.225D,
                    AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier JUMP_BOOST_MODIFIER =
            new AbilityAttributeModifier(
                    AttributeHelper.MORPH_JUMP_BOOST_UUID,
                    INSTANCE,
                    "Nika Beast Point Jump Modifier",
                    5.5D,
                    AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier TOUGHNESS_MODIFIER =
            new AbilityAttributeModifier(
                    AttributeHelper.MORPH_TOUGHNESS_UUID,
                    INSTANCE,
                    "Nika Beast Point Toughness Modifier",
                    10.0D,
                    AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier HEALTH_MODIFIER =
            new AbilityAttributeModifier(
                    AttributeHelper.MORPH_HEALTH_UUID,
                    INSTANCE,
                    "Nika Beast Point Health Modifier",
                    100.0D, // massively boosted health
                    AttributeModifier.Operation.ADDITION);

    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER =
            new AbilityAttributeModifier(
                    AttributeHelper.MORPH_STEP_HEIGHT_UUID,
                    INSTANCE,
                    "Nika Beast Point Step Height Modifier",
                    3.5D,
                    AttributeModifier.Operation.ADDITION);

    /**
     * The same modifier is registered on both BLOCK_REACH and ENTITY_REACH in the constructor,
     * adding 6.0 to each.
     */
    private static final AbilityAttributeModifier REACH_MODIFIER =
            new AbilityAttributeModifier(
                    AttributeHelper.MORPH_ATTACK_REACH_UUID,
                    INSTANCE,
                    "Nika Beast Point Reach Modifier",
                    6.0D,
                    AttributeModifier.Operation.ADDITION);

    /**
     * Set while m_20096_ is true and cleared once the bounce sound plays, so one sound plays per
     * departure from the ground.
     */
    private boolean playJumpSound;

    public NikaBeastPointAbility(final AbilityCore<NikaBeastPointAbility> core) {
        super(core);

        this.statsComponent.addAttributeModifier(
                Attributes.f_22279_, SPEED_MODIFIER);
        this.statsComponent.addAttributeModifier(
                ModAttributes.PUNCH_DAMAGE, STRENGTH_MODIFIER);
        this.statsComponent.addAttributeModifier(Attributes.f_22284_, ARMOR_MODIFIER);
        this.statsComponent.addAttributeModifier(
                Attributes.f_22283_, ATTACK_SPEED_MODIFIER);
        this.statsComponent.addAttributeModifier(
                ModAttributes.JUMP_HEIGHT, JUMP_BOOST_MODIFIER);
        this.statsComponent.addAttributeModifier(
                ModAttributes.TOUGHNESS, TOUGHNESS_MODIFIER);
        this.statsComponent.addAttributeModifier(
                Attributes.f_22276_, HEALTH_MODIFIER);
        this.statsComponent.addAttributeModifier(
                ForgeMod.STEP_HEIGHT_ADDITION,
                STEP_HEIGHT_MODIFIER);
        this.statsComponent.addAttributeModifier(
                ForgeMod.BLOCK_REACH, REACH_MODIFIER);
        this.statsComponent.addAttributeModifier(
                ForgeMod.ENTITY_REACH, REACH_MODIFIER);

        // The handlers are method references on this instance, so each ability object keeps its
        // own playJumpSound state.
        this.continuousComponent
                .addStartEvent(this::onStart)
                .addTickEvent(this::onTick)
                .addEndEvent(this::onEnd);
        // Added as a can-use check, so it gates the ability on use, while the tick handler decides
        // when a running form stops.
        this.addCanUseCheck(NikaBeastPointAbility::canTransform);
    }

    /**
     * Passes or fails only on the ratio of m_21223_ to m_21233_, so the comparisons below run only
     * when the ability is not already continuous.
     */
    private static Result canTransform(LivingEntity entity, IAbility ability) {
        // Returns success without a health test while the ability is already continuous, so the
        // threshold applies only to starting it.
        if (ability instanceof Ability active && active.isContinuous()) {
            return Result.success();
        }

        // With m_21233_ at 20 the limit is 7: a value of 7 passes because the test is strictly
        // greater, while 7.5 fails.
        if (entity.m_21223_() > entity.m_21233_() * NikaHelper.HEALTH_THRESHOLD) {
            return Result.fail(null);
        }

        return Result.success();
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // Cleared before the m_5776_ return so both sides drop any armed state left from an
        // earlier run; otherwise the first tick off the ground could play a sound at once.
        this.playJumpSound = false;
        if (entity.m_9236_().m_5776_()) return;

        // When Gear Second, Third or Fourth is continuous, the attacks are left in that gear's
        // mode.
        if (!NikaHelper.isOtherGearActive(entity)) {
            NikaHelper.switchToFifthGear(entity);
        }

        // Paired with the false packet in onEnd, so trackers see the drums turn on and off with
        // the form.
        AkumaNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                new SNikaDrumsPacket(entity.m_19879_(), true));

        // The m_8767_ call is made only when the level is a ServerLevel, with 60 as its count
        // argument and the entity position raised by 1.0 on the m_20186_ axis.
        if (entity.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(
                    ParticleTypes.f_123796_,
                    entity.m_20185_(),
                    entity.m_20186_() + 1.0,
                    entity.m_20189_(),
                    60,
                    1.0,
                    1.2,
                    1.0,
                    0.08);
        }
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_()) {
            return;
        }

        // The check runs only every fifth tick, so a form can last up to 4 ticks past recovery.
        // With m_21233_ at 40 it stops once m_21223_ exceeds 20. Between the 0.35 and 0.5 ratios
        // the form keeps running but cannot be started again.
        if (entity.f_19797_ % 5 == 0
                && entity.m_21223_() > entity.m_21233_() * NikaHelper.RECOVERY_THRESHOLD) {
            this.continuousComponent.stopContinuity(entity);
            // Returning here skips the sound and gear steps on the tick the form stops.
            return;
        }

        // Arm the bounce sound on landing, play it once when leaving the ground
        if (entity.m_20096_() && !this.playJumpSound) {
            this.playJumpSound = true;
        } else if (!entity.m_20096_() && this.playJumpSound) {
            // The boolean from m_188499_ picks between the two bounce sounds.
            SoundEvent sfx =
                    entity.m_217043_().m_188499_()
                            ? ModSounds.BOUNCE_2.get()
                            : ModSounds.BOUNCE_1.get();
            // Volume is 2.0, and pitch is 0.6 plus half of m_188501_, so it changes from jump to
            // jump.
            entity.m_9236_()
                    .m_5594_(
                            null,
                            entity.m_20183_(),
                            sfx,
                            SoundSource.PLAYERS,
                            2.0F,
                            0.6F + entity.m_217043_().m_188501_() / 2.0F);
            this.playJumpSound = false;
        }

        // Every tenth tick the Gear 5 mode is applied again, so attacks moved to another mode
        // return to it. switchToFifthGear skips attacks already in GEAR_5, so repeated calls
        // change nothing.
        if (entity.f_19797_ % 10 == 0) {
            if (!NikaHelper.isOtherGearActive(entity)) {
                NikaHelper.switchToFifthGear(entity);
            }
        }
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_()) return;

        // Attacks are reset to no gear only when no other gear is active, which leaves a running
        // Gear Second, Third or Fourth in control of the modes.
        if (!NikaHelper.isOtherGearActive(entity)) {
            NikaHelper.switchToNoGear(entity);
        }

        AkumaNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                new SNikaDrumsPacket(entity.m_19879_(), false));
    }

    @Override
    public float getCooldownTicks() {
        return COOLDOWN;
    }

    /**
     * The morph shown while the ability is continuous comes from the NIKA_BEAST registry entry.
     */
    @Override
    public MorphInfo getTransformation() {
        return AkumaMorphs.NIKA_BEAST.get();
    }
}
