// Stand-in for the host mod's MarineTraderEntity: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.mobs.marines;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;
import xyz.pixelatedw.mineminenomi.init.ModFactions;

/**
 * A Marine trader. Right-clicking it trades only when {@link #canTrade(Player)} allows (akuma's
 * mixin adds World Government members and warlords to its rule).
 */
public class MarineTraderEntity extends OPEntity {

    public MarineTraderEntity(EntityType<? extends MarineTraderEntity> type, Level world) {
        super(type, world);
        if (world != null && !world.f_46443_) {
            this.getEntityStats().setFaction(ModFactions.MARINE.get());
        }
    }

    /** Only Marines who have not gone rogue may trade. */
    public boolean canTrade(Player player) {
        IEntityStats stats = EntityStatsCapability.get(player).orElse(null);
        return stats != null && stats.isMarine() && !stats.isRogue();
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (hand != InteractionHand.MAIN_HAND)
            return InteractionResult.FAIL;
        // The stand-in has no trade menu: trading is granted or refused.
        return this.canTrade(player) ? InteractionResult.m_19078_(this.m_9236_().f_46443_) : InteractionResult.FAIL;
    }
}
