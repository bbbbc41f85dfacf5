/*
 * Keeps a toggled, time-limited imbued state that callers can query through isImbued, plus a
 * static applyFrost helper that refreshes frostbite on a struck target and shows particles there.
 * A use starts a run of up to HOLD_TIME ticks, or stops the run if one is active. Every tick, the
 * run is also stopped once BakotsuHelper.isInEitherPoint fails for the user. The inherited
 * cooldown of COOLDOWN ticks starts only from the end handler.
 */
package net.lanbetec.akuma.abilities.bakotsu;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

public class FrostImbuementAbility extends Ability {

    public static final float BONUS_DAMAGE = 5F;
    /**
     * This is the duration in ticks of each frostbite instance that applyFrost writes. At 20 it is
     * one second, so each hit refreshes only a short window.
     */
    public static final int FROSTBITE_DURATION = 20;
    /**
     * HOLD_TIME caps the run, and the tooltip shows the same value.
     */
    private static final float HOLD_TIME = 400F; // 20 segundos
    private static final float COOLDOWN = 200F; // 10 segundos

    public static final RegistryObject<AbilityCore<FrostImbuementAbility>> INSTANCE =
            AkumaModRegistry.registerAbility("frost_imbuement", "Frost Imbuement", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
                        ImmutablePair.of("While active, the user's attacks with or without a weapon deal extra damage and inflict frostbite, for up to 20 seconds.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, FrostImbuementAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.BAKOTSU_WALK, AkumaMorphs.BAKOTSU_HEAVY))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                CooldownComponent.getTooltip(COOLDOWN),
                                ContinuousComponent.getTooltip(HOLD_TIME))
                        .setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .setSourceElement(SourceElement.ICE)
                        .build("akuma");
            });

    /**
     * There is no start handler, because nothing is applied on start. The imbued state is simply
     * whether this component is continuous.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onContinuityEnd);

    public FrostImbuementAbility(AbilityCore<FrostImbuementAbility> core) {
        super(core);

        this.addComponents(continuousComponent);
        this.addCanUseCheck(BakotsuHelper::requiresEitherPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // A second use while active ends the run early rather than restarting it.
        if (this.continuousComponent.isContinuous()) {
            // toggle off manual
            this.continuousComponent.stopContinuity(entity);
        } else {
            this.continuousComponent.startContinuity(entity, HOLD_TIME);
        }
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        // The handler returns early when m_9236_().m_5776_() is true, so the point check below
        // runs only in the other case.
        if (entity.m_9236_().m_5776_()) return;
        // This is re-checked every tick because the can-use check gates only starting. If
        // isInEitherPoint stops passing mid-run, the imbuement is cut short.
        if (!BakotsuHelper.isInEitherPoint(entity)) {
            this.continuousComponent.stopContinuity(entity);
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        // The cooldown begins here, when the run ends, and never at the moment of use.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /** Esta habilidad está activa? */
    public boolean isImbued() {
        // This reads the component directly, so it turns false as soon as the run stops.
        return this.continuousComponent.isContinuous();
    }

    /** Aplica frostbite al target y efectos visuales. */
    public static void applyFrost(LivingEntity attacker, LivingEntity target) {
        // The target's current frostbite is read so that its amplifier can be reused.
        MobEffect frostbite = ModEffects.FROSTBITE.get();
        MobEffectInstance current = target.m_21124_(frostbite);
        // Reusing the amplifier, or 0 when absent, means a hit refreshes the duration without
        // raising the level. A target at amplifier 2 stays at 2, and a clean target gets 0, both
        // for FROSTBITE_DURATION ticks.
        int amplifier = current != null ? current.m_19564_() : 0;
        // The attacker is passed alongside the new instance as its source.
        target.m_147207_(new MobEffectInstance(frostbite, FROSTBITE_DURATION, amplifier), attacker);

        // Particles are placed at the target's coordinates, while the attacker is given as the
        // entity argument.
        WyHelper.spawnParticleEffect(ModParticleEffects.HIE_LOGIA.get(), attacker,
                target.m_20185_(), target.m_20188_(), target.m_20189_());
    }
}
