// Stand-in for Forge's RegistryObject: a named entry of a registry, resolved once the registry holds it.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final IForgeRegistry<?> registry;
    private volatile T value;

    private RegistryObject(ResourceLocation name, IForgeRegistry<?> registry) {
        this.name = name;
        this.registry = registry;
    }

    /** The entry "name" of the registry, looked up when first asked for. */
    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry);
    }

    /** The registered value; throws when the registry does not hold it (yet). */
    @Override
    public T get() {
        T v = resolve();
        if (v == null) throw new NullPointerException("Registry Object not present: " + name);
        return v;
    }

    public boolean isPresent() {
        return resolve() != null;
    }

    public ResourceLocation getId() {
        return name;
    }

    public ResourceKey<T> getKey() {
        @SuppressWarnings({"unchecked", "rawtypes"})
        ResourceKey<T> key = ResourceKey.m_135785_((ResourceKey) registry.getRegistryKey(), name);
        return key;
    }

    @SuppressWarnings("unchecked")
    private T resolve() {
        T v = value;
        if (v == null) {
            v = (T) registry.getValue(name);
            value = v;
        }
        return v;
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}
