// Stand-in for Minecraft's SynchedEntityData: only the members that akuma calls.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.entity.Entity;

/**
 * An entity's synced values by id. Values set since the last pack are dirty; the start packs them
 * on the server side and assigns them to the client's copy of the entity.
 */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, DataItem<?>> items = new LinkedHashMap<>();
    private boolean dirty;

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** a new accessor for the class; ids continue after those of its superclasses */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> type, EntityDataSerializer<T> serializer) {
        int id;
        if (ID_COUNTS.containsKey(type)) {
            id = ID_COUNTS.get(type) + 1;
        } else {
            int last = -1;
            for (Class<?> c = type.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (ID_COUNTS.containsKey(c)) {
                    last = ID_COUNTS.get(c);
                    break;
                }
            }
            id = last + 1;
        }
        ID_COUNTS.put(type, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    /** defines the value with its starting value */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key.id()))
            throw new IllegalArgumentException("Duplicate id value for " + key.id());
        items.put(key.id(), new DataItem<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> item(EntityDataAccessor<T> key) {
        DataItem<T> item = (DataItem<T>) items.get(key.id());
        if (item == null) throw new IllegalArgumentException("Unknown data id " + key.id() + " for " + entity);
        return item;
    }

    public <T> T m_135370_(EntityDataAccessor<T> key) { return item(key).value; }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        DataItem<T> item = item(key);
        if (!Objects.equals(item.value, value)) {
            item.value = value;
            item.dirty = true;
            dirty = true;
        }
    }

    public boolean isDirty() { return dirty; }

    /** copies of the values set since the last pack (null when none) */
    public List<DataValue<?>> packDirty() {
        if (!dirty) return null;
        List<DataValue<?>> out = new ArrayList<>();
        for (DataItem<?> item : items.values()) {
            if (item.dirty) {
                item.dirty = false;
                out.add(item.pack());
            }
        }
        dirty = false;
        return out;
    }

    /** copies of every value */
    public List<DataValue<?>> packAll() {
        List<DataValue<?>> out = new ArrayList<>();
        for (DataItem<?> item : items.values()) out.add(item.pack());
        return out;
    }

    /** takes the values (on the client's copy) */
    @SuppressWarnings("unchecked")
    public void assignValues(List<DataValue<?>> values) {
        for (DataValue<?> v : values) {
            DataItem<Object> item = (DataItem<Object>) items.get(v.id());
            if (item != null) item.value = v.value();
        }
    }

    private static class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        T value;
        boolean dirty;

        DataItem(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.value = value;
        }

        DataValue<T> pack() { return new DataValue<>(accessor.id(), accessor.serializer(), accessor.serializer().copy(value)); }
    }

    public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value) {}
}
