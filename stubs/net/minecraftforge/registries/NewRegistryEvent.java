// Stand-in for Forge's NewRegistryEvent: posted on the mod bus before the registries fill.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class NewRegistryEvent extends Event {
}
