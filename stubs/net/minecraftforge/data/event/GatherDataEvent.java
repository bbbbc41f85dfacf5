// Stand-in for Forge's GatherDataEvent: posted on the mod bus when data generators run (never, in this game).
package net.minecraftforge.data.event;

import net.minecraftforge.eventbus.api.Event;

public class GatherDataEvent extends Event {
}
