/*
 * Registers a passive ability, "gyuki_wall_climb", whose during-passive handler rewrites the
 * entity's motion so it climbs walls, clings to them and hangs under ceilings. It acts only while
 * GyukiHelper.isInEitherPoint holds and m_6144_ is false, so m_6144_ turning true releases the
 * hold. Each branch that changes motion also sets f_19789_ to 0. isUnderCeiling supplies the
 * ceiling test by probing just above the bounding box.
 */
package net.lanbetec.akuma.abilities.gyuki;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class GyukiWallClimbAbility extends PassiveAbility {

    /**
     * Upward speed set each tick while f_19862_ is set and f_20902_ is positive.
     */
    private static final double CLIMB_SPEED = 0.2D;
    /**
     * Bound on horizontal motion in the wall branches: an x of 0.4 becomes 0.15, -0.3 becomes
     * -0.15, and 0.1 is kept.
     */
    private static final double SIDE_CLAMP = 0.15D;
    /**
     * Height above the box's f_82292_ at which the ceiling probe is taken.
     */
    private static final double CEILING_REACH = 0.12D;

    public static final RegistryObject<AbilityCore<GyukiWallClimbAbility>> INSTANCE = AkumaModRegistry.registerAbility("gyuki_wall_climb", "Wall Climbing",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
                        ImmutablePair.of("Walk into a wall to climb it, stay put against it and hang from ceilings. Crouch to let go.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, GyukiWallClimbAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.GYUKI_WALK, AkumaMorphs.GYUKI_LEG)
                        )
                        .build("akuma");
            }
    );

    public GyukiWallClimbAbility(AbilityCore<GyukiWallClimbAbility> core) {
        super(core);
        this.addDuringPassiveEvent(this::duringPassiveEvent);
    }

    private void duringPassiveEvent(LivingEntity entity) {

        if (!GyukiHelper.isInEitherPoint(entity) || entity.m_6144_()) {
            return;
        }

        Vec3 motion = entity.m_20184_();
        double x = Mth.m_14008_(motion.f_82479_, -SIDE_CLAMP, SIDE_CLAMP);
        double z = Mth.m_14008_(motion.f_82481_, -SIDE_CLAMP, SIDE_CLAMP);

        // With f_19862_ set, a positive f_20902_ climbs at 0.2. Otherwise an entity with m_20096_
        // false has its vertical motion zeroed so it clings, and one with m_20096_ true is left
        // alone.
        if (entity.f_19862_) {
            if (entity.f_20902_ > 0F) {
                AbilityHelper.setDeltaMovement(entity, x, CLIMB_SPEED, z);
                entity.f_19789_ = 0F;
            } else if (!entity.m_20096_()) {
                AbilityHelper.setDeltaMovement(entity, x, 0.0D, z);
                entity.f_19789_ = 0F;
            }
        } else if (!entity.m_20096_() && isUnderCeiling(entity)) {
            // Hang from the ceiling with only a slight downward drift
            AbilityHelper.setDeltaMovement(entity, motion.f_82479_, -0.01D, motion.f_82481_);
            // The ceiling branch keeps the unclamped horizontal motion and sets a vertical of
            // -0.01, and it resets f_19789_ just as the wall branches do.
            entity.f_19789_ = 0F;
        }
    }

    /**
     * Builds a block position at the entity's x and z, 0.12 above the top of its box. That spot
     * counts as a ceiling when m_83281_ is false for the collision shape of the block there.
     */
    private static boolean isUnderCeiling(LivingEntity entity) {
        BlockPos above = BlockPos.m_274561_(entity.m_20185_(), entity.m_20191_().f_82292_ + CEILING_REACH, entity.m_20189_());
        return !entity.m_9236_().m_8055_(above).m_60812_(entity.m_9236_(), above).m_83281_();
    }
}
