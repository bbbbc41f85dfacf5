/*
 * A passive that acts only while the Bohu weapon is in either hand. Each pulse, once every 20
 * entity ticks on a server level, it kills the listed small creatures inside a 6-block sphere.
 * When griefing is enabled, the same pulse also changes up to 48 nearby blocks to dirt or to their
 * fluid. Separately, onMeleeHit is an entry point for callers: it applies Weakness and Wither and
 * tracks hits per target UUID in hitCounts, healing the attacker on every tenth hit. canUnlock and
 * get let other code check for the weapon and fetch this passive from an entity's ability data.
 */
package net.lanbetec.akuma.abilities.kingweapons;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaWeapons;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.animal.frog.Tadpole;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.DeadBushBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.jetbrains.annotations.Nullable;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

/**
 * Passive tied to holding the Bohu weapon in either hand. Every
 * {@value #PULSE_INTERVAL} ticks it kills small creatures within a
 * {@value #RADIUS}-block sphere and, if ability griefing is enabled,
 * withers nearby plant blocks.
 */
public class BohuWitherAbility extends PassiveAbility {

    private static final int RADIUS = 6;
    private static final int PULSE_INTERVAL = 20;
    /**
     * Cap on blocks changed in one pulse; the sphere holds far more candidate positions than this.
     */
    private static final int MAX_BLOCKS_PER_PULSE = 48;
    private static final int WEAKNESS_TICKS = 200;
    private static final int WITHER_TICKS = 100;
    /**
     * Counted per target UUID; the 10th hit triggers the steal and resets that target's count.
     */
    private static final int HITS_TO_STEAL = 10;
    /**
     * Returned by onMeleeHit on a steal, and shown in the description as the whole number 10.
     */
    public static final float STOLEN_HEALTH = 10f;

    public static final RegistryObject<AbilityCore<BohuWitherAbility>> INSTANCE =
            AkumaModRegistry.registerAbility(
                    "bohu_wither",
                    "Bohu's Wither",
                    (id, name) -> {
                        Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
                                ImmutablePair.of("While Bohu is held, plant life and small creatures "
                                        + "within " + RADIUS + " blocks wither away. Hits inflict "
                                        + "Weakness and Wither, and every " + HITS_TO_STEAL + "th hit "
                                        + "on the same target steals " + (int) STOLEN_HEALTH + " health.", null));
                        return new AbilityCore.Builder<>(id, name,
                                AbilityCategory.EQUIPMENT,
                                AbilityType.PASSIVE,
                                BohuWitherAbility::new)
                                .addDescriptionLine(desc)
                                .setUnlockCheck(BohuWitherAbility::canUnlock)
                                .build("akuma");
                    });

    /**
     * Hits so far per target UUID, held per ability instance; entries leave on a steal, or all at
     * once when the map grows past 64 entries.
     */
    private final Map<UUID, Integer> hitCounts = new HashMap<>();

    /**
     * Unlocking uses the same hand check as each pulse, so the passive unlocks only while Bohu is
     * held.
     */
    public static boolean canUnlock(LivingEntity entity) {
        return isHoldingBohu(entity);
    }

    /**
     * True when the stack in either hand passes m_150930_ for Bohu.
     */
    public static boolean isHoldingBohu(LivingEntity entity) {
        return entity.m_21205_().m_150930_(AkumaWeapons.BOHU.get())
                || entity.m_21206_().m_150930_(AkumaWeapons.BOHU.get());
    }

    @Nullable
    public static BohuWitherAbility get(LivingEntity entity) {
        // Looks up this passive in the entity's ability capability and casts it; yields null when
        // no capability is present.
        return AbilityCapability.get(entity)
                .map(data -> (BohuWitherAbility) data.getPassiveAbility(INSTANCE.get()))
                .orElse(null);
    }

    public BohuWitherAbility(AbilityCore<BohuWitherAbility> core) {
        super(core);
        this.addDuringPassiveEvent(this::duringPassive);
    }

    private void duringPassive(LivingEntity entity) {
        // The guards run in order: server level first, then the 20-tick pulse on f_19797_, then
        // the hand check, so most ticks exit on the modulo.
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;
        if (entity.f_19797_ % PULSE_INTERVAL != 0) return;
        if (!isHoldingBohu(entity)) return;

        witherSmallCreatures(entity, level);
        // Creatures are killed regardless of config; only the block changes depend on ability
        // griefing.
        if (ServerConfig.isAbilityGriefingEnabled()) {
            witherPlants(entity, level);
        }
    }

    private void witherSmallCreatures(LivingEntity entity, ServerLevel level) {
        // The box is inflated by 6 and then filtered to squared distance at most 36, which trims
        // its corners to a sphere.
        AABB area = entity.m_20191_().m_82400_(RADIUS);
        double radiusSq = RADIUS * RADIUS;
        java.util.List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area,
                e -> e != entity
                        && e.m_6084_()
                        && isSmallCreature(e)
                        && e.m_20280_(entity) <= radiusSq);
        for (LivingEntity target : targets) {
            level.m_8767_(ParticleTypes.f_123762_,
                    target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0, target.m_20189_(),
                    8, 0.2, 0.2, 0.2, 0.01);
            // Applies 1000 damage from the user's damage source once per pulse to each matching
            // creature.
            target.m_6469_(entity.m_269291_().m_269251_(), 1000f);
        }
    }

    private static boolean isSmallCreature(LivingEntity target) {
        // Any TamableAnimal for which m_21824_ holds is excluded before the type list, so such a
        // parrot is spared.
        if (target instanceof TamableAnimal tamable && tamable.m_21824_()) return false;
        return target instanceof AbstractFish
                || target instanceof Rabbit
                || target instanceof Chicken
                || target instanceof Bat
                || target instanceof Bee
                || target instanceof Frog
                || target instanceof Tadpole
                || target instanceof Axolotl
                || target instanceof Parrot;
    }

    private void witherPlants(LivingEntity entity, ServerLevel level) {
        BlockPos center = entity.m_20183_();
        int changed = 0;
        // Scans the 13 by 13 by 13 cube around the user, 2197 positions, and keeps only those
        // within the sphere.
        for (BlockPos pos : BlockPos.m_121940_(
                center.m_7918_(-RADIUS, -RADIUS, -RADIUS),
                center.m_7918_(RADIUS, RADIUS, RADIUS))) {
            // Stops once 48 blocks have changed; positions later in iteration order are left for
            // the next pulse.
            if (changed >= MAX_BLOCKS_PER_PULSE) break;
            double d = pos.m_123331_(center);
            // d is compared against 36, the squared radius, so the corners of the cube are
            // skipped.
            if (d > RADIUS * RADIUS) continue;
            BlockState state = level.m_8055_(pos);
            BlockState replacement = getWitheredState(state);
            if (replacement != null) {
                level.m_7731_(pos, replacement, 3);
                // Particles appear on every fourth change, at counts 0, 4, 8 and so on, so there
                // are at most 12 bursts for 48 changes.
                if (changed % 4 == 0) {
                    level.m_8767_(ParticleTypes.f_123762_,
                            pos.m_123341_() + 0.5, pos.m_123342_() + 0.8, pos.m_123343_() + 0.5,
                            2, 0.2, 0.1, 0.2, 0.0);
                }
                changed++;
            }
        }
    }

    /**
     * Ground-cover blocks turn to dirt; plants, leaves and vines are replaced
     * by the fluid they contained (air when dry). Returns null for blocks
     * that are left alone.
     */
    @Nullable
    private static BlockState getWitheredState(BlockState state) {
        // Blocks that pass m_60795_ return null at once.
        if (state.m_60795_()) return null;
        if (state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50195_)
                || state.m_60713_(Blocks.f_50599_) || state.m_60713_(Blocks.f_152544_)) {
            return Blocks.f_50493_.m_49966_();
        }
        // DeadBushBlock is also a BushBlock, so it is excluded here and, matching no other branch,
        // returns null.
        boolean isPlant = state.m_60734_() instanceof BushBlock
                && !(state.m_60734_() instanceof DeadBushBlock);
        if (isPlant || state.m_60734_() instanceof LeavesBlock
                || state.m_60734_() instanceof VineBlock || state.m_60713_(Blocks.f_152543_)) {
            return state.m_60819_().m_76188_();
        }
        return null;
    }

    /**
     * Applies Weakness and Wither to the target and counts hits per target;
     * every {@value #HITS_TO_STEAL}th hit on the same target heals the
     * attacker by {@value #STOLEN_HEALTH} and resets that target's count.
     *
     * @return the health stolen on this hit, or 0
     */
    public float onMeleeHit(LivingEntity attacker, LivingEntity target) {
        target.m_147207_(new MobEffectInstance(MobEffects.f_19613_, WEAKNESS_TICKS, 0), attacker);
        target.m_147207_(new MobEffectInstance(MobEffects.f_19615_, WITHER_TICKS, 0), attacker);

        // For example, a target with 9 stored hits reaches 10 here and triggers the steal, while
        // one with 3 becomes 4 and is stored.
        int hits = hitCounts.getOrDefault(target.m_20148_(), 0) + 1;
        if (hits >= HITS_TO_STEAL) {
            // The entry is removed rather than zeroed, so the next hit on that target starts again
            // from 1.
            hitCounts.remove(target.m_20148_());
            attacker.m_5634_(STOLEN_HEALTH);
            if (attacker.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123746_,
                        target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0, target.m_20189_(),
                        12, 0.3, 0.4, 0.3, 0.02);
            }
            return STOLEN_HEALTH;
        }
        hitCounts.put(target.m_20148_(), hits);
        // The put runs first, so the 65th distinct target clears the map including itself, and
        // every target's progress restarts from zero.
        if (hitCounts.size() > 64) hitCounts.clear();
        return 0f;
    }
}
