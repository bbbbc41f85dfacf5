// Stand-in for Minecraft's ItemEntity: an item stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Holds a stack; nothing picks it up in the stand-in; it goes away after 6000 ticks. */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        this.item = stack;
    }

    public ItemStack m_32055_() { return item; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ >= 6000 || item.m_41619_()) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag nbt) {
        if (!item.m_41619_()) nbt.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag nbt) { this.item = ItemStack.m_41712_(nbt.m_128469_("Item")); }
}
