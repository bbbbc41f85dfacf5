// Stand-in for the host mod's TornadoEntity: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/**
 * A tornado of its owner: a size (blocks high), a spin speed and a life (ticks), after which it is
 * gone. It only stands and turns; whoever summoned it moves it and deals its damage.
 */
public class TornadoEntity extends Entity {
    public static final EntityType<TornadoEntity> TYPE = EntityType.Builder.<TornadoEntity>m_20704_(TornadoEntity::new, MobCategory.MISC)
            .m_20699_(1.0F, 1.0F).m_20712_("mineminenomi:tornado");

    @Nullable
    private LivingEntity owner;
    private int maxLife = 100;
    private float size = 1.0F;
    private float speed = 1.0F;

    public TornadoEntity(EntityType<? extends TornadoEntity> type, Level level) {
        super(type, level);
    }

    public TornadoEntity(Level level, LivingEntity owner) {
        this(TYPE, level);
        this.owner = owner;
        this.m_6034_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
    }

    @Nullable
    public LivingEntity getOwner() {
        return this.owner;
    }

    public void setMaxLife(int maxLife) {
        this.maxLife = maxLife;
    }

    public int getMaxLife() {
        return this.maxLife;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getSize() {
        return this.size;
    }

    /** Degrees the tornado turns each tick (negative turns the other way). */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return this.speed;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.m_146922_(this.m_146908_() + this.speed);
        if (this.f_19797_ >= this.maxLife)
            this.m_146870_();
    }

    @Override
    protected void m_7378_(CompoundTag nbt) {
        this.maxLife = nbt.m_128451_("maxLife");
        this.size = nbt.m_128457_("size");
        this.speed = nbt.m_128457_("speed");
    }

    @Override
    protected void m_7380_(CompoundTag nbt) {
        nbt.m_128405_("maxLife", this.maxLife);
        nbt.m_128350_("size", this.size);
        nbt.m_128350_("speed", this.speed);
    }
}
