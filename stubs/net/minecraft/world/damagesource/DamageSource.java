// Stand-in for Minecraft's DamageSource: only the members that akuma calls.
package net.minecraft.world.damagesource;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

/** A hit: its damage type, the entity that dealt it directly and the one that caused it. */
public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) { this(type, entity, entity); }

    public DamageSource(Holder<DamageType> type) { this(type, null, null); }

    /** the entity that caused the hit (the shooter of a projectile) */
    @Nullable
    public Entity m_7639_() { return causingEntity; }
    /** the entity that hit directly (the projectile itself) */
    @Nullable
    public Entity m_7640_() { return directEntity; }
    public Holder<DamageType> m_269150_() { return type; }
    public String m_19385_() { return type.value().msgId(); }

    /** is the type the given one */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type instanceof Holder.Reference<DamageType> ref && ref.key().equals(key);
    }

    /** is the type in the tag */
    public boolean m_269533_(TagKey<DamageType> tag) {
        Set<ResourceKey<DamageType>> members = DamageTypes.TAGS.get(tag);
        return members != null && type instanceof Holder.Reference<DamageType> ref && members.contains(ref.key());
    }

    @Override
    public String toString() { return "DamageSource (" + m_19385_() + ")"; }
}
