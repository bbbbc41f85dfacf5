/*
 * Tracks which players hold a world governor rank seat, where each seat records its rank and last
 * activity time. It also keeps a set of players whose reset is still pending. Callers check
 * canHold before claim, refresh seats with markSeen, and drop them with release or
 * markPendingReset. m_7176_ writes seats and pending resets as two separate lists. load rebuilds
 * both and skips any seat entry whose rank name makes WorldGovRank.valueOf throw.
 */
package net.lanbetec.akuma.data.world;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.akuma.api.factions.WorldGovRank;
import net.lanbetec.akuma.config.AkumaServerConfig;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * World governor rank seats.
 * Like the warlord seats: limited per rank, expire on inactivity.
 */
public class WorldGovRanksWorldData extends SavedData {
    private static final String IDENTIFIER = "akuma_world_gov_ranks";

    public static class Seat {
        public final WorldGovRank rank;
        /** Time of the last activity. */
        public long lastSeen;

        public Seat(WorldGovRank rank, long lastSeen) {
            this.rank = rank;
            this.lastSeen = lastSeen;
        }

        /** The seat expires after worldGovTermDays without activity. */
        public boolean isInactive(long now) {
            // Converts the term in days to milliseconds. With a term of 30, a seat becomes
            // inactive once now - lastSeen reaches 30 * 86,400,000 = 2,592,000,000 ms. The long
            // literals keep the product in long arithmetic.
            return now - lastSeen >= AkumaServerConfig.getWorldGovTermDays() * 24L * 60L * 60L * 1000L;
        }
    }

    private final Map<UUID, Seat> seats = new HashMap<>();

    /** Imprisoned world governors awaiting a character reset on death. */
    private final Set<UUID> pendingResets = new HashSet<>();

    public static WorldGovRanksWorldData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                WorldGovRanksWorldData::load, WorldGovRanksWorldData::new, IDENTIFIER);
    }

    @Nullable
    public Seat getSeat(UUID uuid) {
        return seats.get(uuid);
    }

    public Map<UUID, Seat> getSeats() {
        // Returns the backing map itself, not a copy.
        return seats;
    }

    /** Are there enough limit seats for this player to take this rank. */
    public boolean canHold(UUID uuid, WorldGovRank rank) {
        int limit = AkumaServerConfig.getWorldGovRankLimit(rank);

        // A negative limit means the rank has no cap.
        if (limit < 0) {
            return true;
        }

        Seat own = seats.get(uuid);
        // A player who already holds this rank is not counted against the limit again, so
        // re-claiming the same rank passes.
        if (own != null && own.rank == rank) {
            return true;
        }

        // With a limit of 2 and two current holders, 2 < 2 is false and the rank is refused. A
        // limit of 0 refuses everyone who does not already hold the rank.
        long holders = seats.values().stream().filter(s -> s.rank == rank).count();
        return holders < limit;
    }

    public void claim(UUID uuid, WorldGovRank rank, long now) {
        // Replaces any seat the player already had, so claiming a new rank drops the old one and
        // resets lastSeen to now.
        seats.put(uuid, new Seat(rank, now));
        m_77762_();
    }

    /** Updates the last-activity time, at most once a minute. */
    public void markSeen(UUID uuid, long now) {
        Seat seat = seats.get(uuid);
        // Limits writes to one per minute: a seat seen 30,000 ms ago is left alone, while one seen
        // 60,000 ms or more ago is updated.
        if (seat != null && now - seat.lastSeen >= 60_000L) {
            seat.lastSeen = now;
            m_77762_();
        }
    }

    public void release(UUID uuid) {
        if (seats.remove(uuid) != null) m_77762_();
    }

    /** Arrested governor: the seat is released, the reset will come on death. */
    public void markPendingReset(UUID uuid) {
        // The pending flag is set whether or not the player held a seat.
        release(uuid);
        pendingResets.add(uuid);
        m_77762_();
    }

    /** Returns true once if a reset was pending, clearing it. */
    public boolean consumePendingReset(UUID uuid) {
        // Returns true only on the first call after markPendingReset, and false after that until
        // the player is marked again.
        if (pendingResets.remove(uuid)) {
            m_77762_();
            return true;
        }
        return false;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        seats.forEach((uuid, seat) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("uuid", uuid);
            entry.m_128359_("rank", seat.rank.name());
            entry.m_128356_("lastSeen", seat.lastSeen);
            list.add(entry);
        });
        tag.m_128365_("seats", list);

        ListTag pending = new ListTag();
        pendingResets.forEach(uuid -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("uuid", uuid);
            pending.add(entry);
        });
        tag.m_128365_("pendingResets", pending);

        return tag;
    }

    public static WorldGovRanksWorldData load(CompoundTag tag) {
        WorldGovRanksWorldData data = new WorldGovRanksWorldData();
        ListTag list = tag.m_128437_("seats", 10);

        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);

            try {
                // An unknown rank name throws IllegalArgumentException, which is caught below.
                // That entry is dropped and loading continues.
                WorldGovRank rank = WorldGovRank.valueOf(entry.m_128461_("rank"));
                // older saves stored the time under "since"
                long lastSeen = entry.m_128441_("lastSeen") ? entry.m_128454_("lastSeen") : entry.m_128454_("since");
                data.seats.put(entry.m_128342_("uuid"), new Seat(rank, lastSeen));
            } catch (IllegalArgumentException ignored) {
            }
        }

        ListTag pending = tag.m_128437_("pendingResets", 10);
        for (int i = 0; i < pending.size(); i++) {
            data.pendingResets.add(pending.m_128728_(i).m_128342_("uuid"));
        }

        return data;
    }
}
