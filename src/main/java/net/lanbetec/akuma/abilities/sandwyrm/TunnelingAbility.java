/*
 * Toggled ability that lets a Sand Wyrm heavy-morph user move through the ground. useEvent starts
 * or stops continuousComponent. While it runs, tickContinuityEvent sets f_19794_, sets the
 * swimming pose, and drives movement from the look vector whenever isEntityInsideOpaqueBlock finds
 * a solid or fluid sample. endContinuityEvent clears f_19794_ and starts a cooldown of 20.
 */
package net.lanbetec.akuma.abilities.sandwyrm;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.mixins.ILivingEntityMixin;

public class TunnelingAbility extends Ability {

            private static final float COOLDOWN = 20.0f;
            /**
             * Height in blocks above level.m_141937_() below which tickContinuityEvent no longer
             * lets the user descend; there moveY is raised to at least 0.2.
             */
            private static final int WORLD_FLOOR_MARGIN = 4;
            public static final RegistryObject<AbilityCore<TunnelingAbility>> INSTANCE =
                    AkumaModRegistry.registerAbility("tunneling", "Tunneling",
                            (abilityName, abilityId) -> {
                                Component[] desc = AbilityHelper.registerDescriptionText("akuma", abilityName, ImmutablePair.of("Lets the user swim through the ground. Swimming starts by running into a ground block.", null));
                                return new AbilityCore.Builder<TunnelingAbility>(abilityName, abilityId, AbilityCategory.DEVIL_FRUITS, TunnelingAbility::new)
                                        .addDescriptionLine(desc)
                                        .addDescriptionLine(new AbilityDescriptionLine.IDescriptionLine[]{AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.SAND_WYRM_HEAVY)})
                                        .addAdvancedDescriptionLine(new AbilityDescriptionLine.IDescriptionLine[]{AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(20.0f), ContinuousComponent.getTooltip()})
                                        .build("akuma");
                            });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addTickEvent(this::tickContinuityEvent)
            .addEndEvent(this::endContinuityEvent);

    public TunnelingAbility(AbilityCore<TunnelingAbility> core) {
        super(core);
        this.addComponents(new AbilityComponent[]{this.continuousComponent});
        this.addCanUseCheck(SandWyrmHelper::requiresHeavyPoint);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::useEvent);
    }

    /**
     * Using the ability while continuity is active stops it; otherwise it starts it, so one input
     * both enters and leaves tunneling.
     */
    private void useEvent(LivingEntity entity, IAbility ability) {
        if (this.continuousComponent.isContinuous()) {
            this.continuousComponent.stopContinuity(entity);
        } else {
            this.continuousComponent.startContinuity(entity);
        }
    }

    private void tickContinuityEvent(LivingEntity entity, IAbility ability) {
        Level level = entity.m_9236_();

        // The stop test runs only where level.m_5776_() is false. It ends tunneling when
        // entity.m_20069_() is true or the morph is gone, and the return skips the rest of this
        // tick.
        if (!level.m_5776_() && (entity.m_20069_() || !SandWyrmHelper.isInHeavyPoint(entity))) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        entity.f_19794_ = true;

        boolean isFlying = (entity instanceof Player player)
                && player.m_150110_().f_35935_;

        BlockPos pos = entity.m_20183_();
        boolean isInside = isEntityInsideOpaqueBlock(entity);
        boolean isAboveGround = entity.m_20186_() - (AbilityHelper.getFloorLevel(entity)).m_7098_() > 0.0
                && level.m_8055_(pos.m_7495_()).m_60795_();
        // Being above the floor level with a below state that passes m_60795_, while not inside a
        // block, counts as being out of the ground: f_19794_ is cleared again and no movement is
        // forced.
        if (isAboveGround && !isInside) {
            entity.f_19794_ = false;
            return;
        }

        if ((isInside || entity.m_20142_()) && !isFlying) {
            entity.m_20124_(Pose.SWIMMING);
            entity.f_19789_ = 0.0f;
        }
        entity.m_20282_(true);

        if (!isInside) return;

        double moveX = 0.0, moveY = 0.0, moveZ = 0.0;

        Vec3 lookVec = entity.m_20154_();
        if (entity.f_20902_ != 0.0f
                && AbilityUseConditions.canUseMomentumAbilities(entity).isSuccess()) {

            double swimAttr = entity.m_21051_(ForgeMod.SWIM_SPEED.get()).m_22135_();
            // swimAttr / 2 is clamped to [1.3, 6.0]. A SWIM_SPEED value of 1.0 gives 0.5, which is
            // raised to 1.3, so with look vector (0, 0, 1) and f_20902_ of 1.0 the move is (0, 0,
            // 1.3).
            double speed = Mth.m_14008_(swimAttr / 2.0, 1.3, 6.0);
            moveX = lookVec.f_82479_ * speed * (double) entity.f_20902_;
            moveY = lookVec.f_82480_ * speed * (double) entity.f_20902_;
            moveZ = lookVec.f_82481_ * speed * (double) entity.f_20902_;
        }
        // m_6144_ wins over jumping and sets a fixed −0.2, replacing the vertical part taken from
        // the look vector. Otherwise jumping rises 0.6 when the block above passes m_60795_ and
        // 0.2 when it does not.
        if (entity.m_6144_()) {
            moveY = -0.2;
        } else if (((ILivingEntityMixin) entity).isJumping()) {
            BlockState above = level.m_8055_(pos.m_7494_());
            moveY = above.m_60795_() ? 0.6 : 0.2;
        }
        BlockPos frontPos = BlockPos.m_274446_(entity.m_20182_().m_82520_(moveX, moveY + (double) entity.m_20192_(), moveZ));
        BlockPos feetPos = BlockPos.m_274446_(entity.m_20182_().m_82520_(moveX, moveY, moveZ));

        // If either target is Blocks.f_50752_ or has a negative m_60800_ value, the move is
        // replaced by a 0.5 push opposite to the look vector (along it when f_20902_ is negative),
        // and its vertical part is never negative. Looking straight down with forward input gives
        // pushVec (0, 1, 0) and moveY 0.5.
        if (isUnbreakable(level, frontPos) || isUnbreakable(level, feetPos)) {
            Vec3 pushVec = entity.f_20902_ < 0.0f ? lookVec : lookVec.m_82548_();
            moveX = pushVec.f_82479_ * 0.5;
            moveY = Math.max(0.0, pushVec.f_82480_ * 0.5);
            moveZ = pushVec.f_82481_ * 0.5;
        }

        // With F from m_141937_(), a user at F + 4.1 with moveY −0.2 would reach F + 3.9, so moveY
        // becomes 0.2.
        if (entity.m_20186_() + moveY < (double) (level.m_141937_() + WORLD_FLOOR_MARGIN))
            moveY = Math.max(moveY, 0.2);

        AbilityHelper.setDeltaMovement(entity, moveX, moveY, moveZ);
    }

    private void endContinuityEvent(LivingEntity entity, IAbility ability) {
        entity.f_19794_ = false;
        this.cooldownComponent.startCooldown(entity, 20.0f);
    }

    private static boolean isUnbreakable(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60713_(Blocks.f_50752_) || state.m_60800_(level, pos) < 0.0f;
    }

    /**
     * Samples eight points, one per bit pattern of i. Bit 0 shifts y by ±0.05 around m_20186_() +
     * m_20192_(), and bits 1 and 2 shift x and z by ±0.4 × m_20205_(); i = 5 (binary 101) gives y
     * +0.05, x −0.4w, z +0.4w. A point in the same block as the previous one is skipped. The first
     * block whose state passes m_60783_ for Direction.UP, or whose fluid passes m_76170_, returns
     * true.
     */
    public static boolean isEntityInsideOpaqueBlock(LivingEntity entity) {
        BlockPos.MutableBlockPos blockPos = new BlockPos.MutableBlockPos();
        for (int i = 0; i < 8; ++i) {
            int y = Mth.m_14107_(entity.m_20186_() + (double) (((float) (i >> 0) % 2.0f - 0.5f) * 0.1f) + (double) entity.m_20192_());
            int x = Mth.m_14107_(entity.m_20185_() + (double) (((float) (i >> 1) % 2.0f - 0.5f) * entity.m_20205_() * 0.8f));
            int z = Mth.m_14107_(entity.m_20189_() + (double) (((float) (i >> 2) % 2.0f - 0.5f) * entity.m_20205_() * 0.8f));
            if (blockPos.m_123341_() == x && blockPos.m_123342_() == y && blockPos.m_123343_() == z)
                continue;
            blockPos.m_122178_(x, y, z);
            boolean isSolid = entity.m_9236_().m_8055_(blockPos).m_60783_(entity.m_9236_(), blockPos, Direction.UP);
            boolean isLiquid = entity.m_9236_().m_6425_(blockPos).m_76170_();
            if (isSolid || isLiquid) return true;
        }
        return false;
    }
}
