// Stand-in for Forge's DeferredRegister: entries of one mod for one registry, created from their
// suppliers and registered when the RegisterEvent of that registry is posted on the mod bus.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private final List<RegistryObject<T>> entryList = new ArrayList<>();
    private boolean registered;
    private boolean attached;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    /** For a registry known by name, e.g. "mineminenomi:abilities" or "minecraft:creative_mode_tab". */
    public static <B> DeferredRegister<B> create(ResourceLocation registryName, String modid) {
        // Naming a registry here makes RegistryManager create an empty one if none exists yet, and
        // that registry then gets its own RegisterEvent. Forge's DeferredRegister instead keeps
        // only the registry's key, and its entries are filled in only once some mod has created
        // that registry.
        return new DeferredRegister<>(RegistryManager.ACTIVE.<B>getRegistry(registryName), modid);
    }

    @SuppressWarnings("unchecked")
    public synchronized <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (registered) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        ResourceLocation id = new ResourceLocation(modid, name);
        for (RegistryObject<T> existing : entryList) {
            if (existing.getId().equals(id)) throw new IllegalArgumentException("Duplicate registration " + name);
        }
        RegistryObject<I> ro = RegistryObject.create(id, registry);
        entries.put((RegistryObject<T>) ro, supplier);
        entryList.add((RegistryObject<T>) ro);
        return ro;
    }

    /** Attaches the RegisterEvent listener to the mod bus. */
    public void register(IEventBus bus) {
        if (attached) throw new IllegalStateException("This DeferredRegister is already attached to a bus");
        attached = true;
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::addEntries);
    }

    public Collection<RegistryObject<T>> getEntries() {
        return Collections.unmodifiableList(entryList);
    }

    private synchronized void addEntries(RegisterEvent event) {
        if (!event.getRegistryName().equals(registry.getRegistryName())) return;
        registered = true;
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            T value = e.getValue().get();
            if (value == null) throw new NullPointerException("Supplier for " + e.getKey().getId() + " returned null");
            registry.register(e.getKey().getId(), value);
        }
    }
}
