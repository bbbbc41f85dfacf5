// Stand-in for the optional mod akumalib's Awakenings: keeps the abilities that mods mark as awakenings of a fruit.
package com.inovactio.akumalib.api.abilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.registries.RegistryObject;

public class Awakenings {
    private static final List<String> MARKED = new ArrayList<>();

    /** marks the abilities as awakenings; one marked again stays once */
    public static void mark(RegistryObject<?>[] abilities) {
        for (RegistryObject<?> ability : abilities) {
            if (!MARKED.contains(ability.getId().toString())) MARKED.add(ability.getId().toString());
        }
    }

    /** the marked abilities' ids, in the order they were marked */
    public static List<String> marked() {
        return Collections.unmodifiableList(MARKED);
    }
}
