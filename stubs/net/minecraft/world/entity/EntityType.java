// Stand-in for Minecraft's EntityType: only the members that akuma calls.
package net.minecraft.world.entity;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A kind of entity: how to make one, its category and its size. */
public class EntityType<T extends Entity> {
    /** lightning bolt */
    public static final EntityType<LightningBolt> f_20465_ =
            Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F).m_20712_("minecraft:lightning_bolt");

    /** player (players are made by the server, not by the factory) */
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ =
            Builder.<net.minecraft.world.entity.player.Player>m_20704_((t, l) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("minecraft:player");
    /** item */
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ =
            Builder.<net.minecraft.world.entity.item.ItemEntity>m_20704_(net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("minecraft:item");

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final String id;
    private final int trackingRange, updateInterval;
    private final boolean velocityUpdates;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune, String id,
            int trackingRange, int updateInterval, boolean velocityUpdates) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.id = id;
        this.trackingRange = trackingRange;
        this.updateInterval = updateInterval;
        this.velocityUpdates = velocityUpdates;
    }

    /** a new entity of this type in the level (not yet added to it) */
    @Nullable
    public T m_20615_(Level level) { return factory.m_20721_(this, level); }

    /** spawn: make, place at the block, finish the mob's spawn and add it */
    @Nullable
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        return m_20592_(level, null, null, pos, reason, false, false);
    }

    /** spawn, optionally from an item used by a player */
    @Nullable
    public T m_20592_(ServerLevel level, @Nullable ItemStack stack, @Nullable Player player, BlockPos pos, MobSpawnType reason,
            boolean alignPosition, boolean invertY) {
        return m_262455_(level, null, null, pos, reason, alignPosition, invertY);
    }

    /** spawn with optional saved data and a hook run on the entity before it is added */
    @Nullable
    public T m_262455_(ServerLevel level, @Nullable CompoundTag tag, @Nullable Consumer<T> beforeAdd, BlockPos pos, MobSpawnType reason,
            boolean alignPosition, boolean invertY) {
        T entity = m_20615_(level);
        if (entity == null) return null;
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + (alignPosition ? 1 : 0), pos.m_123343_() + 0.5,
                level.m_213780_().m_188501_() * 360.0F, 0.0F);
        if (entity instanceof Mob mob) mob.m_6518_(level, level.m_6436_(mob.m_20183_()), reason, null, tag);
        if (tag != null) entity.m_20258_(tag);
        if (beforeAdd != null) beforeAdd.accept(entity);
        return level.m_7967_(entity) ? entity : null;
    }

    /** the attributes living entities of this type start with (the start hands over EntityAttributeCreationEvent's) */
    public void setDefaultAttributes(net.minecraft.world.entity.ai.attributes.AttributeSupplier supplier) {
        net.minecraft.world.entity.ai.attributes.DefaultAttributes.put(this, supplier);
    }

    public EntityDimensions m_20680_() { return dimensions; }
    /** the id given to the builder */
    public String id() { return id; }
    /** translation key, entity.namespace.path */
    public String m_20675_() {
        String full = id.contains(":") ? id : "minecraft:" + id;
        return "entity." + full.replace(':', '.');
    }
    public Component m_20676_() { return Component.m_237115_(m_20675_()); }

    @Override
    public String toString() { return "EntityType[" + id + "]"; }

    /**
     * Makes an entity of the type in a level (the entity classes' (EntityType, Level) constructors).
     * The type parameter is raw on purpose: the mod passes X::new for entity classes with several
     * constructors and no type witness, which only infers with a raw parameter here.
     */
    @FunctionalInterface
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {
        /** player (players are made by the server, not by the factory) */
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ =
            Builder.<net.minecraft.world.entity.player.Player>m_20704_((t, l) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("minecraft:player");
    /** item */
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ =
            Builder.<net.minecraft.world.entity.item.ItemEntity>m_20704_(net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("minecraft:item");

    private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private boolean fireImmune;
        private int trackingRange = 5, updateInterval = 3;
        private boolean velocityUpdates = true;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        /** fire immune */
        public Builder<T> m_20719_() {
            this.fireImmune = true;
            return this;
        }

        public Builder<T> setTrackingRange(int range) { this.trackingRange = range; return this; }
        public Builder<T> setUpdateInterval(int interval) { this.updateInterval = interval; return this; }
        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) { this.velocityUpdates = value; return this; }

        /** build with the id */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, dimensions, fireImmune, id, trackingRange, updateInterval, velocityUpdates);
        }
    }
}
