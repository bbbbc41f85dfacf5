// Stand-in for Minecraft's TamableAnimal: only the members that akuma calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/** An animal a player can tame. */
public abstract class TamableAnimal extends PathfinderMob {
    private boolean tame;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /** is tame */
    public boolean m_21824_() { return tame; }
    public void m_7105_(boolean tame) { this.tame = tame; }

    @Override
    protected void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128379_("Tame", tame);
    }

    @Override
    protected void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        this.tame = nbt.m_128471_("Tame");
    }
}
