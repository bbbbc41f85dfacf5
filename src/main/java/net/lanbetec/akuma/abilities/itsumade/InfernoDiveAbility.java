/*
 * Runs a toggled, timed dive. Each tick it sets the user's motion to m_20154_ scaled by SPEED. On
 * a ServerLevel it also emits particles, explodes at and damages each in-range target the hit
 * tracker allows, and ends the run with a final explosion once f_19862_ or f_19863_ is set. Start
 * clears the hit tracker and shows the skin overlay; end hides the overlay and starts the
 * cooldown. isDiving reports whether a run is active.
 */
package net.lanbetec.akuma.abilities.itsumade;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityOverlay;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.SkinOverlayComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Inferno Dive: while active, the user dives forward along their look direction. Anything they touch
 * EXPLODES (both an {@link AbilityExplosion} and direct damage) and is set on fire. The dive ends with an
 * explosion on block contact. Only emission haki can harm the user while it runs.
 */
public class InfernoDiveAbility extends Ability
{
    /**
     * Run length in ticks passed to startContinuity; a collision in the tick event can cut it
     * short.
     */
    private static final float DURATION = 60.0F;
    /**
     * Applied in onContinuityEnd rather than at use, so it starts however the dive ended.
     */
    private static final float COOLDOWN = 600.0F;
    /**
     * Radius of the per-tick target search; the tooltip also shows it as an AOE range.
     */
    private static final float RANGE = 6.0F;
    /**
     * Direct damage given to each target through hurtTarget, separate from the explosion's static
     * 10.
     */
    private static final float DAMAGE = 30.0F;
    /**
     * Size of every explosion explodeAt creates, both at targets and at the final contact point.
     */
    private static final float EXPLOSION_SIZE = 5.0F;
    /** Dive speed, blocks/tick. */
    private static final double SPEED = 1.6;

    /**
     * Shown on the user from the start of a run until its end event.
     */
    private static final AbilityOverlay OVERLAY = new AbilityOverlay.Builder()
            .setRenderType(AbilityOverlay.RenderType.ENERGY).setColor(WyHelper.hexToRGB("#962A2AAA")).build();

    /**
     * Besides the tooltip lines built from the constants, the builder tags the ability's damage as
     * physical, fire element and SPECIAL haki nature.
     */
    public static final RegistryObject<AbilityCore<InfernoDiveAbility>> INSTANCE = AkumaModRegistry.registerAbility("inferno_dive", "Inferno Dive",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
                        new Pair[]{ImmutablePair.of("The user wreathes themselves in heat and flames and dives forward, exploding whatever they touch. Only emission haki can hurt the user during the dive.", null)});
                return new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, InfernoDiveAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.ITSUMADE_FLY))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN), ContinuousComponent.getTooltip(DURATION), DealDamageComponent.getTooltip(DAMAGE), RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
                        .setSourceType(SourceType.PHYSICAL).setSourceElement(SourceElement.FIRE).setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .build("akuma");
            });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onContinuityStart)
            .addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onContinuityEnd);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    /**
     * Remembers which targets the current run has already hit; it is cleared at each start.
     */
    private final HitTrackerComponent hitTrackerComponent = new HitTrackerComponent(this);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);
    private final SkinOverlayComponent skinOverlayComponent = new SkinOverlayComponent(this, OVERLAY);

    public InfernoDiveAbility(AbilityCore<InfernoDiveAbility> core)
    {
        super(core);
        this.addComponents(this.continuousComponent, this.rangeComponent, this.dealDamageComponent,
                this.hitTrackerComponent, this.explosionComponent, this.skinOverlayComponent);
        this.addCanUseCheck(ItsumadeHelper::requiresFlyPoint);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability)
    {
        // Using the ability while it is diving stops the dive early; otherwise it starts a dive of
        // DURATION ticks.
        if (this.continuousComponent.isContinuous())
            this.continuousComponent.stopContinuity(entity);
        else
            this.continuousComponent.startContinuity(entity, DURATION);
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability)
    {
        // Reset per run so that targets hit in an earlier dive can be hit again.
        this.hitTrackerComponent.clearHits();
        this.skinOverlayComponent.showAll(entity);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 3.0F, 0.6F);
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability)
    {
        // A user failing m_6084_ gets no movement or hits. The run itself is not stopped here.
        if (!entity.m_6084_())
            return;

        // Carry the user along the look direction each tick and cancel fall damage.
        Vec3 dive = entity.m_20154_().m_82490_(SPEED);
        // Motion is overwritten rather than added to, so every tick it is exactly SPEED times the
        // current m_20154_, and the dive steers with it.
        AbilityHelper.setDeltaMovement(entity, dive.f_82479_, dive.f_82480_, dive.f_82481_);
        entity.f_19789_ = 0.0F;

        // Particles, hits, explosions and the collision stop all run only on a ServerLevel; the
        // movement above runs on either side.
        if (entity.m_9236_() instanceof ServerLevel sl)
        {
            // Particle spread scales with m_20205_: an m_20205_ of 0.6 gives a spread of 0.36 on
            // each axis.
            double spread = entity.m_20205_() * 0.6;
            // Fire particle trail around the body.
            sl.m_8767_(ParticleTypes.f_123744_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5, entity.m_20189_(), 30, spread, spread, spread, 0.05);
            // Three particles of a second type per tick with the same spread but zero motion, next
            // to the 30 above that use 0.05.
            sl.m_8767_(ParticleTypes.f_123756_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5, entity.m_20189_(), 3, spread, spread, spread, 0.0);
            // Immortality effect every third tick.
            if ((int) this.continuousComponent.getContinueTime() % 3 == 0)
                WyHelper.spawnParticleEffect((ParticleEffect) AkumaParticleTypes.IMMORTALITY_EFFECT.get(), entity, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.3, entity.m_20189_());

            // Targets are queried again each tick. canHit gates them, so a target met on many
            // ticks does not set off one explosion per tick.
            for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, RANGE))
            {
                if (this.hitTrackerComponent.canHit(target))
                {
                    // The explosion goes off for every allowed target even if hurtTarget then
                    // fails; m_20254_(8) is applied only when the hurt succeeds.
                    this.explodeAt(entity, target.m_20182_());
                    if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE))
                        target.m_20254_(8);
                }
            }

            // Either flag ends the dive: one last explosion at the user's own position, then
            // stopContinuity.
            if (entity.f_19862_ || entity.f_19863_)
            {
                this.explodeAt(entity, entity.m_20182_());
                this.continuousComponent.stopContinuity(entity);
            }
        }
    }

    /**
     * Shared by target hits and the final contact blast so both get the same settings. The user is
     * passed as both entity arguments, and setDamageOwner(false) keeps that user out of the
     * damage.
     */
    private void explodeAt(LivingEntity entity, Vec3 pos)
    {
        AbilityExplosion explosion = this.explosionComponent.createExplosion(entity, entity, pos.f_82479_, pos.f_82480_, pos.f_82481_, EXPLOSION_SIZE);
        explosion.setFireAfterExplosion(true);
        explosion.setDamageOwner(false);
        explosion.setStaticDamage(10.0F);
        explosion.m_46061_();
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability)
    {
        // Runs after both a toggle-off and a collision stop, so the overlay never outlives the
        // dive.
        this.skinOverlayComponent.hideAll(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /** True while the dive is active. */
    public boolean isDiving()
    {
        return this.continuousComponent.isContinuous();
    }
}
