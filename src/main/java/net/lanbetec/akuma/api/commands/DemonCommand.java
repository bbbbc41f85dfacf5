/*
 * Holds the command state of one Mob as an ICommandReceiver. The constructor registers command
 * goals through CommandAbility. setCurrentCommand records the command, its sender and a long read
 * from the owner's m_9236_(), and the getters expose them. A sender is accepted only while
 * DemonHelper says the owner is a demon and the sender's m_20148_() equals the owner's master.
 */
package net.lanbetec.akuma.api.commands;

import javax.annotation.Nullable;

import net.lanbetec.akuma.api.demons.DemonHelper;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import xyz.pixelatedw.mineminenomi.abilities.CommandAbility;
import xyz.pixelatedw.mineminenomi.api.caps.command.ICommandReceiver;
import xyz.pixelatedw.mineminenomi.api.enums.NPCCommand;

public class DemonCommand implements ICommandReceiver
{
    private final Mob owner;
    private long lastCommandTime;
    private LivingEntity lastCommandSender;

    /**
     * Stays IDLE until setCurrentCommand is first called.
     */
    private NPCCommand currentCommand = NPCCommand.IDLE;

    public DemonCommand(Mob entity)
    {
        this.owner = entity;
        CommandAbility.addCommandGoals(entity, this);
    }

    @Override
    public boolean canReceiveCommandFrom(LivingEntity commandSender)
    {
        return DemonHelper.isDemon(this.owner) && commandSender.m_20148_().equals(DemonHelper.getMaster(this.owner));
    }

    @Override
    public void setCurrentCommand(@Nullable LivingEntity commandSender, NPCCommand command)
    {
        this.lastCommandTime = this.owner.m_9236_().m_46467_();
        this.lastCommandSender = commandSender;
        this.currentCommand = command;
    }

    public boolean canMaintainCommand()
    {
        // True only when a sender was recorded, its m_6084_() is true, and it still passes
        // canReceiveCommandFrom. If the owner stops being a demon or its master changes, the
        // command is no longer kept.
        return this.lastCommandSender != null && this.lastCommandSender.m_6084_() && this.canReceiveCommandFrom(this.lastCommandSender);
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
