package net.lanbetec.akuma.handlers;

import javax.annotation.Nullable;

import net.lanbetec.akuma.quests.ScoutVillageObjective;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.StructureTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;
import xyz.pixelatedw.mineminenomi.data.entity.quest.IQuestData;
import xyz.pixelatedw.mineminenomi.data.entity.quest.QuestCapability;

/**
 * Detects villages the user enters while they hold an active
 * {@link ScoutVillageObjective}. Every 40 ticks the player's position is tested
 * for a village structure; the first time a given village is reached it's
 * recorded (so re-approaching the same village doesn't count repeatedly) and
 * the objective is advanced by one.
 */
@Mod.EventBusSubscriber(modid = "akuma")
public class ScoutingHandler
{
    /**
     * List of village keys already counted for this player.
     */
    private static final String SCOUTED_TAG = "akumaScoutedVillages";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        // Villages are checked every 40 ticks rather than every tick.
        if (player.f_19797_ % 40 != 0) return;

        IQuestData props = QuestCapability.get(player).orElse(null);
        if (props == null) return;

        for (Objective objective : props.getInProgressObjectives())
        {
            // Only the first incomplete scout objective is handled. The return below ends the loop
            // even when no new village was found, so a second scout objective never advances while
            // the first is incomplete.
            if (!(objective instanceof ScoutVillageObjective scout) || scout.isComplete()) continue;

            String village = findNewVillage(player);
            if (village != null)
            {
                markScouted(player, village);
                scout.alterProgress(player, 1.0F);
            }
            return;
        }
    }

    /** Key of the village the player is standing in, or null if none or already scouted. */
    @Nullable
    private static String findNewVillage(ServerPlayer player)
    {
        StructureStart start = player.m_284548_()
                .m_215010_().m_220491_(player.m_20183_(), StructureTags.f_215889_);
        if (!start.m_73603_()) return null;

        // Keyed by dimension plus a value from the structure start, so the same village in the
        // same dimension is counted once.
        String key = player.m_9236_().m_46472_().m_135782_() + "|" + start.m_163625_().m_45588_();
        // StringTag compares by value, so a freshly built tag matches the stored one.
        return getScouted(player).contains(StringTag.m_129297_(key)) ? null : key;
    }

    private static void markScouted(Player player, String village)
    {
        getScouted(player).add(StringTag.m_129297_(village));
    }

    private static ListTag getScouted(Player player)
    {
        // Both tags are written back on every call, so a compound or list created because it was
        // absent is attached, and additions to it are kept.
        CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
        player.getPersistentData().m_128365_("PlayerPersisted", persisted);
        // 8 is the NBT string tag type.
        ListTag scouted = persisted.m_128437_(SCOUTED_TAG, 8);
        persisted.m_128365_(SCOUTED_TAG, scouted);
        return scouted;
    }
}
