/*
 * Two-phase beam attack for the ITSUMADE_FLY morph. A use starts a 60-tick charge, the end of the
 * charge starts an 80-tick beam, and the end of the beam starts a 340-tick cooldown. Charge and
 * beam ticks act only on the server and spawn particles around a point in front of the user. Beam
 * ticks also spawn RageBeamEntity pairs, damage entities in a line and set off an explosion where
 * the beam hits a block. isActive reports either phase and is what ItsumadeHelper.isRoaring reads.
 */
package net.lanbetec.akuma.abilities.itsumade;

import net.lanbetec.akuma.entities.projectiles.itsumade.RageBeamEntity;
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

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class RageBeamAbility extends Ability {

    /**
     * Times are in ticks at 20 per second, giving 340, 60 and 80. RANGE is in blocks and bounds
     * both the block ray trace and the damage line.
     */
    private static final float COOLDOWN = 17.0F * 20.0F;
    private static final float CHARGE_TIME = 3.0F * 20.0F;
    private static final float BEAM_TIME = 4.0F * 20.0F;
    private static final float RANGE = 90.0F;
    private static final float WIDTH = 4.5F;
    private static final float DAMAGE = 10.0F;

    public static final RegistryObject<AbilityCore<RageBeamAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "rage_beam",
            "Rage Beam",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, Pair.of("The user charges and launches an extremely explosive blast of flames at their opponents.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, RageBeamAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.ITSUMADE_FLY))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(DAMAGE),
                                ChargeComponent.getTooltip(CHARGE_TIME),
                                ContinuousComponent.getTooltip(BEAM_TIME),
                                CooldownComponent.getTooltip(COOLDOWN),
                                RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.LINE)
                        )
                        .setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .setSourceElement(SourceElement.FIRE)
                        .build("akuma");
            }
    );

    /**
     * Field initialisers run before the constructor body, so all five components exist by the time
     * addComponents registers them.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addTickEvent(this::tickChargingEvent)
            .addEndEvent(this::endChargingEvent);
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addTickEvent(this::tickBeamEvent)
            .addEndEvent(this::endBeamEvent);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    public RageBeamAbility(AbilityCore<RageBeamAbility> core) {
        super(core);
        this.addComponents(chargeComponent, continuousComponent, dealDamageComponent, rangeComponent, explosionComponent);
        this.addCanUseCheck(ItsumadeHelper::requiresFlyPoint);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        // A use is ignored while either phase is running, so pressing again cannot restart the
        // charge or cut the beam short.
        if (chargeComponent.isCharging() || continuousComponent.isContinuous()) return;
        chargeComponent.startCharging(entity, CHARGE_TIME);
    }

    // Point slightly in front of the entity, just below eye level, where the beam originates
    private static Vec3 mouth(LivingEntity entity) {
        // The position is offset horizontally along the look vector's x and z, scaled by 0.6 of
        // m_20205_(), and vertically by m_20192_() minus 0.5. With an m_20205_() of 1.0 and a look
        // of (1, y, 0), the point lands 0.6 blocks along x.
        Vec3 look = entity.m_20154_();
        return entity.m_20182_()
                .m_82520_(look.f_82479_ * entity.m_20205_() * 0.6, entity.m_20192_() - 0.5, look.f_82481_ * entity.m_20205_() * 0.6);
    }

    private void tickChargingEvent(LivingEntity entity, IAbility ability) {
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;
        Vec3 mouth = mouth(entity);
        level.m_8767_(ParticleTypes.f_123744_, mouth.f_82479_, mouth.f_82480_, mouth.f_82481_, 12, 1.2, 1.2, 1.2, 0.02);
        // The charge time is cast to int, so the extra effect fires on every fourth whole value,
        // one block below the mouth point.
        if ((int) chargeComponent.getChargeTime() % 4 == 0) {
            WyHelper.spawnParticleEffect(
                    AkumaParticleTypes.IMMORTALITY_EFFECT.get(),
                    entity, mouth.f_82479_, mouth.f_82480_ - 1.0, mouth.f_82481_
            );
        }
    }

    private void endChargingEvent(LivingEntity entity, IAbility ability) {
        // The beam phase begins only from the end event of the charge; the sound plays at volume
        // 5.0 and pitch 0.6.
        continuousComponent.startContinuity(entity, BEAM_TIME);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11894_, SoundSource.PLAYERS, 5.0F, 0.6F);
    }

    private void tickBeamEvent(LivingEntity entity, IAbility ability) {
        // Client-side calls return here, because every spawn, damage and explosion below needs the
        // ServerLevel.
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;
        int time = (int) continuousComponent.getContinueTime();

        Vec3 start = mouth(entity);
        // The beam ends at the first block hit within RANGE. The length is clamped to at least
        // 1.0, so the loops below run at least once and the spawned beams get a positive length
        // even when the hit point sits at the mouth.
        Vec3 hit = WyHelper.rayTraceBlocks(entity, (double) RANGE).m_82450_();
        Vec3 dir = hit.m_82546_(start);
        double length = Math.max(1.0, dir.m_82553_());

        if (time % 4 == 0) {
            // On every fourth tick, two RageBeamEntity instances share the same start, rotation
            // and length and differ only in their last flag.
            level.m_7967_(new RageBeamEntity(entity, start.f_82479_, start.f_82480_, start.f_82481_, entity.m_146908_(), entity.m_146909_(), (float) length, this, false));
            level.m_7967_(new RageBeamEntity(entity, start.f_82479_, start.f_82480_, start.f_82481_, entity.m_146908_(), entity.m_146909_(), (float) length, this, true));
        }

        Vec3 step = dir.m_82541_();
        // Particles are placed every 3 blocks along the beam: a length of 10 gives points at 0, 3,
        // 6 and 9.
        for (double d = 0.0; d < length; d += 3.0) {
            Vec3 p = start.m_82549_(step.m_82490_(d));
            level.m_8767_(ParticleTypes.f_123744_, p.f_82479_, p.f_82480_, p.f_82481_, 4, 0.6, 0.6, 0.6, 0.03);
            if (time % 3 == 0) {
                level.m_8767_(ParticleTypes.f_123755_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.4, 0.4, 0.4, 0.01);
            }
        }

        if (time % 4 == 0) {
            // On every fourth tick, effects are placed every 8 blocks: a length of 20 gives points
            // at 0, 8 and 16.
            for (double d = 0.0; d < length; d += 8.0) {
                Vec3 p = start.m_82549_(step.m_82490_(d));
                WyHelper.spawnParticleEffect(
                        AkumaParticleTypes.IMMORTALITY_EFFECT.get(),
                        entity, p.f_82479_, p.f_82480_ - 1.0, p.f_82481_
                );
            }
        }
        level.m_8767_(ParticleTypes.f_123756_, hit.f_82479_, hit.f_82480_, hit.f_82481_, 6, 1.5, 1.0, 1.5, 0.0);

        // Damage and the explosion pulse once every 10 ticks. Targets come from a line of RANGE
        // length and WIDTH width, and only targets that hurtTarget reports as hurt get
        // m_20254_(5).
        if (time % 10 == 0) {
            for (LivingEntity target : rangeComponent.getTargetsInLine(entity, RANGE, WIDTH)) {
                if (dealDamageComponent.hurtTarget(entity, target, DAMAGE))
                    target.m_20254_(5);
            }
            // The explosion is size 3.0 at the hit point, with fire afterwards, zero static damage
            // and entity damage turned off. These settings are applied before m_46061_() is
            // called.
            AbilityExplosion explosion = explosionComponent.createExplosion(entity, entity, hit.f_82479_, hit.f_82480_, hit.f_82481_, 3.0F);
            explosion.setFireAfterExplosion(true);
            explosion.setStaticDamage(0.0F);
            explosion.setDamageEntities(false);
            explosion.m_46061_();
            WyHelper.spawnParticleEffect(
                    AkumaParticleTypes.IMMORTALITY_EFFECT.get(),
                    entity, hit.f_82479_, hit.f_82480_ - 1.0, hit.f_82481_
            );
        }
    }

    private void endBeamEvent(LivingEntity entity, IAbility ability) {
        // The cooldown starts only when the beam phase ends, through the inherited
        // cooldownComponent; the charge phase sets none.
        cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    public boolean isActive() {
        // This is true from the start of charging until the beam ends, and it is read by
        // ItsumadeHelper.isRoaring.
        return chargeComponent.isCharging() || continuousComponent.isContinuous();
    }
}
