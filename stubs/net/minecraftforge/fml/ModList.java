// Stand-in for Forge's ModList: the ids of the loaded mods, filled by the launcher.
package net.minecraftforge.fml;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> loaded = Collections.synchronizedSet(new LinkedHashSet<>());

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /** Launcher: records a mod as loaded. */
    public void addLoaded(String modId) {
        loaded.add(modId);
    }

    /** Launcher: the loaded mod ids in load order. */
    public Set<String> getLoaded() {
        return Collections.unmodifiableSet(loaded);
    }
}
