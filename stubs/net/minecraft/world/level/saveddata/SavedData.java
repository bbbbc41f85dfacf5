// Stand-in for Minecraft's SavedData: only the members that akuma calls.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    /** writes the data into the tag and returns it */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** marks the data as changed, so the next save writes it */
    public void m_77762_() { m_77760_(true); }

    public void m_77760_(boolean dirty) { this.dirty = dirty; }

    public boolean m_77764_() { return dirty; }
}
