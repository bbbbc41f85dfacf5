/*
 * Keeps a set of numbered portal slots for each owner UUID, and each slot holds a dimension key, a
 * position and the portal entity's UUID. Callers get the shared instance through get and read
 * slots. They pick a number with nextFreeNumber and then call add or remove, which are the only
 * methods that call m_77762_. m_7176_ flattens every slot into one list under "portals", and load
 * rebuilds the per-owner maps from that list.
 */
package net.lanbetec.akuma.data.world;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.Vec3;

/**
 * Storage of abyss portal cross-links: for each player, a "network" of numbered slots.
 * Each slot binds a ResourceKey dimension + position + UUID of the portal entity itself.
 */
public class AbyssPortalsWorldData extends SavedData {
    private static final String IDENTIFIER = "akuma_abyss_portals";

    public record Portal(ResourceKey<Level> dimension, Vec3 pos, UUID entityId) {}

    /** owner UUID → (number → portal) */
    private final Map<UUID, TreeMap<Integer, Portal>> networks = new HashMap<>();

    public static AbyssPortalsWorldData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                AbyssPortalsWorldData::load, AbyssPortalsWorldData::new, IDENTIFIER);
    }

    public TreeMap<Integer, Portal> getPortals(UUID owner) {
        // For an unknown owner this creates and stores an empty TreeMap, so even a read adds a map
        // entry. TreeMap keeps the slot numbers in ascending order.
        return networks.computeIfAbsent(owner, k -> new TreeMap<>());
    }

    @Nullable
    public Portal getPortal(UUID owner, int number) {
        return getPortals(owner).get(number);
    }

    public int nextFreeNumber(UUID owner, int maxPerPlayer) {
        TreeMap<Integer, Portal> portals = getPortals(owner);
        // Returns the lowest unused number from 1 to maxPerPlayer. With slots 1, 2 and 4 and a max
        // of 5 it returns 3. With slots 1 and 2 and a max of 2, or with a max of 0 or less, it
        // returns -1.
        for (int i = 1; i <= maxPerPlayer; i++) {
            if (!portals.containsKey(i)) return i;
        }
        return -1;
    }

    public void add(UUID owner, int number, Portal portal) {
        // Overwrites any portal already stored under that number.
        getPortals(owner).put(number, portal);
        m_77762_();
    }

    @Nullable
    public Portal remove(UUID owner, int number) {
        Portal removed = getPortals(owner).remove(number);
        // m_77762_ is called only when something was actually removed; an absent number returns
        // null with no call.
        if (removed != null) m_77762_();
        return removed;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        // Writes one entry per owner and slot. An owner whose map is empty writes nothing and so
        // is absent after load.
        networks.forEach((owner, portals) -> portals.forEach((number, portal) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("owner", owner);
            entry.m_128405_("number", number);
            // The dimension is saved as the text of its resource location, and load parses it back
            // with ResourceLocation.parse.
            entry.m_128359_("dimension", portal.dimension().m_135782_().toString());
            entry.m_128347_("x", portal.pos().f_82479_);
            entry.m_128347_("y", portal.pos().f_82480_);
            entry.m_128347_("z", portal.pos().f_82481_);
            entry.m_128362_("entity", portal.entityId());
            list.add(entry);
        }));
        tag.m_128365_("portals", list);
        return tag;
    }

    public static AbyssPortalsWorldData load(CompoundTag tag) {
        AbyssPortalsWorldData data = new AbyssPortalsWorldData();
        ListTag list = tag.m_128437_("portals", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            ResourceKey<Level> dimension = ResourceKey.m_135785_(
                    Registries.f_256858_, ResourceLocation.parse(entry.m_128461_("dimension")));
            Portal portal = new Portal(dimension,
                    new Vec3(entry.m_128459_("x"), entry.m_128459_("y"), entry.m_128459_("z")),
                    entry.m_128342_("entity"));
            // If two entries share the same owner and number, the later one in the list wins.
            data.getPortals(entry.m_128342_("owner")).put(entry.m_128451_("number"), portal);
        }
        return data;
    }
}
