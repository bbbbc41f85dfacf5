/*
 * Holds the command state of one marine Mob. Acceptance is delegated to
 * WorldGovCommands.canCommand, so the rank rules live in one place. The constructor registers
 * command goals through CommandAbility before any command is set.
 */
package net.lanbetec.akuma.api.commands;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import xyz.pixelatedw.mineminenomi.abilities.CommandAbility;
import xyz.pixelatedw.mineminenomi.api.caps.command.ICommandReceiver;
import xyz.pixelatedw.mineminenomi.api.enums.NPCCommand;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

public class WorldGovMarineCommand implements ICommandReceiver
{
    private final Mob owner;
    private long lastCommandTime;
    private LivingEntity lastCommandSender;

    private NPCCommand currentCommand = NPCCommand.IDLE;

    public WorldGovMarineCommand(Mob entity)
    {
        this.owner = entity;
        CommandAbility.addCommandGoals(entity, this);
    }

    @Override
    public boolean canReceiveCommandFrom(LivingEntity commandSender)
    {
        return WorldGovCommands.canCommand(this.owner, commandSender);
    }

    @Override
    public void setCurrentCommand(@Nullable LivingEntity commandSender, NPCCommand command)
    {
        // Records a long read from the owner's m_9236_(), which getLastCommandTime returns. A null
        // sender is allowed.
        this.lastCommandTime = this.owner.m_9236_().m_46467_();
        this.lastCommandSender = commandSender;
        this.currentCommand = command;
    }

    /**
     * Unlike the demon version, a missing sender, or one whose m_6084_() is false, keeps the
     * command. Only a recorded sender whose stats report rogue ends it. A sender without the stats
     * capability counts as not rogue.
     */
    public boolean canMaintainCommand()
    {
        if (this.lastCommandSender == null || !this.lastCommandSender.m_6084_()) {
            return true;
        }
        return !EntityStatsCapability.get(this.lastCommandSender)
                .map(IEntityStats::isRogue)
                .orElse(false);
    }

    @Override
    public NPCCommand getCurrentCommand()
    {
        return this.currentCommand;
    }

    @Nullable
    public LivingEntity getLastCommandSender()
    {
        return this.lastCommandSender;
    }

    public long getLastCommandTime()
    {
        return this.lastCommandTime;
    }

}
