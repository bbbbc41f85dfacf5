/*
 * Passive ability that, while the BAKOTSU_WALK morph is active, builds a speed value over
 * successive passive ticks and drives the user along its look direction at that speed. When
 * m_5776_ is false it also clears foliage-tagged blocks in a box around the user, then damages and
 * knocks back living targets in range. The speed field is the only state kept between ticks. It
 * persists through ticks that return early and is reset to 0 when m_20142_ is false, so the
 * build-up starts over. Use is gated by BakotsuHelper.requiresWalkPoint.
 */
package net.lanbetec.akuma.abilities.bakotsu;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.protection.DefaultProtectionRules;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.init.ModTags;
import xyz.pixelatedw.mineminenomi.particles.effects.BreakingBlocksParticleEffect;

public class BakotsuTrampleAbility extends PassiveAbility {
    /**
     * Serves as both the tooltip range and the radius passed to getTargetsInArea, so changing it
     * changes both together.
     */
    private static final float TRAMPLE_AREA = 10F;
    /**
     * Passed as all three extents of the block search box around the user.
     */
    private static final int BLOCK_BREAKING_AREA = 7;
    /**
     * Upper clamp for speed, which multiplies the look components to give the horizontal motion
     * set each tick.
     */
    private static final float MAX_SPEED = 0.45F;
    private static final float DAMAGE = 2F;

    public static final RegistryObject<AbilityCore<BakotsuTrampleAbility>> INSTANCE =
            AkumaModRegistry.registerAbility("bakotsu_trample", "Bakotsu Trample",
                    (id, name) -> new AbilityCore.Builder<BakotsuTrampleAbility>(id, name, AbilityCategory.DEVIL_FRUITS,
                            AbilityType.PASSIVE, BakotsuTrampleAbility::new)
                            .addDescriptionLine(AbilityHelper.registerDescriptionText("akuma", id,
                                    ImmutablePair.of("Running speed increases with acceleration trampling any nearby entity.", null)))
                            .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                    AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.BAKOTSU_WALK))
                            .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                    RangeComponent.getTooltip(TRAMPLE_AREA, RangeComponent.RangeType.AOE),
                                    DealDamageComponent.getTooltip(DAMAGE))
                            .setSourceHakiNature(SourceHakiNature.HARDENING)
                            .setSourceType(SourceType.FIST)
                            .build("akuma"));

    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);

    private final BreakingBlocksParticleEffect.Details details = new BreakingBlocksParticleEffect.Details(100);

    /**
     * Carried across passive ticks and kept between 0 and MAX_SPEED by the clamp below.
     */
    private float speed = 0;

    public BakotsuTrampleAbility(AbilityCore<BakotsuTrampleAbility> core) {
        super(core);
        this.addComponents(
                this.rangeComponent,
                this.dealDamageComponent
        );
        this.addCanUseCheck(BakotsuHelper::requiresWalkPoint);
        this.addDuringPassiveEvent(this::duringPassiveEvent);
    }

    private void duringPassiveEvent(LivingEntity entity) {
        // Players whose f_35935_ flag is set return here with speed untouched.
        if (entity instanceof Player player && player.m_150110_().f_35935_) return;

        if (!AkumaMorphs.BAKOTSU_WALK.get().isActive(entity)) return;
        // Returns before touching speed, so a tick where m_20096_ is false keeps the built-up
        // value.
        if (!entity.m_20096_()) return;
        if (!entity.m_20142_()) {
            this.speed = 0;
            return;
        }

        // Acceleration tapers off as the speed grows
        float multiplier = this.speed > 0 ? 1 - (this.speed / 1.25F) : 1;
        // Worked values: speed 0 gives 0.004, speed 0.25 gives 1 - 0.2 = 0.8 and 0.0032, MAX_SPEED
        // 0.45 gives 0.64 and 0.00256; the multiplier stays positive over the whole clamped range.
        float acceleration = 0.004F * multiplier;
        boolean forward = entity.f_20902_ > 0;
        // No forward input, or f_19862_ set, switches to a fixed deceleration, so 0.45 drains to 0
        // in ten ticks.
        if (!forward || entity.f_19862_) {
            acceleration = -0.045F;
        }
        // The 0.0225 floor applies only while accelerating, so the first tick jumps from 0 (0 +
        // 0.004) straight to 0.0225; when decelerating the floor is 0.
        this.speed = Mth.m_14036_(this.speed + acceleration, acceleration > 0 ? 0.0225F : 0, MAX_SPEED);

        Vec3 look = entity.m_20154_();
        // Horizontal motion is zeroed whenever forward is false even if speed is still above 0,
        // while the vertical component is kept from the current movement.
        AbilityHelper.setDeltaMovement(entity, look.f_82479_ * speed * (forward ? 1 : 0), entity.m_20184_().f_82480_, look.f_82481_ * speed * (forward ? 1 : 0));

        // Block breaking, particles and damage are skipped when m_5776_ is true; only the movement
        // above runs then.
        if (entity.m_9236_().m_5776_()) return;

        // Keeps positions whose state fails m_60795_ and carries the BLOCK_PROT_FOLIAGE tag.
        List<BlockPos> blocks = WyHelper.getNearbyBlocks(entity.m_20183_(), entity.m_9236_(),
                BLOCK_BREAKING_AREA, BLOCK_BREAKING_AREA, BLOCK_BREAKING_AREA,
                (state) -> !state.m_60795_() && state.m_204336_(ModTags.Blocks.BLOCK_PROT_FOLIAGE));

        List<BlockPos> broken = new ArrayList<>();
        for (BlockPos pos : blocks) {
            // Only positions where setBlockState reports success under the FOLIAGE rules are
            // recorded, so particles mark only blocks that actually changed.
            if (NuWorld.setBlockState(entity, pos, Blocks.f_50016_.m_49966_(), 3, DefaultProtectionRules.FOLIAGE)) {
                broken.add(pos);
            }
        }

        if (!broken.isEmpty()) {
            // The same details object is reused every tick, with its positions overwritten by this
            // tick's list.
            this.details.setPositions(broken);
            WyHelper.spawnParticleEffect(ModParticleEffects.BREAKING_BLOCKS.get(), entity, 0, 0, 0, details);
        }

        List<LivingEntity> targets = this.rangeComponent.getTargetsInArea(entity, entity.m_20183_(), TRAMPLE_AREA);
        for (LivingEntity target : targets) {
            // Runs every passive tick for every target in range while the conditions above hold;
            // knockback is applied only when hurtTarget returns true.
            if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE)) {
                // Normalized look scaled by 2 on x and z and zeroed on y; the target then gets a
                // fixed 0.2 vertical component.
                Vec3 kb = entity.m_20154_().m_82541_().m_82542_(2, 0, 2);
                AbilityHelper.setDeltaMovement(target, kb.f_82479_, 0.2D, kb.f_82481_);
            }
        }
    }
}
