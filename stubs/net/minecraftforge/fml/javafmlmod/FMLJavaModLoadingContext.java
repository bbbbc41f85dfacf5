// Stand-in for Forge's FMLJavaModLoadingContext: what the mod's constructor is handed: its mod bus
// and the place to register config specs.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private final String modId;
    private final IEventBus modEventBus;
    private final List<ModConfig> configs = new ArrayList<>();

    /** Launcher: a context with a fresh mod bus. */
    public FMLJavaModLoadingContext(String modId) {
        this(modId, new EventBus());
    }

    public FMLJavaModLoadingContext(String modId, IEventBus modEventBus) {
        this.modId = modId;
        this.modEventBus = modEventBus;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    /** Launcher: the mod id this context belongs to. */
    public String getModId() {
        return modId;
    }

    /** Launcher: the configs the mod registered, to be written/read and announced with ModConfigEvent. */
    public List<ModConfig> getConfigs() {
        return Collections.unmodifiableList(configs);
    }
}
