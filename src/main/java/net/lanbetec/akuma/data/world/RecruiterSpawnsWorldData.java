/*
 * Remembers which base keys have already had their one-time roll, so each key is reported as new
 * only once, even across saves. markRolled adds the key and calls m_77762_ only on the first
 * insert. m_7176_ writes the keys as a string list under "rolledBases", and load adds them back.
 */
package net.lanbetec.akuma.data.world;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Records which bases already had a one-time Recruiter spawn roll.
 * Each base is identified by a string key.
 */
public class RecruiterSpawnsWorldData extends SavedData {
    private static final String IDENTIFIER = "akuma_recruiter_spawns";

    private final Set<String> rolledBases = new HashSet<>();

    public static RecruiterSpawnsWorldData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                RecruiterSpawnsWorldData::load, RecruiterSpawnsWorldData::new, IDENTIFIER);
    }

    /** Returns true if the base had not been rolled yet (now recorded). */
    public boolean markRolled(String baseKey) {
        // Set.add returns false for a key already present, so a second call with the same key
        // returns false and changes nothing.
        if (rolledBases.add(baseKey)) {
            m_77762_();
            return true;
        }
        return false;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        rolledBases.forEach(key -> list.add(StringTag.m_129297_(key)));
        tag.m_128365_("rolledBases", list);
        return tag;
    }

    public static RecruiterSpawnsWorldData load(CompoundTag tag) {
        RecruiterSpawnsWorldData data = new RecruiterSpawnsWorldData();
        ListTag list = tag.m_128437_("rolledBases", 8);
        for (int i = 0; i < list.size(); i++) {
            data.rolledBases.add(list.m_128778_(i));
        }
        return data;
    }
}
