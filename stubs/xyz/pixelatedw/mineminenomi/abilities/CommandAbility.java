// Stand-in for the host mod's CommandAbility: gives the selected command to the nearby NPCs that accept the user.
package xyz.pixelatedw.mineminenomi.abilities;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.caps.command.CommandReceiverCapability;
import xyz.pixelatedw.mineminenomi.api.caps.command.ICommandReceiver;
import xyz.pixelatedw.mineminenomi.api.enums.NPCCommand;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

public class CommandAbility extends Ability {
	private static final double RANGE = 20;

	public static final RegistryObject<AbilityCore<CommandAbility>> INSTANCE = HostAbilities.register("command", "Command",
			new AbilityCore.Builder<>("command", "Command", AbilityCategory.FACTION, CommandAbility::new).setUnlockCheck(CommandAbility::canUnlock));

	private final AltModeComponent<NPCCommand> altModeComponent = new AltModeComponent<>(this, NPCCommand.class, NPCCommand.IDLE);

	public CommandAbility(AbilityCore<CommandAbility> core) {
		super(core);
		this.addComponents(this.altModeComponent);
		this.addUseEvent((entity, ability) -> this.commandNearby(entity));
	}

	/** Marines may command. */
	public static boolean canUnlock(LivingEntity entity) {
		return EntityStatsCapability.get(entity).map(IEntityStats::isMarine).orElse(false);
	}

	/**
	 * The host lets the receiver's mob follow its commands through extra goals; this stand-in
	 * adds none, so a command is only recorded by the receiver.
	 */
	public static void addCommandGoals(Mob entity, ICommandReceiver receiver) {
	}

	public NPCCommand getCommand() {
		return this.altModeComponent.getCurrentMode();
	}

	/** The commanded mob drops its current target so the command takes over. */
	public void sendCommand(LivingEntity commander, Mob mob) {
		mob.m_6710_(null);
	}

	private void commandNearby(LivingEntity entity) {
		if (entity.m_9236_().m_5776_()) {
			return;
		}
		for (Mob mob : entity.m_9236_().m_6443_(Mob.class, entity.m_20191_().m_82400_(RANGE), mob -> mob != entity)) {
			CommandReceiverCapability.get(mob).ifPresent(receiver -> {
				if (receiver.canReceiveCommandFrom(entity)) {
					receiver.setCurrentCommand(entity, this.getCommand());
					this.sendCommand(entity, mob);
				}
			});
		}
	}
}
