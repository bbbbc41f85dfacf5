/*
 * Stuns everything in an area at once. On use it plays a sound, collects living targets within
 * RANGE through RangeComponent, and stuns each target that fails a blocking or haki check. A
 * target that passes the check is still stunned when a random roll falls below
 * PASSED_CHECK_STUN_CHANCE. The cooldown starts after the loop however many targets were found,
 * including none.
 */
package net.lanbetec.akuma.abilities.gyuki;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.CombatHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class SuppressionAbility extends Ability {

    private static final float COOLDOWN = 400;
    private static final float RANGE = 20;
    private static final int STUN_TIME = 100;
    /**
     * Compared with a strict less-than against a random float draw, so a target that passed the
     * check is stunned only when the draw is below 0.5.
     */
    private static final float PASSED_CHECK_STUN_CHANCE = 0.5F;

    public static final RegistryObject<AbilityCore<SuppressionAbility>> INSTANCE = AkumaModRegistry.registerAbility("suppression", "Suppression", (id, name) -> {

        Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, new Pair[]{ImmutablePair.of("Pins targets down in an area, stunning them. Targets with strong enough haki can resist it half of the time.", null)});

        return new AbilityCore.Builder<SuppressionAbility>(id, name, AbilityCategory.DEVIL_FRUITS, SuppressionAbility::new)
                .addDescriptionLine(desc)
                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.GYUKI_WALK, AkumaMorphs.GYUKI_LEG))
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN), RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
                .setSourceHakiNature(SourceHakiNature.SPECIAL)
                .build("akuma");

    });

    private final RangeComponent rangeComponent;

    public SuppressionAbility(AbilityCore<SuppressionAbility> core) {
        super(core);

        this.rangeComponent = new RangeComponent(this);

        this.addComponents(rangeComponent);

        // The morph requirement is checked only at use; the effect is instant, so there is no
        // later recheck.
        this.addCanUseCheck(GyukiHelper::requiresEitherPoint);
        this.addUseEvent(this::onUseEvent);
    }


    private void onUseEvent(LivingEntity entity, IAbility iAbility) {

        // When this check holds the method returns before the sound, the stuns and the cooldown,
        // so all of them happen only on the other side.
        if (entity.m_9236_().m_5776_()) {
            return;
        }

        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.HAKI_GUARD.get(), SoundSource.PLAYERS, 2.0F, 0.6F);

        for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, RANGE)) {
            // Either check passing counts. Because of the short-circuit, the haki check runs only
            // when the target is not blocking.
            boolean passedHakiCheck = CombatHelper.isTargetBlocking(entity, target) || CombatHelper.isHakiBlocking(entity, target);

            // Targets that pass the haki check are still stunned part of the time
            if (!passedHakiCheck || entity.m_217043_().m_188501_() < PASSED_CHECK_STUN_CHANCE) {
                stun(target);
                // Particles appear only on stunned targets, at the target's coordinates; resisted
                // targets get no visual feedback.
                WyHelper.spawnParticleEffect(ModParticleEffects.HAKI_GUARD.get(), entity, target.m_20185_(), target.m_20186_(), target.m_20189_());
            }
        }

        // The cooldown runs even if the area held no targets, so a missed use still costs the full
        // cooldown.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * All three effects share STUN_TIME, so they expire together. Paralysis has amplifier 1 and
     * its visible flag set, while the movement and hand blocks use amplifier 0 and are hidden.
     */
    private static void stun(LivingEntity target) {
        target.m_7292_(new MobEffectInstance(ModEffects.PARALYSIS.get(), STUN_TIME, 1, false, true));
        target.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), STUN_TIME, 0, false, false));
        target.m_7292_(new MobEffectInstance(ModEffects.NO_HANDS.get(), STUN_TIME, 0, false, false));
    }
}
