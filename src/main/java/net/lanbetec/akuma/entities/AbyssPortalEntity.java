/*
 * Builds a numbered portal pentagram that belongs to an owner UUID; it has a 1.75 radius and takes
 * 60 ticks to grow. Setting the number also sets a visible custom name, and this happens both on
 * creation and on load. Every 40 ticks the server asks the world's portal data for the owner's
 * entry with this number. It removes the entity unless that entry exists and points at this
 * entity's UUID.
 */
package net.lanbetec.akuma.entities;

import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.akuma.data.world.AbyssPortalsWorldData;
import net.lanbetec.akuma.init.AkumaEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * A numbered portal pentagram belonging to an owner. It shows its number as a
 * custom name and removes itself once the world's portal data no longer
 * records it.
 */
public class AbyssPortalEntity extends AbyssPentagramEntity
{
    public static final float RADIUS = 1.75F;
    public static final int FORM_TICKS = 60;

    private static final EntityDataAccessor<Integer> NUMBER = SynchedEntityData.m_135353_(AbyssPortalEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Null for portals built from the type constructor until loaded; a null owner makes isRecorded
     * false, so the portal is removed at its next check.
     */
    @Nullable
    private UUID owner;

    public AbyssPortalEntity(EntityType<? extends AbyssPortalEntity> type, Level level)
    {
        super(type, level);
    }

    public AbyssPortalEntity(Level level, UUID owner, int number)
    {
        this(AkumaEntities.ABYSS_PORTAL.get(), level);
        this.owner = owner;
        this.setNumber(number);
    }

    @Override
    public float getRadius()
    {
        return RADIUS;
    }

    @Override
    protected int getFormTicks()
    {
        return FORM_TICKS;
    }

    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        this.f_19804_.m_135372_(NUMBER, 0);
    }

    public int getNumber()
    {
        return this.f_19804_.m_135370_(NUMBER);
    }

    private void setNumber(int number)
    {
        this.f_19804_.m_135381_(NUMBER, number);
        // The visible name carries the number through a translated text with the number as its
        // argument.
        this.m_6593_(Component.m_237110_("entity.akuma.abyss_portal.numbered", number));
        this.m_20340_(true);
    }

    @Override
    protected void serverTick()
    {
        // every 40 ticks, remove the portal if the world data no longer records it
        if (this.f_19797_ % 40 == 0 && !this.isRecorded())
        {
            this.m_146870_();
        }
    }

    private boolean isRecorded()
    {
        // On a client level, isRecorded also returns false.
        if (this.owner == null || !(this.m_9236_() instanceof ServerLevel serverLevel))
        {
            return false;
        }

        AbyssPortalsWorldData.Portal portal = AbyssPortalsWorldData.get(serverLevel.m_7654_()).getPortal(this.owner, this.getNumber());
        // Matching the stored entity UUID means a second portal with the same owner and number is
        // removed unless the data points at it.
        return portal != null && portal.entityId().equals(this.m_20148_());
    }

    @Override
    protected void m_7378_(CompoundTag nbt)
    {
        super.m_7378_(nbt);
        // The owner is read only when present; a missing "number" key reads as 0.
        if (nbt.m_128403_("owner"))
        {
            this.owner = nbt.m_128342_("owner");
        }
        this.setNumber(nbt.m_128451_("number"));
    }

    @Override
    protected void m_7380_(CompoundTag nbt)
    {
        super.m_7380_(nbt);
        if (this.owner != null)
        {
            nbt.m_128362_("owner", this.owner);
        }
        nbt.m_128405_("number", this.getNumber());
    }
}
