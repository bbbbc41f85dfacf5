/*
 * Adds Cipher Pol reinforcements when a newly spawned marine grunt, brute, sniper or captain joins
 * a server level inside one of the listed marine structures. Only the first listed structure whose
 * start contains the marine is used. For it, each spawn group builds a key and rolls only when
 * RecruiterSpawnsWorldData.markRolled returns true for that key. markRolled is called before the
 * random roll, so the key is passed to it whether or not the roll succeeds. Successful rolls are
 * queued onto the server thread to spawn mobs at the marine's position.
 */
package net.lanbetec.akuma.handlers;

import java.util.List;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.lanbetec.akuma.config.AkumaServerConfig;
import net.lanbetec.akuma.data.world.RecruiterSpawnsWorldData;
import net.lanbetec.akuma.init.AkumaMobs;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.init.ModMobs;

@Mod.EventBusSubscriber(modid = "akuma")
public class RecruiterSpawnHandler
{
    /**
     * The two base ids are kept as separate fields because isBase compares against them by
     * equality.
     */
    private static final ResourceLocation SMALL_BASE = mmnm("marine/small_base");
    private static final ResourceLocation LARGE_BASE = mmnm("marine/large_base");
    /**
     * Order matters: onEntityJoin stops at the first structure in this list that contains the
     * marine.
     */
    private static final List<ResourceLocation> MARINE_STRUCTURES = List.of(SMALL_BASE, LARGE_BASE, mmnm("marine/watch_tower"), mmnm("marine/battleship"));

    private static ResourceLocation mmnm(String path)
    {
        return ResourceLocation.fromNamespaceAndPath("mineminenomi", path);
    }

    /** One independently-rolled reinforcement type dropped alongside a structure marine. */
    private record SpawnGroup(String id,
                              Supplier<? extends EntityType<? extends net.minecraft.world.entity.Mob>> type,
                              IntSupplier chance,
                              int min, int max,
                              boolean basesOnly) {}

    /**
     * The Cipher Pol forces that can appear at a marine structure. The recruiter
     * only appears at a base; the rest can appear at a base, watch tower or
     * battleship alike. Each rolls on its own against its own spawn chance.
     */
    private static final List<SpawnGroup> GROUPS = List.of(
            new SpawnGroup("recruiter", AkumaMobs.CIPHER_POL_RECRUITER, AkumaServerConfig::getRecruiterSpawnChance, 1, 1, true),
            new SpawnGroup("cp_agents", AkumaMobs.CIPHER_POL_AGENT, AkumaServerConfig::getCipherPolAgentSpawnChance, 1, 3, false),
            new SpawnGroup("cp_snipers", AkumaMobs.CIPHER_POL_SNIPER, AkumaServerConfig::getCipherPolSniperSpawnChance, 1, 2, false),
            new SpawnGroup("cp0_agents", AkumaMobs.CIPHER_POL_0_AGENT, AkumaServerConfig::getCipherPol0AgentSpawnChance, 1, 1, false),
            new SpawnGroup("notorious_cp0_agents", AkumaMobs.NOTORIOUS_CIPHER_POL_0_AGENT, AkumaServerConfig::getNotoriousCipherPol0SpawnChance, 1, 1, false));

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event)
    {
        // Entities reloaded from disk are skipped, so only freshly created marines trigger rolls.
        if (event.loadedFromDisk() || !(event.getLevel() instanceof ServerLevel level)) return;
        if (!isStructureMarine(event.getEntity().m_6095_())) return;

        Entity marine = event.getEntity();
        BlockPos pos = marine.m_20183_();

        // Find the structure this marine is actually standing in.
        for (ResourceLocation structureId : MARINE_STRUCTURES)
        {
            // A structure id missing from the registry is skipped rather than causing an error.
            Structure structure = level.m_9598_().m_175515_(Registries.f_256944_).m_7745_(structureId);
            if (structure == null) continue;
            StructureStart start = level.m_215010_().m_220524_(pos, structure);
            // An invalid start means the marine is not inside this structure, so the next id is
            // tried.
            if (!start.m_73603_()) continue;

            boolean isBase = structureId.equals(SMALL_BASE) || structureId.equals(LARGE_BASE);
            // The key joins the dimension id, the structure id and a value taken from the start's
            // chunk position, so each structure instance gets its own key.
            String structureKey = level.m_46472_().m_135782_() + "|" + structureId + "|" + start.m_163625_().m_45588_();
            RecruiterSpawnsWorldData data = RecruiterSpawnsWorldData.get(level.m_7654_());

            for (SpawnGroup group : GROUPS)
            {
                if (group.basesOnly() && !isBase) continue;
                // The recruiter uses the bare structure key while other groups prefix their own
                // id, so keys of different groups at one structure do not collide.
                String key = group.id().equals("recruiter") ? structureKey : group.id() + "|" + structureKey;
                // nextInt(100) yields 0..99, so a chance of 25 succeeds on 25 of the 100 values; 0
                // never succeeds and 100 or more always does.
                if (data.markRolled(key) && level.m_213780_().m_188503_(100) < group.chance().getAsInt())
                {
                    // The count range is inclusive: agents with min 1 and max 3 give 1 +
                    // nextInt(3), which is 1..3.
                    int count = group.min() + level.m_213780_().m_188503_(group.max() - group.min() + 1);
                    // Spawn later on the server thread, outside this event.
                    level.m_7654_().execute(() -> spawn(level, marine, group.type().get(), count));
                }
            }
            // Returning here means that a marine inside overlapping listed structures triggers
            // only one set of rolls.
            return;
        }
    }

    private static boolean isStructureMarine(EntityType<?> type)
    {
        return type == ModMobs.MARINE_GRUNT.get()
                || type == ModMobs.MARINE_BRUTE.get()
                || type == ModMobs.MARINE_SNIPER.get()
                || type == ModMobs.MARINE_CAPTAIN.get();
    }

    private static void spawn(ServerLevel level, Entity marine, EntityType<? extends net.minecraft.world.entity.Mob> type, int count)
    {
        for (int i = 0; i < count; i++)
        {
            net.minecraft.world.entity.Mob mob = type.m_20615_(level);
            // If the type yields no entity, the rest of the count is abandoned.
            if (mob == null) return;

            // Each mob is placed at the marine's coordinates with a random yaw of 0..360 degrees
            // and zero pitch.
            mob.m_7678_(marine.m_20185_(), marine.m_20186_(), marine.m_20189_(), level.m_213780_().m_188501_() * 360.0F, 0.0F);
            // Spawn setup uses the STRUCTURE spawn type and the local difficulty at the marine's
            // block position.
            mob.m_6518_(level, level.m_6436_(marine.m_20183_()), MobSpawnType.STRUCTURE, null, null);
            level.m_7967_(mob);
        }
    }
}
