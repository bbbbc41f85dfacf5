/*
 * Decides whether a sender may command a World Government NPC. canCommand first needs the sender's
 * stats capability to be present and marked World Government. Cipher Pol entities then need World
 * Government stats and a Celestial Dragon sender. Other mobs need a rank from getRequiredRank and
 * Marine stats, and the sender must hold that rank.
 */
package net.lanbetec.akuma.api.commands;

import javax.annotation.Nullable;

import net.lanbetec.akuma.api.factions.WorldGovRank;
import net.lanbetec.akuma.entities.AbstractCipherPolEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModMobs;

public class WorldGovCommands
{
    @Nullable
    public static WorldGovRank getRequiredRank(EntityType<?> type) {
        if (type == ModMobs.MARINE_GRUNT.get()
                || type == ModMobs.MARINE_BRUTE.get()
                || type == ModMobs.MARINE_SNIPER.get()) {
            // Basic marines: Cipher Pol 0 and above
            return WorldGovRank.CIPHER_POL_0;
        }
        else if (type == ModMobs.MARINE_CAPTAIN.get()
                || type == ModMobs.MARINE_VICE_ADMIRAL.get()
                || type == ModMobs.PACIFISTA.get()) {
            // Captains and above: Celestial Dragon only
            return WorldGovRank.CELESTIAL_DRAGON;
        }
        // Any other type yields null, which canCommand treats as not commandable.
        return null;
    }

    public static boolean canCommand(Mob npc, LivingEntity sender)
    {
        IEntityStats senderProps = EntityStatsCapability.get(sender).orElse(null);
        if (senderProps == null || !senderProps.isWorldGovernment()) {
            return false;
        }

        // Checked before the rank table, so Cipher Pol entities never consult getRequiredRank.
        if (npc instanceof AbstractCipherPolEntity) {
            // A missing capability counts as not World Government, so the command is refused.
            boolean isWorldGov = EntityStatsCapability.get(npc).map(IEntityStats::isWorldGovernment).orElse(false);
            if (!isWorldGov) {
                return false;
            }
            return senderProps.hasRank(WorldGovRank.CELESTIAL_DRAGON);
        }

        WorldGovRank required = getRequiredRank(npc.m_6095_());
        if (required == null) {
            return false;
        }

        // A listed marine type still needs Marine stats; a missing capability counts as false.
        boolean isMarine = EntityStatsCapability.get(npc).map(IEntityStats::isMarine).orElse(false);
        if (!isMarine) {
            return false;
        }

        return senderProps.hasRank(required);
    }
}
