// Stand-in for the host mod's AbilitySet: a set of ability registry entries forming a group.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.LinkedHashSet;

import net.minecraftforge.registries.RegistryObject;

public class AbilitySet extends LinkedHashSet<RegistryObject<? extends AbilityCore<?>>> {
}
