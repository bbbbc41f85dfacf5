package net.lanbetec.akuma.data.world;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.lanbetec.akuma.config.AkumaServerConfig;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Registry of the warlord seats.
 * Each seat stores the time of the last activity; if untouched for longer than the term,
 * the warlord is considered inactive.
 */
public class WarlordsWorldData extends SavedData {
    /**
     * Key under which this data is stored; changing it leaves existing saved seats unread.
     */
    private static final String IDENTIFIER = "akuma_warlords";
    /**
     * 86_400_000 ms.
     */
    private static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;

    private final Map<UUID, Long> seats = new HashMap<>();

    /** Jailed warlords awaiting a character reset on death. */
    private final Set<UUID> pendingResets = new HashSet<>();

    public static WarlordsWorldData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                WarlordsWorldData::load, WarlordsWorldData::new, IDENTIFIER);
    }

    public boolean isWarlord(UUID uuid) {
        return seats.containsKey(uuid);
    }

    /**
     * This is the live key set, and removing from it drops seats without m_77762_.
     */
    public Set<UUID> getWarlords() {
        return seats.keySet();
    }

    /**
     * If the configured seat count drops below the number of holders, this stays false until seats
     * are released.
     */
    public boolean hasFreeSeat() {
        return seats.size() < AkumaServerConfig.getWarlordSeats();
    }

    /**
     * This does not check hasFreeSeat. For a current holder it only resets the activity time.
     */
    public void claim(UUID uuid, long now) {
        seats.put(uuid, now);
        m_77762_();
    }

    public void release(UUID uuid) {
        if (seats.remove(uuid) != null) m_77762_();
    }

    /** Updates the last-activity time, at most once a minute. */
    public void markSeen(UUID uuid, long now) {
        Long lastSeen = seats.get(uuid);
        // Only seat holders are updated. With lastSeen at 1_000, a call at 50_000 changes nothing,
        // while one at 61_000 stores the new time.
        if (lastSeen != null && now - lastSeen >= 60_000L) {
            seats.put(uuid, now);
            m_77762_();
        }
    }

    /** Has the term expired since the last activity. */
    public boolean isInactive(UUID uuid, long now) {
        Long lastSeen = seats.get(uuid);
        // Non-holders are never inactive. For example, a term of 7 days means 604_800_000 ms since
        // lastSeen.
        return lastSeen != null && now - lastSeen >= AkumaServerConfig.getWarlordTermDays() * DAY_MILLIS;
    }

    /** Arrested warlord: the seat is released, the reset will come on death. */
    public void markPendingReset(UUID uuid) {
        // The seat goes first, so the player no longer counts as a warlord while the reset is
        // pending. m_77762_ runs even if it was already pending.
        release(uuid);
        pendingResets.add(uuid);
        m_77762_();
    }

    /** Returns true once if a reset was pending, clearing it. */
    public boolean consumePendingReset(UUID uuid) {
        if (pendingResets.remove(uuid)) {
            m_77762_();
            return true;
        }
        return false;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        seats.forEach((uuid, lastSeen) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("uuid", uuid);
            entry.m_128356_("lastSeen", lastSeen);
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

    /**
     * Seats and pending resets load independently, so a saved player can be in both.
     */
    public static WarlordsWorldData load(CompoundTag tag) {
        WarlordsWorldData data = new WarlordsWorldData();

        ListTag list = tag.m_128437_("seats", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            data.seats.put(entry.m_128342_("uuid"), entry.m_128454_("lastSeen"));
        }

        ListTag pending = tag.m_128437_("pendingResets", 10);
        for (int i = 0; i < pending.size(); i++) {
            data.pendingResets.add(pending.m_128728_(i).m_128342_("uuid"));
        }

        return data;
    }
}
