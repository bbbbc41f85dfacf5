// Stand-in for the host mod's MarineCommand: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.commands;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import xyz.pixelatedw.mineminenomi.abilities.CommandAbility;
import xyz.pixelatedw.mineminenomi.api.caps.command.ICommandReceiver;
import xyz.pixelatedw.mineminenomi.api.enums.NPCCommand;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

/**
 * Command receiver of a Marine mob: Marines take orders from Marine senders who have not gone
 * rogue (akuma's mixin adds World Government ranks through {@code owner}).
 */
public class MarineCommand implements ICommandReceiver {
    private final Mob owner;
    private NPCCommand currentCommand = NPCCommand.IDLE;
    @Nullable
    private LivingEntity lastCommandSender;
    private long lastCommandTime;

    public MarineCommand(Mob owner) {
        this.owner = owner;
        CommandAbility.addCommandGoals(owner, this);
    }

    @Override
    public boolean canReceiveCommandFrom(LivingEntity commandSender) {
        IEntityStats stats = EntityStatsCapability.get(commandSender).orElse(null);
        return stats != null && stats.isMarine() && !stats.isRogue();
    }

    @Override
    public void setCurrentCommand(@Nullable LivingEntity commandSender, NPCCommand command) {
        this.lastCommandTime = this.owner.m_9236_().m_46467_();
        this.lastCommandSender = commandSender;
        this.currentCommand = command;
    }

    @Override
    public NPCCommand getCurrentCommand() {
        return this.currentCommand;
    }

    public boolean canMaintainCommand() {
        return this.lastCommandSender != null && this.lastCommandSender.m_6084_() && this.canReceiveCommandFrom(this.lastCommandSender);
    }

    @Nullable
    public LivingEntity getLastCommandSender() {
        return this.lastCommandSender;
    }

    public long getLastCommandTime() {
        return this.lastCommandTime;
    }

}
