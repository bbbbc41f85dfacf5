/*
 * Runs a toggled, timed area attack. Starting it spawns TORNADOES tornado entities in a ring
 * around the aimed point. Each tick it moves each tornado toward its own nearest enemy, then
 * damages and swirls every enemy caught near it. Ending it removes the surviving tornadoes and
 * starts the cooldown. The tornadoes list is the state shared by the three continuity events: it
 * is filled at start, pruned each tick and emptied at end.
 */
package net.lanbetec.akuma.abilities.itsumade;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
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
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.entities.TornadoEntity;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;

/**
 * Hurricane: while active, summons three {@link TornadoEntity} around the aimed point; each
 * independently homes on its nearest enemy in range and hits everything it touches for {@value #DAMAGE}
 * per tick.
 */
public class HurricaneAbility extends Ability
{
    /**
     * Passed to startCooldown in onContinuityEnd and shown in the advanced tooltip, so the
     * cooldown begins when the effect ends, not when it is used.
     */
    private static final float COOLDOWN = 400.0F;
    private static final float DURATION = 160.0F; // 8s
    /**
     * Sets how many tornadoes spawn and how far apart they sit on the ring: 2π/3 radians, or 120°,
     * at the value 3.
     */
    private static final int TORNADOES = 3;
    private static final float DAMAGE = 3.0F;
    /**
     * Used twice: as the reach of the aiming ray trace that places the ring, and as the radius in
     * which each tornado looks for prey.
     */
    private static final double HOMING_RANGE = 40.0;
    /** Per-tick homing step. */
    private static final double SPEED = 0.6;
    /**
     * First and third extent of each tornado's damage query, with 6.0 between them. Because it is
     * far smaller than HOMING_RANGE, a tornado hunts from afar but only hurts what it reaches.
     */
    private static final double CATCH_RADIUS = 3.0;

    /**
     * The advanced tooltip lines are built from COOLDOWN, DURATION and DAMAGE, so changing those
     * constants also changes the tooltip.
     */
    public static final RegistryObject<AbilityCore<HurricaneAbility>> INSTANCE = AkumaModRegistry.registerAbility("hurricane", "Hurricane",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
                        new Pair[]{ImmutablePair.of("The user summons three massive tornadoes that hunt down and shred nearby targets.", null)});
                return new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, HurricaneAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.ITSUMADE_FLY))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN), ContinuousComponent.getTooltip(DURATION), DealDamageComponent.getTooltip(DAMAGE))
                        .build("akuma");
            });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onContinuityStart).addTickEvent(this::onContinuityTick).addEndEvent(this::onContinuityEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);

    /**
     * Tornadoes from the current run. Only onContinuityStart adds to it; the tick event prunes it
     * and the end event empties it.
     */
    private final List<TornadoEntity> tornadoes = new ArrayList<>();

    public HurricaneAbility(AbilityCore<HurricaneAbility> core)
    {
        super(core);
        this.addComponents(this.continuousComponent, this.dealDamageComponent);
        this.addCanUseCheck(ItsumadeHelper::requiresFlyPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability)
    {
        // Using the ability while it is active stops it early; otherwise it runs for DURATION
        // ticks.
        if (this.continuousComponent.isContinuous())
            this.continuousComponent.stopContinuity(entity);
        else
            this.continuousComponent.startContinuity(entity, DURATION);
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability)
    {
        // Cleared before the m_5776_ check, so leftovers from an earlier run are never driven by
        // this one, and the side that returns early keeps an empty list.
        this.tornadoes.clear();
        if (entity.m_9236_().m_5776_())
            return;

        // The ring centre is the point reported by the user's block ray trace, limited by
        // HOMING_RANGE.
        Vec3 center = WyHelper.rayTraceBlocks(entity, HOMING_RANGE).m_82450_();
        for (int i = 0; i < TORNADOES; i++)
        {
            // With i = 0, 1, 2 the angles are 0°, 120° and 240°. At radius 6 this gives x/z
            // offsets of (6, 0), (-3, 5.2) and (-3, -5.2), all at the centre's height.
            double angle = i * (2.0 * Math.PI / TORNADOES);
            TornadoEntity tornado = new TornadoEntity(entity.m_9236_(), entity);
            tornado.setMaxLife(180);
            tornado.setSize(30.0F);
            tornado.setSpeed(-2.0F);
            tornado.m_6034_(center.f_82479_ + Math.cos(angle) * 6.0, center.f_82480_, center.f_82481_ + Math.sin(angle) * 6.0);
            entity.m_9236_().m_7967_(tornado);
            this.tornadoes.add(tornado);
        }

        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11886_, SoundSource.PLAYERS, 3.0F, 0.5F);
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability)
    {
        if (entity.m_9236_().m_5776_())
            return;

        // Null entries and entries failing m_6084_ are dropped. Once none remain, the run stops
        // instead of ticking on with nothing to drive.
        this.tornadoes.removeIf(t -> t == null || !t.m_6084_());
        if (this.tornadoes.isEmpty())
        {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        // Each tornado picks its prey separately, so several can converge on one enemy. An enemy
        // inside all three vortices gets three hurtTarget calls of 3.0 in the same tick.
        for (TornadoEntity tornado : this.tornadoes)
        {
            // Home on this tornado's nearest in-range enemy (independent per vortex).
            LivingEntity prey = WyHelper.getNearbyLiving(tornado.m_20182_(), entity.m_9236_(), HOMING_RANGE, ModEntityPredicates.getEnemyFactions(entity)).stream()
                    .filter(e -> e != entity && e.m_6084_()).min(Comparator.comparingDouble(e -> e.m_20280_(tornado))).orElse(null);
            if (prey != null)
            {
                Vec3 toPrey = prey.m_20182_().m_82546_(tornado.m_20182_()).m_82542_(1, 0, 1);
                // An offset with m_82556_ at or below 0.01 leaves the tornado in place, so no
                // direction is taken from a near-zero vector.
                if (toPrey.m_82556_() > 0.01)
                {
                    // Step horizontally toward the prey and match its height.
                    Vec3 step = toPrey.m_82541_().m_82490_(Math.min(SPEED, toPrey.m_82553_()));
                    // Math.min takes the smaller of SPEED (0.6) and the offset's m_82553_. An
                    // offset of 0.4 therefore yields a 0.4 step rather than 0.6, so the tornado
                    // does not overshoot close prey.
                    tornado.m_6034_(tornado.m_20185_() + step.f_82479_, prey.m_20186_(), tornado.m_20189_() + step.f_82481_);
                }
            }

            // Shred anything the vortex touches.
            for (LivingEntity target : WyHelper.getNearbyLiving(tornado.m_20182_().m_82520_(0, 2, 0), entity.m_9236_(), CATCH_RADIUS, 6.0, CATCH_RADIUS, ModEntityPredicates.getEnemyFactions(entity)))
            {
                // Skips the user, as the prey search does with its own e != entity filter.
                if (target == entity)
                    continue;
                // Rapid multi-hit: drop invulnerability so the vortex deals its full per-tick damage.
                target.f_19802_ = 0;
                // No hit tracker is used, so a target is damaged again on every tick it stays
                // inside the query.
                this.dealDamageComponent.hurtTarget(entity, target, DAMAGE);
                // Spin the target around the vortex axis and keep them lifted.
                Vec3 swirl = new Vec3((tornado.m_20189_() - target.m_20189_()), 0, (target.m_20185_() - tornado.m_20185_())).m_82541_().m_82490_(0.3);
                // Vertical motion is reset to a fixed 0.15 every tick the target stays caught.
                AbilityHelper.setDeltaMovement(target, swirl.f_82479_, 0.15, swirl.f_82481_);
            }
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability)
    {
        // Only tornadoes that still pass m_6084_ are acted on; ones already gone are skipped.
        for (TornadoEntity tornado : this.tornadoes)
            if (tornado != null && tornado.m_6084_())
                tornado.m_146870_();
        this.tornadoes.clear();
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
