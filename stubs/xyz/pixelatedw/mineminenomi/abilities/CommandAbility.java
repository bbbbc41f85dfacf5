// Stand-in for the host mod's CommandAbility: gives the selected command to the nearby NPCs that accept the user.
package xyz.pixelatedw.mineminenomi.abilities;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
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
	 * The goals through which the receiver's mob acts on its orders: it follows the sender (FOLLOW)
	 * or holds its place (STAY), ahead of its other goals. An order whose sender may no longer give
	 * it (the receiver's canMaintainCommand) is dropped back to IDLE.
	 */
	public static void addCommandGoals(Mob entity, ICommandReceiver receiver) {
		entity.f_21345_.m_25352_(-1, new FollowCommandGoal(entity, receiver));
		entity.f_21345_.m_25352_(-1, new StayCommandGoal(entity, receiver));
	}

	public NPCCommand getCommand() {
		return this.altModeComponent.getCurrentMode();
	}

	/** The commanded mob drops its current target so the command takes over. */
	public void sendCommand(LivingEntity commander, Mob mob) {
		mob.m_6710_(null);
	}

	/** Runs while the receiver holds the order (dropping one that can't be maintained). */
	private abstract static class CommandGoal extends Goal {
		protected final Mob mob;
		private final ICommandReceiver receiver;
		private final NPCCommand command;

		CommandGoal(Mob mob, ICommandReceiver receiver, NPCCommand command) {
			this.mob = mob;
			this.receiver = receiver;
			this.command = command;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		@Override
		public boolean m_8036_() {
			if (this.receiver.getCurrentCommand() != NPCCommand.IDLE && !this.receiver.canMaintainCommand()) {
				this.receiver.setCurrentCommand(null, NPCCommand.IDLE);
			}
			return this.receiver.getCurrentCommand() == this.command;
		}

		@Nullable
		protected LivingEntity sender() {
			return this.receiver.getLastCommandSender();
		}

		@Override
		public void m_8041_() {
			this.mob.m_21573_().m_26573_();
		}
	}

	/** Walks after the sender whenever it is more than 3 blocks away. */
	private static class FollowCommandGoal extends CommandGoal {
		FollowCommandGoal(Mob mob, ICommandReceiver receiver) {
			super(mob, receiver, NPCCommand.FOLLOW);
		}

		@Override
		public void m_8037_() {
			LivingEntity sender = this.sender();
			if (sender != null && this.mob.m_21573_().m_26571_() && this.mob.m_20280_(sender) > 9) {
				this.mob.m_21573_().m_5624_(sender, 1.0);
			}
		}
	}

	/** Keeps the mob where it stands. */
	private static class StayCommandGoal extends CommandGoal {
		StayCommandGoal(Mob mob, ICommandReceiver receiver) {
			super(mob, receiver, NPCCommand.STAY);
		}

		@Override
		public void m_8037_() {
			this.mob.m_21573_().m_26573_();
		}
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
