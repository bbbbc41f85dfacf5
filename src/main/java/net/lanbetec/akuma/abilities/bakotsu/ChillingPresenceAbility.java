/*
 * Runs a timed frost aura around its user. A use starts a continuous run of DURATION ticks, and
 * the tick handler pulses every PULSE_INTERVAL ticks while it lasts. Each pulse adds
 * FROSTBITE_STACKS frostbite stacks to every living target that the range component finds within
 * RANGE, except the user, and spawns two particle effects at the user. When the run ends, the
 * inherited cooldown starts for COOLDOWN ticks. Use is allowed only when
 * BakotsuHelper.requiresEitherPoint passes.
 */
package net.lanbetec.akuma.abilities.bakotsu;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.effects.FrostbiteEffect;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

public class ChillingPresenceAbility extends Ability {

    /**
     * These are tick counts, at 20 ticks per second as the side comments show. DURATION, COOLDOWN
     * and RANGE feed both the tooltip and the real calls, so changing one keeps the two in step.
     */
    private static final float DURATION = 60F; // 3 segundos
    private static final float COOLDOWN = 600F; // 30 segundos
    private static final float RANGE = 12F;
    /**
     * With 10, a pulse fires at whole continue times 0, 10, 20 and so on, which is one every half
     * second across the 60-tick run.
     */
    private static final int PULSE_INTERVAL = 10; // cada 0.5s
    private static final int FROSTBITE_STACKS = 2;

    /**
     * Registration builds the tooltip from the same constants the ability uses and tags the
     * ability with the ICE element and SPECIAL haki nature.
     */
    public static final RegistryObject<AbilityCore<ChillingPresenceAbility>> INSTANCE =
            AkumaModRegistry.registerAbility("chilling_presence", "Chilling Presence", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
                        ImmutablePair.of("The user releases an extremely cold mist around themselves, inflicting frostbite on everything nearby.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, ChillingPresenceAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.BAKOTSU_WALK, AkumaMorphs.BAKOTSU_HEAVY))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                CooldownComponent.getTooltip(COOLDOWN),
                                ContinuousComponent.getTooltip(DURATION),
                                RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
                        .setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .setSourceElement(SourceElement.ICE)
                        .build("akuma");
            });

    /**
     * Only tick and end handlers are hooked, because all pulse work happens per tick and the
     * cooldown belongs to the end.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onContinuityEnd);
    private final RangeComponent rangeComponent = new RangeComponent(this);

    public ChillingPresenceAbility(AbilityCore<ChillingPresenceAbility> core) {
        super(core);

        // Both components must be added to the ability before it can drive them, and the can-use
        // check gates every use.
        this.addComponents(continuousComponent, rangeComponent);
        this.addCanUseCheck(BakotsuHelper::requiresEitherPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // Using the ability again during a run does nothing, so the timer is never restarted and
        // the aura can't be stretched past DURATION.
        if (!this.continuousComponent.isContinuous()) {
            this.continuousComponent.startContinuity(entity, DURATION);
        }
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        // The handler returns early when m_9236_().m_5776_() is true, so pulses, stacks and
        // particles come only from the other branch.
        if (entity.m_9236_().m_5776_()) return;

        // The float time is truncated before the modulo. For example, 20.7 becomes 20 and pulses,
        // while 25.0 gives 25 % 10 = 5 and skips.
        if ((int) this.continuousComponent.getContinueTime() % PULSE_INTERVAL == 0) {
            for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, RANGE)) {
                // The area query may return the user, who must not frostbite themselves.
                if (target == entity) continue;
                // Stacks add on every pulse, so a target that stays in range for three pulses
                // gains 2 + 2 + 2 = 6 stacks.
                FrostbiteEffect.addFrostbiteStacks(target, FROSTBITE_STACKS);
            }

            // Both particle effects are centred on the user's position once per pulse, not on each
            // target.
            WyHelper.spawnParticleEffect(ModParticleEffects.FUBUKI.get(), entity,
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            WyHelper.spawnParticleEffect(ModParticleEffects.HIE_LOGIA.get(), entity,
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        // The cooldown starts only when the run ends, not on use, so the 30-second wait follows
        // the 3-second aura.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

}
