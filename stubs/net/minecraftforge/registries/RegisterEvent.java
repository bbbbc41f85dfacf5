// Stand-in for Forge's RegisterEvent: posted on the mod bus once per registry; each DeferredRegister
// of that registry then fills it.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registry.getRegistryKey();
    }

    public ResourceLocation getRegistryName() {
        return registry.getRegistryName();
    }

    public IForgeRegistry<?> getForgeRegistry() {
        return registry;
    }
}
