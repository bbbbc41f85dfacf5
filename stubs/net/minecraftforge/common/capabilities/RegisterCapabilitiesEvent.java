// Stand-in for Forge's RegisterCapabilitiesEvent: posted on the mod bus while capability types are
// registered (capabilities here exist from CapabilityManager.get on, so nothing is collected).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
}
