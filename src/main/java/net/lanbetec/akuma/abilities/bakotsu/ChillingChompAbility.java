/*
 * Grab ability: the first use picks the nearest enemy in front of the user within RANGE, stores it
 * in grabbed and starts a continuity of HOLD_TIME. Each tick the target is pulled to a point in
 * front of the user and held with the GRABBED effect, and on every DAMAGE_INTERVAL tick it takes
 * damage and a frostbite stack. The hold stops on a second use, when the target is null or fails
 * m_6084_, or when the morph is no longer active. The end event clears GRABBED, drops grabbed and
 * starts the full cooldown; a miss starts only MISS_COOLDOWN. grabbed is the state shared by the
 * use, tick and end handlers.
 */
package net.lanbetec.akuma.abilities.bakotsu;

import java.util.Comparator;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.world.effect.MobEffectInstance;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.PoolComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.effects.FrostbiteEffect;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

public class ChillingChompAbility extends Ability {

    private static final float COOLDOWN = 400F;
    /**
     * A miss costs 40 instead of COOLDOWN's 400, so failed grabs can be retried quickly.
     */
    private static final float MISS_COOLDOWN = 40F;
    private static final float HOLD_TIME = 100F;
    private static final float RANGE = 8F;
    private static final float DAMAGE = 4F;
    /**
     * Damage, frostbite and particles fire only on ticks where the truncated continue time is a
     * multiple of this.
     */
    private static final int DAMAGE_INTERVAL = 10;

    public static final RegistryObject<AbilityCore<ChillingChompAbility>> INSTANCE = AkumaModRegistry.registerAbility("chilling_chomp", "Chilling Chomp",
            (id, name) -> new AbilityCore.Builder<ChillingChompAbility>(id, name, AbilityCategory.DEVIL_FRUITS, ChillingChompAbility::new)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("akuma", id,
                            ImmutablePair.of("The user bites down on a target and carries it around, dealing damage over time and inflicting frostbite.", null)))
                    .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.BAKOTSU_WALK))
                    .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN),
                            ContinuousComponent.getTooltip(HOLD_TIME), DealDamageComponent.getTooltip(DAMAGE))
                    .setSourceHakiNature(SourceHakiNature.HARDENING)
                    .setSourceType(SourceType.FIST)
                    .setSourceElement(SourceElement.ICE)
                    .build("akuma"));
    /**
     * The tick and end handlers are registered here, before the constructor adds the component.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onContinuityEnd);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final PoolComponent poolComponent = new PoolComponent(this, ModAbilityPools.GRAB_ABILITY);

    /**
     * Set only in onUseEvent when m_5776_ is false, and nulled in onContinuityEnd.
     */
    private LivingEntity grabbed;

    public ChillingChompAbility(AbilityCore<ChillingChompAbility> core) {
        super(core);
        this.addComponents(
                this.continuousComponent,
                this.rangeComponent,
                this.dealDamageComponent,
                this.poolComponent
        );
        this.addCanUseCheck(BakotsuHelper::requiresWalkPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // A second use while holding stops the continuity instead of searching for a new target.
        if (this.continuousComponent.isContinuous()) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        if (entity.m_9236_().m_5776_()) return;

        // Look flattened to the horizontal plane by zeroing y before normalizing, so pitch does
        // not affect the front test.
        Vec3 look = entity.m_20154_().m_82542_(1, 0, 1).m_82541_();
        // Candidates must not be the user, must pass m_6084_ and the enemy-faction test, and must
        // lie strictly in front: the flattened direction to them must have a positive dot product
        // with look, so a target exactly to the side (dot 0) or behind (dot -1) is excluded; the
        // nearest by m_20280_ wins.
        LivingEntity target = this.rangeComponent.getTargetsInArea(entity, RANGE).stream()
                .filter(e -> e != entity && e.m_6084_() && ModEntityPredicates.getEnemyFactions(entity).test(e))
                .filter(e -> e.m_20182_().m_82546_(entity.m_20182_()).m_82542_(1, 0, 1).m_82541_().m_82526_(look) > 0)
                .min(Comparator.comparingDouble(e -> e.m_20280_(entity)))
                .orElse(null);
        if (target == null) {
            // No continuity starts on a miss, so grabbed stays as it was.
            this.cooldownComponent.startCooldown(entity, MISS_COOLDOWN);
            return;
        }

        this.grabbed = target;
        this.continuousComponent.startContinuity(entity, HOLD_TIME);
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_()) return;

        // Ends the hold early if the target is gone, fails m_6084_, or the user has left the
        // BAKOTSU_WALK morph.
        if (this.grabbed == null || !this.grabbed.m_6084_() || !AkumaMorphs.BAKOTSU_WALK.get().isActive(entity)) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        LivingEntity target = this.grabbed;
        // Duration 5 is reapplied every tick, so the effect lasts only while held; onContinuityEnd
        // also removes it explicitly.
        target.m_7292_(new MobEffectInstance(ModEffects.GRABBED.get(), 5, 0, false, false));

        // Hold the target just in front of the user's mouth
        Vec3 look = entity.m_20154_().m_82542_(1, 0, 1).m_82541_();
        // Half of each entity's m_20205_ plus a 0.5 gap, e.g. 1.4 and 0.6 give 0.7 + 0.3 + 0.5 =
        // 1.5.
        double reach = (entity.m_20205_() / 2.0D) + (target.m_20205_() / 2.0D) + 0.5D;
        // Raised by 55% of the user's m_20206_ above its position.
        Vec3 holdAt = entity.m_20182_().m_82549_(look.m_82490_(reach)).m_82520_(0, entity.m_20206_() * 0.55D, 0);
        // The full gap from the target to the hold point, so each tick sets movement to close it
        // in one step.
        Vec3 movement = holdAt.m_82546_(target.m_20182_());

        AbilityHelper.setDeltaMovement(target, movement, true);
        target.f_19789_ = 0;

        // Casting to int truncates fractional continue time before the modulo.
        if ((int) this.continuousComponent.getContinueTime() % DAMAGE_INTERVAL == 0) {
            this.dealDamageComponent.hurtTarget(entity, target, DAMAGE);
            FrostbiteEffect.addFrostbiteStacks(target, 1);
            WyHelper.spawnParticleEffect(ModParticleEffects.HIE_LOGIA.get(), entity,
                    target.m_20185_(), target.m_20188_(), target.m_20189_());
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        // Cleanup and the cooldown happen only when m_5776_ is false, matching where grabbed is
        // set.
        if (entity.m_9236_().m_5776_()) return;
        if (this.grabbed != null) {
            this.grabbed.m_21195_(ModEffects.GRABBED.get());
        }
        this.grabbed = null;
        // The full COOLDOWN starts however the hold ended, including a second use or the target
        // failing m_6084_.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
