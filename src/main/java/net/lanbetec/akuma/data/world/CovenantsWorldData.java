package net.lanbetec.akuma.data.world;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.akuma.api.covenants.CovenantLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Covenant storage: who is in which group and under whom.
 * For a slave: who is the master and what rank. A master does not store the list of slaves
 * (`getMembers` walks over the members and filters by master).
 */
public class CovenantsWorldData extends SavedData {
    /**
     * Key under which this data is stored; changing it leaves existing saved covenants unread.
     */
    private static final String IDENTIFIER = "akuma_covenants";

    public record Member(UUID master, CovenantLevel level) {}

    private final Map<UUID, Member> members = new HashMap<>();
    /** Cached nicknames (UUID → nickname). */
    private final Map<UUID, String> names = new HashMap<>();

    public static CovenantsWorldData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                CovenantsWorldData::load, CovenantsWorldData::new, IDENTIFIER);
    }

    @Nullable
    public Member getMember(UUID uuid) {
        return members.get(uuid);
    }

    /** Slaves directly subordinate to this master: highest rank first, then by nickname. */
    public List<UUID> getMembers(UUID master) {
        // Only direct slaves are listed; their own slaves are not included. The negated ordinal
        // puts higher ranks first. Ties are ordered by getName, which falls back to the UUID
        // string. The returned list cannot be modified.
        return members.entrySet().stream()
                .filter(e -> e.getValue().master().equals(master))
                .sorted(Comparator
                        .comparingInt((Map.Entry<UUID, Member> e) -> -e.getValue().level().ordinal())
                        .thenComparing(e -> getName(e.getKey())))
                .map(Map.Entry::getKey)
                .toList();
    }

    /**
     * Without a cached nickname, the UUID string is returned.
     */
    public String getName(UUID member) {
        return names.getOrDefault(member, member.toString());
    }

    public void setName(UUID member, String name) {
        // put returns the previous name, so m_77762_ runs only when the name changes. name must
        // not be null.
        if (!name.equals(names.put(member, name))) {
            m_77762_();
        }
    }

    /** How many slaves of this rank are directly under this master. */
    public int count(UUID master, CovenantLevel level) {
        return (int) members.values().stream()
                .filter(m -> m.master().equals(master) && m.level() == level)
                .count();
    }

    /**
     * Replaces any earlier master and rank of this member.
     */
    public void set(UUID member, UUID master, CovenantLevel level) {
        members.put(member, new Member(master, level));
        m_77762_();
    }

    /** Remove a person from covenants. Returns whether there was anything to remove. */
    public boolean remove(UUID member) {
        boolean had = members.remove(member) != null;
        // The cached name is dropped even when there was no membership, but m_77762_ runs only for
        // a membership.
        names.remove(member);
        if (had) {
            m_77762_();
        }
        return had;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        members.forEach((uuid, member) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("member", uuid);
            entry.m_128362_("master", member.master());
            entry.m_128359_("level", member.level().name());
            // Uncached names are saved as the UUID string, and on load that string becomes the
            // cached name.
            entry.m_128359_("name", getName(uuid));
            list.add(entry);
        });
        tag.m_128365_("members", list);
        return tag;
    }

    public static CovenantsWorldData load(CompoundTag tag) {
        CovenantsWorldData data = new CovenantsWorldData();
        ListTag list = tag.m_128437_("members", 10);

        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);

            // An unknown level name makes valueOf throw before put, so that entry is skipped
            // whole.
            try {
                data.members.put(entry.m_128342_("member"), new Member(
                        entry.m_128342_("master"),
                        CovenantLevel.valueOf(entry.m_128461_("level"))));

                if (!entry.m_128461_("name").isEmpty()) {
                    data.names.put(entry.m_128342_("member"), entry.m_128461_("name"));
                }
            } catch (IllegalArgumentException ignored) {
            }
        }

        return data;
    }
}
