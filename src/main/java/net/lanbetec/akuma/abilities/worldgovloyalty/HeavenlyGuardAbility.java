/*
 * Defines a faction ability that spawns two batches of royal guard mobs on the ground around the
 * user and then starts its cooldown. The static INSTANCE builds the ability core with its
 * description, its cooldown tooltip and its unlock check. Each new instance registers useEvent as
 * its use handler. canUnlock makes the ability available only when the user's stats hold the
 * CELESTIAL_DRAGON rank.
 */
package net.lanbetec.akuma.abilities.worldgovloyalty;

import net.lanbetec.akuma.api.factions.WorldGovRank;
import net.lanbetec.akuma.entities.RoyalGuardEntity;
import net.lanbetec.akuma.init.AkumaMobs;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

/**
 * Summons several royal guards to assist in combat
 */
public class HeavenlyGuardAbility extends Ability {

    /**
     * 20 × 60 = 1200; the same constant feeds both the tooltip and startCooldown, so the shown
     * cooldown and the real one stay in agreement.
     */
    private static final float COOLDOWN = 20.0F * 60;
    
    public static final RegistryObject<AbilityCore<HeavenlyGuardAbility>> INSTANCE = AkumaModRegistry.registerAbility("heavenly_guard", "Heavenly Guard", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
            ImmutablePair.of("The user musters some reinforcements.", null)
        );

        return new AbilityCore.Builder<HeavenlyGuardAbility>(id, name, AbilityCategory.FACTION, HeavenlyGuardAbility::new).addDescriptionLine(desc)
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN))
                .setUnlockCheck(HeavenlyGuardAbility::canUnlock)
                .build("akuma");
    });
    
    public HeavenlyGuardAbility(AbilityCore<HeavenlyGuardAbility> core) {
        super(core);

        this.addUseEvent(this::useEvent);
    }
    
    private void useEvent(LivingEntity entity, IAbility ability) {
        EntityType<RoyalGuardEntity> gruntEntity = AkumaMobs.ROYAL_GUARD.get();
        EntityType<RoyalGuardEntity> captain = AkumaMobs.ROYAL_GUARD.get();

        // Mobs spawn only when the user's level is a ServerLevel; on any other level both loops
        // are skipped, but the cooldown below still starts.
        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            // The count is drawn once in the loop initializer, so it stays fixed for the whole
            // loop; each pass runs a new ground search around the user's block position, passing
            // 10 to it.
            for (int i = 0, count = WyHelper.randomWithRange(3, 10); i < count; i++) {
                BlockPos spawnPos = WyHelper.findOnGroundSpawnLocation(entity.m_9236_(), gruntEntity, entity.m_20183_(), 10);
                // A null result means no spot was found, so that pass spawns nothing and fewer
                // guards than count may appear.
                if (spawnPos != null) {
                    gruntEntity.m_262496_(serverLevel, spawnPos, MobSpawnType.EVENT);
                }
            }

            
            // A second batch, sized by randomWithRange(1, 3), spawns the same way with the
            // ROYAL_GUARD type held in captain.
            for (int i = 0, count = WyHelper.randomWithRange(1, 3); i < count; i++) {
                BlockPos spawnPos = WyHelper.findOnGroundSpawnLocation(entity.m_9236_(), captain, entity.m_20183_(), 10);
                if (spawnPos != null) {
                    captain.m_262496_(serverLevel, spawnPos, MobSpawnType.EVENT);
                }
            }
        }

        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    private static boolean canUnlock(LivingEntity entity) {
        // A missing stats capability becomes null here and leaves the ability locked rather than
        // throwing.
        IEntityStats props = EntityStatsCapability.get(entity).orElse(null);
        if (props == null) {
            return false;
        }

        return props.hasRank(WorldGovRank.CELESTIAL_DRAGON);
    }
}
