package net.lanbetec.akuma.abilities.worldgovloyalty;

import net.lanbetec.akuma.api.factions.WorldGovRank;
import net.lanbetec.akuma.entities.CipherPolAgentEntity;
import net.lanbetec.akuma.entities.CipherPolSniperEntity;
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
 * Calls in Cipher Pol agents, with a sniper or two behind them, to assist in combat
 */
public class AgentBackUpAbility extends Ability {

    /**
     * 20 × 60 = 1200 ticks, one minute, the same as Heavenly Guard. The one constant feeds both
     * the tooltip and startCooldown.
     */
    private static final float COOLDOWN = 20.0F * 60;

    public static final RegistryObject<AbilityCore<AgentBackUpAbility>> INSTANCE = AkumaModRegistry.registerAbility("agent_back_up", "Agent Back Up", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
            ImmutablePair.of("The user calls in fellow Cipher Pol agents as back up.", null)
        );

        return new AbilityCore.Builder<AgentBackUpAbility>(id, name, AbilityCategory.FACTION, AgentBackUpAbility::new).addDescriptionLine(desc)
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN))
                .setUnlockCheck(AgentBackUpAbility::canUnlock)
                .build("akuma");
    });

    public AgentBackUpAbility(AbilityCore<AgentBackUpAbility> core) {
        super(core);

        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        EntityType<CipherPolAgentEntity> agent = AkumaMobs.CIPHER_POL_AGENT.get();
        EntityType<CipherPolSniperEntity> sniper = AkumaMobs.CIPHER_POL_SNIPER.get();

        // Agents spawn only on a server level; elsewhere the cooldown below still starts.
        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            // The counts are rolled once, so 2 to 5 agents and 1 to 2 snipers are tried.
            int agents = WyHelper.randomWithRange(2, 5);
            for (int i = 0; i < agents; i++) {
                // A null position means no spot was found, and that agent is skipped.
                BlockPos spawnPos = WyHelper.findOnGroundSpawnLocation(entity.m_9236_(), agent, entity.m_20183_(), 10);
                if (spawnPos != null) {
                    agent.m_262496_(serverLevel, spawnPos, MobSpawnType.EVENT);
                }
            }

            int snipers = WyHelper.randomWithRange(1, 2);
            for (int i = 0; i < snipers; i++) {
                BlockPos spawnPos = WyHelper.findOnGroundSpawnLocation(entity.m_9236_(), sniper, entity.m_20183_(), 10);
                if (spawnPos != null) {
                    sniper.m_262496_(serverLevel, spawnPos, MobSpawnType.EVENT);
                }
            }
        }

        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * Locked without a stats capability. Otherwise it needs the CIPHER_POL_0 rank, the agents'
     * own service.
     */
    private static boolean canUnlock(LivingEntity entity) {
        IEntityStats props = EntityStatsCapability.get(entity).orElse(null);
        if (props == null) {
            return false;
        }

        return props.hasRank(WorldGovRank.CIPHER_POL_0);
    }
}
