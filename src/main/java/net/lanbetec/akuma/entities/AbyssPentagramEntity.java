package net.lanbetec.akuma.entities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/**
 * Shared base of the pentagram entities: a pentagram that grows over a number
 * of ticks while a ring of fire particles is drawn around it. The subclasses
 * decide the size, how long the pentagram grows and what the server does each
 * tick.
 */
public abstract class AbyssPentagramEntity extends Entity
{
    private static final int FIRE_COLUMNS = 12;

    private static final EntityDataAccessor<Integer> FORM = SynchedEntityData.m_135353_(AbyssPentagramEntity.class, EntityDataSerializers.f_135028_);

    protected AbyssPentagramEntity(EntityType<? extends AbyssPentagramEntity> type, Level level)
    {
        super(type, level);
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    public abstract float getRadius();

    /** How many ticks the pentagram takes to grow to full size. */
    protected abstract int getFormTicks();

    protected void serverTick()
    {
    }

    /** 0 → 1 progress of a flip animation; 0 unless a subclass overrides it. */
    public float getFlipProgress(float partialTicks)
    {
        return 0.0F;
    }

    @Override
    protected void m_8097_()
    {
        this.f_19804_.m_135372_(FORM, 0);
    }

    /** Number of ticks the pentagram has grown so far. */
    protected int getForm()
    {
        return this.f_19804_.m_135370_(FORM);
    }

    /** 0 → 1 progress of the growing animation, interpolated for smooth rendering. */
    public float getGrowth(float partialTicks)
    {
        int form = this.getForm();
        int formTicks = this.getFormTicks();
        // Once growth is complete, this returns 1 whatever partialTicks is. For example, with
        // formTicks 20, form 5 and partial 0.5, the result is 0.275.
        if (form >= formTicks)
        {
            return 1.0F;
        }
        return Mth.m_14036_((form + partialTicks) / formTicks, 0.0F, 1.0F);
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        int form = this.getForm();

        if (this.m_9236_().m_5776_())
        {
            // The client only reads the synced FORM. The ring is drawn only while the pentagram is
            // still growing.
            if (form < this.getFormTicks())
            {
                // ring of particles rising from the pentagram's circumference
                this.spawnFireRing(form);
            }
            else if ((this.f_19797_) % 200 == 0)
            {
                // occasional particle, just to show the circle still exists
                this.m_9236_().m_7106_(ParticleTypes.f_123746_,
                    this.m_20185_(), this.m_20186_() + 0.2, this.m_20189_(), 0.0, 0.05, 0.0);
            }
            return;
        }

        // Only the server advances FORM, by one per tick, and it stops at getFormTicks.
        if (form < this.getFormTicks())
        {
            this.f_19804_.m_135381_(FORM, form + 1);
        }
        // serverTick runs every server tick, including while the pentagram is growing.
        this.serverTick();
    }

    /** Spawns a ring of rising particles along the circumference, spinning as it spawns. */
    private void spawnFireRing(int form)
    {
        // The ring grows with the pentagram, starting at the centre when growth is 0.
        float radius = this.getRadius() * this.getGrowth(0.0F);
        // the ring rotates while the pentagram forms
        float spin = form * 0.15F;
        for (int i = 0; i < FIRE_COLUMNS; i++)
        {
            // Twelve columns spread evenly around a full circle, 30 degrees apart.
            double angle = spin + i * 6.2831855F / FIRE_COLUMNS;
            double x = this.m_20185_() + Math.cos(angle) * radius;
            double z = this.m_20189_() + Math.sin(angle) * radius;
            for (int h = 0; h < 3; h++)
            {
                // Three particles per column, at 0.1, 0.7 and 1.3 above the base.
                this.m_9236_().m_7106_(ParticleTypes.f_123745_, x, this.m_20186_() + 0.1 + h * 0.6, z, 0.0, 0.06, 0.0);
            }
        }
    }

    @Override
    public boolean m_6087_()
    {
        return false;
    }

    @Override
    public boolean m_6094_()
    {
        return false;
    }

    @Override
    public boolean m_6783_(double distance)
    {
        // 16384 is 128 × 128.
        return distance < 16384.0;
    }

    @Override
    protected void m_7378_(CompoundTag nbt)
    {
        this.f_19804_.m_135381_(FORM, nbt.m_128451_("form"));
    }

    @Override
    protected void m_7380_(CompoundTag nbt)
    {
        nbt.m_128405_("form", this.getForm());
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_()
    {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
