// Stand-in for the host mod's ICommandReceiver: a mob that takes NPC commands from senders it accepts.
package xyz.pixelatedw.mineminenomi.api.caps.command;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.enums.NPCCommand;

public interface ICommandReceiver {
	boolean canReceiveCommandFrom(LivingEntity commandSender);

	void setCurrentCommand(@Nullable LivingEntity commandSender, NPCCommand command);

	NPCCommand getCurrentCommand();

	/** Whether the current order holds (its sender may still give it); the command goals drop it when not. */
	boolean canMaintainCommand();

	@Nullable
	LivingEntity getLastCommandSender();
}
