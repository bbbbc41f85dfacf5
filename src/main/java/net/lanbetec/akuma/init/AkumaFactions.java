/*
 * Configures factions from ModFactions: it gives the World Government and Pirate factions their
 * rank classes, adds three hurt checks to the World Government faction, and sets its
 * character-creator book details with a custom icon. Each check receives the attacker and the
 * target and, as the existing comments describe, returns false to forbid the hit. The first two
 * checks let the hit through when the stats capability they need is absent. init calls get() on
 * each ModFactions entry, so it must run after those entries exist.
 */
package net.lanbetec.akuma.init;

import net.lanbetec.akuma.api.factions.PirateRank;
import net.lanbetec.akuma.api.factions.WorldGovRank;
import net.lanbetec.akuma.handlers.WillOfDHandler;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.CharacterCreatorSelectionInfo;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModFactions;

public class AkumaFactions {

    private static final ResourceLocation WORLD_GOV_ICON = ResourceLocation.fromNamespaceAndPath("akuma", "textures/gui/icons/world_government.png");

    public static void init() {
        // World Government Faction
        ModFactions.WORLD_GOVERNMENT.get().setRanks(WorldGovRank.class);
        ModFactions.PIRATE.get().setRanks(PirateRank.class);

        // World Government-aligned entities can't hurt other World Government-aligned entities
        ModFactions.WORLD_GOVERNMENT.get().addCanHurtCheck((attacker, target) -> {
            IEntityStats attackerCap = EntityStatsCapability.get(attacker).orElse(null);
            IEntityStats targetCap = EntityStatsCapability.get(target).orElse(null);
            // The hit is blocked only when both sides have stats and both are World Government.
            // For example, World Government against World Government gives !true || !true = false,
            // while a target that is not World Government gives true.
            if (attackerCap != null && targetCap != null) return !attackerCap.isWorldGovernment() || !targetCap.isWorldGovernment();
            return true;
        });

        // World Government-aligned entities can't hurt Marine and Bounty Hunter entities
        ModFactions.WORLD_GOVERNMENT.get().addCanHurtCheck((attacker, target) -> {
            IEntityStats targetCap = EntityStatsCapability.get(target).orElse(null);
            return targetCap == null || (!targetCap.isMarine() && !targetCap.isBountyHunter());
        });

        // Non-player World Government-aligned entities can't hurt civilians unless they are hunted by the World Government
        ModFactions.WORLD_GOVERNMENT.get().addCanHurtCheck((attacker, target) -> {
            // Players pass this check outright, as does any target that WillOfDHandler reports as
            // hunted, before civilian status is looked at.
            if (attacker instanceof Player || WillOfDHandler.isHuntedByWorldGov(target)) return true;
            IEntityStats targetCap = EntityStatsCapability.get(target).orElse(null);
            boolean isCivilian = target instanceof AbstractVillager || target instanceof IronGolem || (targetCap != null && targetCap.isCivilian());
            return !isCivilian;
        });
        ModFactions.WORLD_GOVERNMENT.get().setBookDetails(new CharacterCreatorSelectionInfo(WORLD_GOV_ICON, 5));
    }

}
