/*
 * Runs a toggled vacuum for the sand wyrm heavy form that pulls targets along the user's look line
 * toward a point in front of the mouth. Each tick on the side where m_5776_ is false, the pull is
 * stronger the closer a target is, and a target that comes close enough is caught once. A catch
 * adds it to the caught list, damages it and applies effects. Caught targets are then pinned at
 * the mouth until continuity ends, when they are released and thrown forward and the cooldown
 * starts. The list is cleared at start and at end, so it holds only the current use's targets.
 */
package net.lanbetec.akuma.abilities.sandwyrm;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

public class InhaleAbility extends Ability {

    private static final float DURATION = 200F;
    private static final float COOLDOWN = 440F;
    private static final float DAMAGE = 40F;
    private static final float PULL_DISTANCE = 30F;
    private static final float PULL_WIDTH = 8F;

    public static final RegistryObject<AbilityCore<InhaleAbility>> INSTANCE = AkumaModRegistry.registerAbility("inhale", "Inhale", (abilityId, abilityName) -> {
        Component[] description = AbilityHelper.registerDescriptionText("akuma", abilityId, ImmutablePair.of(
                "Creates a strong vacuum that pulls targets into the user's mouth, crushing them.", null));

        return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.DEVIL_FRUITS, InhaleAbility::new)
                .addDescriptionLine(description)
                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.SAND_WYRM_HEAVY))
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        CooldownComponent.getTooltip(COOLDOWN),
                        ContinuousComponent.getTooltip(DURATION),
                        DealDamageComponent.getTooltip(DAMAGE))
                .setSourceType(SourceType.FIST)
                .build("akuma");
    });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onContinuityStart)
            .addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onContinuityEnd);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);

    /**
     * Grows by one entry per catch and loses only the entries that fail m_6084_; a target in it is
     * never pulled or damaged again during the same use.
     */
    private final List<LivingEntity> caught = new ArrayList<>();

    public InhaleAbility(AbilityCore<InhaleAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.rangeComponent, this.dealDamageComponent);
        this.addCanUseCheck(SandWyrmHelper::requiresHeavyPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility iAbility) {
        // Stopping early still runs onContinuityEnd, so caught targets are spat out and the full
        // COOLDOWN applies.
        if (this.continuousComponent.isContinuous()) {
            this.continuousComponent.stopContinuity(entity);
        } else {
            this.continuousComponent.startContinuity(entity, DURATION);
        }
    }

    private void onContinuityStart(LivingEntity entity, IAbility iAbility) {
        this.caught.clear();
    }

    private static Vec3 mouthPos(LivingEntity entity) {
        Vec3 look = entity.m_20154_().m_82542_(1, 0, 1).m_82541_();
        // For a user width of 2 and height of 3, the point lies 2.0 ahead along the horizontal
        // look vector and 1.2 above the feet.
        return entity.m_20182_().m_82549_(look.m_82490_(entity.m_20205_() / 2.0 + 1.0)).m_82520_(0, entity.m_20206_() * 0.4, 0);
    }

    private void onContinuityTick(LivingEntity entity, IAbility iAbility) {
        if (entity.m_9236_().m_5776_()) {
            return;
        }

        // Leaving the heavy point ends the inhale, which releases every caught target through the
        // end event.
        if (!SandWyrmHelper.isInHeavyPoint(entity)) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        Vec3 mouth = mouthPos(entity);

        // Visual: vacuum particles in front of the mouth.
        if ((int)this.continuousComponent.getContinueTime() % 5 == 0) {
            Vec3 look = entity.m_20154_().m_82541_();
            WyHelper.spawnParticleEffect(ModParticleEffects.SUNA_FLY.get(), entity,
                    mouth.f_82479_ + look.f_82479_ * 4, mouth.f_82480_, mouth.f_82481_ + look.f_82481_ * 4);
        }

        // Pull targets in line, catch them once close enough.
        for (LivingEntity target : this.rangeComponent.getTargetsInLine(entity, PULL_DISTANCE, PULL_WIDTH)) {
            if (this.caught.contains(target)) {
                continue;
            }
            Vec3 diff = mouth.m_82546_(target.m_20182_());
            double dist = diff.m_82553_();
            // The catch distance grows with target width: a 0.6-wide target is caught within 2.6
            // of the mouth point.
            if (dist < 2.0 + target.m_20205_()) {
                this.catchTarget(entity, target);
            } else {
                // The pull scales down with distance: at 10 blocks the strength is 1.4 - 0.33 =
                // 1.07, at 30 blocks it is 0.4, and the 0.3 floor is reached only past 33 blocks
                // from the mouth.
                double strength = Math.max(0.3, 1.4 - (dist / PULL_DISTANCE));
                Vec3 pull = diff.m_82541_().m_82490_(strength);
                // Halving the target's current motion before adding the pull damps its sideways
                // drift, so repeated ticks steer it toward the mouth.
                AbilityHelper.setDeltaMovement(target, target.m_20184_().m_82490_(0.5).m_82549_(pull), true);
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 3, false, false));
            }
        }

        // Hold caught targets at the mouth.
        this.caught.removeIf(target -> !target.m_6084_());
        for (LivingEntity target : this.caught) {
            target.m_7292_(new MobEffectInstance(ModEffects.GRABBED.get(), 5, 0, false, false));
            // Setting motion to the full offset to the mouth point, with zeroed fall distance,
            // keeps each caught target pinned there while the user moves.
            AbilityHelper.setDeltaMovement(target, mouth.m_82546_(target.m_20182_()), true);
            target.f_19789_ = 0F;
        }
    }

    private void catchTarget(LivingEntity entity, LivingEntity target) {
        this.caught.add(target);
        target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
        // The extra effects depend on hurtTarget returning true, so a target whose damage did not
        // go through is blinded and held but not weakened.
        if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE)) {
            target.m_7292_(new MobEffectInstance(ModEffects.FRAGILE.get(), 100, 0));
            target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), 40, 0));
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility iAbility) {
        if (entity.m_9236_().m_5776_()) {
            return;
        }
        // Spit targets out in the look direction.
        Vec3 spit = entity.m_20154_().m_82542_(2, 0, 2);
        for (LivingEntity target : this.caught) {
            target.m_21195_(ModEffects.GRABBED.get());
            AbilityHelper.setDeltaMovement(target, spit.f_82479_, 0.3, spit.f_82481_);
        }
        // Cleared after release so targets caught in this use carry no state into the next start.
        this.caught.clear();
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * Reports whether the vacuum is active.
     */
    public boolean isInhaling() {
        return this.continuousComponent.isContinuous();
    }
}
