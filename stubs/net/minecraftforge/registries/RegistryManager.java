// Stand-in for Forge's RegistryManager: every registry by name, created on first request.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class RegistryManager {
    public static final RegistryManager ACTIVE = new RegistryManager();

    private final Map<ResourceLocation, ForgeRegistry<?>> registries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <V> ForgeRegistry<V> getRegistry(ResourceLocation name) {
        return (ForgeRegistry<V>) registries.computeIfAbsent(name, ForgeRegistry::new);
    }

    /** Launcher: every registry created so far, in creation order (one RegisterEvent each). */
    public synchronized Collection<ForgeRegistry<?>> getRegistries() {
        return new ArrayList<>(registries.values());
    }
}
