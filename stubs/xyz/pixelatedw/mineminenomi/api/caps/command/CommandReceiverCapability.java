// Stand-in for the host mod's CommandReceiverCapability: the Forge capability under which mobs expose their ICommandReceiver.
package xyz.pixelatedw.mineminenomi.api.caps.command;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.util.LazyOptional;

public class CommandReceiverCapability {
	public static final Capability<ICommandReceiver> INSTANCE = CapabilityManager.get(new CapabilityToken<>() {});

	/** The receiver attached to this entity (through AttachCapabilitiesEvent providers), if any. */
	public static LazyOptional<ICommandReceiver> get(Entity entity) {
		return entity.getCapability(INSTANCE);
	}
}
