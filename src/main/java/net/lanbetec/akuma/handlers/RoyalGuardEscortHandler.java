/*
 * When a newly spawned Celestial Dragon joins a server level, it checks whether the dragon stands
 * within 2 blocks horizontally of a celestial visit point in the same level. If so, it rolls the
 * configured percentage chance. On success it queues 2 to 4 Royal Guards to spawn at the dragon's
 * block position on the server thread.
 */
package net.lanbetec.akuma.handlers;

import net.lanbetec.akuma.config.AkumaServerConfig;
import net.lanbetec.akuma.init.AkumaMobs;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.poi.POIEventTarget;
import xyz.pixelatedw.mineminenomi.data.world.EventsWorldData;
import xyz.pixelatedw.mineminenomi.init.ModMobs;

/**
 * When a Celestial Dragon joins the world, check whether it belongs to a
 * celestial visit (tracked via {@link EventsWorldData#getCelestialVisitsPOIs()}).
 * If so, it can arrive escorted by a handful of Royal Guards.
 */
@Mod.EventBusSubscriber(modid = "akuma")
public class RoyalGuardEscortHandler
{
    /**
     * This is a squared distance, so it equals 2 blocks; only the x and z axes are measured.
     */
    private static final double VISIT_MATCH_DIST_SQR = 4.0;

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event)
    {
        if (event.loadedFromDisk() || !(event.getLevel() instanceof ServerLevel level)) return;
        if (event.getEntity().m_6095_() != ModMobs.CELESTIAL_DRAGON.get()) return;

        Entity dragon = event.getEntity();
        if (!isFromCelestialVisit(dragon)) return;
        // The roll passes when nextInt(100) < chance, e.g. a chance of 30 passes on values 0..29.
        if (level.m_213780_().m_188503_(100) >= AkumaServerConfig.getRoyalGuardSpawnChance()) return;

        int count = 2 + level.m_213780_().m_188503_(3); // 2–4 guards
        // The spawn is deferred with execute so that the guards are added after this join event,
        // not during it.
        level.m_7654_().execute(() -> spawnEscort(level, dragon, count));
    }

    private static boolean isFromCelestialVisit(Entity dragon)
    {
        EventsWorldData data = EventsWorldData.get();
        // Without events data, no dragon is treated as coming from a visit.
        if (data == null) return false;
        for (POIEventTarget visit : data.getCelestialVisitsPOIs())
        {
            Vec3 pos = visit.getPosition();
            // Levels are compared by reference, so a visit point in another dimension never
            // matches.
            if (visit.getLevel() == dragon.m_9236_() && horizontalDistSqr(dragon, pos) <= VISIT_MATCH_DIST_SQR)
                return true;
        }
        return false;
    }

    private static double horizontalDistSqr(Entity entity, Vec3 pos)
    {
        double dx = entity.m_20185_() - pos.f_82479_;
        double dz = entity.m_20189_() - pos.f_82481_;
        // The y offset is ignored, so a dragon placed above or below the visit point still
        // matches.
        return dx * dx + dz * dz;
    }

    private static void spawnEscort(ServerLevel level, Entity dragon, int count)
    {
        // Each guard spawns at the dragon's block position with the EVENT spawn type and no extra
        // tag data.
        for (int i = 0; i < count; i++)
            AkumaMobs.ROYAL_GUARD.get().m_262455_(level, (CompoundTag) null, null, dragon.m_20183_(),
                    MobSpawnType.EVENT, false, false);
    }
}
