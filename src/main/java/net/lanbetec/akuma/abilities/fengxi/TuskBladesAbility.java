/*
 * Makes the Feng Xi tusk blades a punch ability that can be held, requires the heavy morph to
 * start, and ends once the user leaves that morph. Its continuity state is what
 * FengXiHelper.isTuskBladesActive reads, and the punch hold time, damage and a cooldown that grows
 * with hold time come from the overrides below.
 */
package net.lanbetec.akuma.abilities.fengxi;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class TuskBladesAbility extends PunchAbility {
    private static final float HOLD_TIME = 1000;
    private static final float DAMAGE    = 20;

    public static final RegistryObject<AbilityCore<TuskBladesAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "tusk_blades",
            "Tusk Blades",
            (abId, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", abId,
                        new Pair[]{ImmutablePair.of("Turns the user's tusks into blades, allowing them to use swordsman abilities and strike harder.", null)}
                );
                return new AbilityCore.Builder<TuskBladesAbility>(abId, name, AbilityCategory.DEVIL_FRUITS, TuskBladesAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.FENG_XI_HEAVY)
                        )
                        .setSourceHakiNature(SourceHakiNature.HARDENING)
                        .setSourceType(SourceType.SLASH)
                        .build("akuma");
            });

    public TuskBladesAbility(AbilityCore<TuskBladesAbility> core) {
        super(core);
        this.addCanUseCheck(FengXiHelper::requiresHeavyPoint);
        // The tick handler is registered with 100 on the continuousComponent inherited from
        // PunchAbility.
        this.continuousComponent.addTickEvent(100, this::onContinuityTick);
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        // The morph check runs only where m_5776_ on the entity's m_9236_ is false, so the stop is
        // decided on that side alone.
        if (!entity.m_9236_().m_5776_() && !FengXiHelper.isInHeavyPoint(entity)) {
            this.continuousComponent.stopContinuity(entity);
        }
    }

    /**
     * FengXiHelper.isTuskBladesActive relies on this method, and through it areBladesOut as well.
     */
    public boolean isActive() {
        return this.continuousComponent.isContinuous();
    }

    @Override
    public boolean onHitEffect(LivingEntity caster, LivingEntity target, DamageSource source) {
        // Returns true for every hit and adds no effect of its own.
        return true;
    }

    @Override
    public int getUseLimit() {
        // This value is returned unchanged in every state.
        return -1;
    }

    @Override
    public boolean isParallel() {
        return true;
    }

    @Override
    public float getPunchHoldTime() {
        return HOLD_TIME;
    }

    @Override
    public float getPunchDamage() {
        return DAMAGE;
    }

    @Override
    public float getPunchCooldown() {
        // The cooldown is 20 plus the continue time, so a hold where getContinueTime reports 200
        // gives a cooldown of 220.
        return 20 + this.continuousComponent.getContinueTime();
    }
}
