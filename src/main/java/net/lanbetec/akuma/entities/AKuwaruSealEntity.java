package net.lanbetec.akuma.entities;

import javax.annotation.Nullable;

import net.lanbetec.akuma.init.AkumaEntities;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * A seal placed at a target's feet. It stays while the target is alive and its
 * life lasts, and can play a spiraling flip animation. The server controls its
 * lifetime; the client only draws particles from the synced data.
 */
public class AKuwaruSealEntity extends AbyssPentagramEntity
{
    /**
     * The flip lasts 40 ticks. startFlip keeps the seal alive for at least this long plus its
     * extra life.
     */
    public static final int FLIP_TICKS = 40;
    private static final int FORM_TICKS = 20;
    private static final float MIN_RADIUS = 2.5F;
    private static final int SPIRAL_ARMS = 3;

    private static final EntityDataAccessor<Float> RADIUS = SynchedEntityData.m_135353_(AKuwaruSealEntity.class, EntityDataSerializers.f_135029_);
    /** World time at which the flip started; -1 while no flip is running. */
    private static final EntityDataAccessor<Long> FLIP_START = SynchedEntityData.m_135353_(AKuwaruSealEntity.class, EntityDataSerializers.f_244073_);

    private int life;
    @Nullable
    private LivingEntity target;

    public AKuwaruSealEntity(EntityType<? extends AKuwaruSealEntity> type, Level level)
    {
        super(type, level);
    }

    public AKuwaruSealEntity(Level level, LivingEntity target, int life)
    {
        this(AkumaEntities.A_KUWARU_SEAL.get(), level);
        this.target = target;
        this.life = life;
        // The radius is three times target.m_20205_(), but never below MIN_RADIUS. For example,
        // 0.6 gives 1.8, which is raised to 2.5, and 1.4 gives 4.2.
        this.f_19804_.m_135381_(RADIUS, Math.max(MIN_RADIUS, target.m_20205_() * 3.0F));
        this.m_7678_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 0.0F, 0.0F);
    }

    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        this.f_19804_.m_135372_(RADIUS, MIN_RADIUS);
        // -1 means no flip is running. getFlipProgress checks for this value.
        this.f_19804_.m_135372_(FLIP_START, -1L);
    }

    /** Starts the flip animation and keeps the seal alive at least long enough to finish it. */
    public void startFlip(int extraLife)
    {
        this.f_19804_.m_135381_(FLIP_START, this.m_9236_().m_46467_());
        // This can only lengthen life, never shorten it. Life 100 with extraLife 10 stays at 100,
        // and life 5 becomes 50. Calling it again resets the start time, so progress starts over
        // from 0.
        this.life = Math.max(this.life, FLIP_TICKS + extraLife);
    }

    /** Stops the flip animation, returning the seal to its resting look. */
    public void cancelFlip()
    {
        this.f_19804_.m_135381_(FLIP_START, -1L);
    }

    @Override
    public float getRadius()
    {
        return this.f_19804_.m_135370_(RADIUS);
    }

    @Override
    protected int getFormTicks()
    {
        return FORM_TICKS;
    }

    @Override
    public float getFlipProgress(float partialTicks)
    {
        long flipStart = this.f_19804_.m_135370_(FLIP_START);
        if (flipStart < 0)
        {
            return 0.0F;
        }
        // Ticks since the start, divided by FLIP_TICKS. For example, 10 ticks plus a partial 0.5
        // gives 0.2625. The clamp keeps a finished flip at 1.
        float progress = (this.m_9236_().m_46467_() - flipStart + partialTicks) / FLIP_TICKS;
        return Mth.m_14036_(progress, 0.0F, 1.0F);
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        if (!this.m_9236_().m_5776_())
        {
            return;
        }

        // client side flavor: spiraling particles that rise and narrow as the flip progresses
        float flip = this.getFlipProgress(0.0F);
        // A value of 0 also covers the case where no flip is running.
        if (flip <= 0.0F || flip >= 1.0F)
        {
            return;
        }

        float radius = this.getRadius();
        double height = flip * 4.0;
        for (int arm = 0; arm < SPIRAL_ARMS; arm++)
        {
            // The arms start a third of a turn apart. Each one makes SPIRAL_ARMS full turns, three
            // in total, over the flip.
            double angle = flip * (float) Math.PI * 2.0 * SPIRAL_ARMS + arm * (float) Math.PI * 2.0F / SPIRAL_ARMS;
            // The spiral narrows to 40% of the radius by the end, so 2.5 ends at 1.0. Meanwhile
            // the height climbs to 4.
            double distance = radius * (1.0 - flip * 0.6);
            double x = this.m_20185_() + Math.cos(angle) * distance;
            double z = this.m_20189_() + Math.sin(angle) * distance;
            this.m_9236_().m_7106_(ParticleTypes.f_123746_, x, this.m_20186_() + height, z, 0.0, 0.02, 0.0);
            this.m_9236_().m_7106_(ParticleTypes.f_123745_, x, this.m_20186_() + height * 0.5, z, 0.0, 0.04, 0.0);
        }
        // Adds an extra particle about one tick in three. It lands in a square one radius wide,
        // centred on the seal.
        if (this.f_19796_.m_188503_(3) == 0)
        {
            this.m_9236_().m_7106_(ParticleTypes.f_123755_,
                this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * radius,
                this.m_20186_() + 0.2,
                this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * radius,
                0.0, 0.05, 0.0);
        }
    }

    @Override
    protected void serverTick()
    {
        // life is decremented before the check, so life 1 removes the seal on its first server
        // tick. A seal built with the type-only constructor has a null target and is removed on
        // its first server tick.
        if (this.target == null || !this.target.m_6084_() || --this.life <= 0)
        {
            this.m_146870_();
        }
    }

    @Override
    public boolean m_142391_()
    {
        return false;
    }
}
