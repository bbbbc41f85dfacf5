/*
 * Gives Cipher Pol mobs, Marine vice admirals and Pacifistas the host mod's command-receiver
 * capability, backed by a WorldGovMarineCommand bound to that mob.
 */
package net.lanbetec.akuma.handlers;

import net.lanbetec.akuma.api.commands.WorldGovMarineCommand;
import net.lanbetec.akuma.entities.AbstractCipherPolEntity;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.caps.command.CommandReceiverCapability;
import xyz.pixelatedw.mineminenomi.api.caps.command.ICommandReceiver;
import xyz.pixelatedw.mineminenomi.init.ModMobs;

@Mod.EventBusSubscriber(modid = "akuma")
public class WorldGovCommandHandler {

    /**
     * Key the provider is attached under; a second attachment with the same key on one entity
     * would clash.
     */
    private static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("akuma", "world_gov_command");

    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (!(event.getObject() instanceof Mob mob)) {
            return;
        }
        // Any mob that is not a Cipher Pol subclass, a vice admiral or a Pacifista is left
        // unchanged.
        if (!(mob instanceof AbstractCipherPolEntity)
                && mob.m_6095_() != ModMobs.MARINE_VICE_ADMIRAL.get()
                && mob.m_6095_() != ModMobs.PACIFISTA.get()) {
            return;
        }
        // The receiver is created lazily on first request, and the same instance is then reused
        // for that mob.
        LazyOptional<ICommandReceiver> lazy = LazyOptional.of(() -> new WorldGovMarineCommand(mob));
        event.addCapability(ID, new ICapabilityProvider() {
            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                // Returns the receiver only when the requested capability is
                // CommandReceiverCapability.INSTANCE, and empty for anything else. The side
                // argument is ignored.
                return CommandReceiverCapability.INSTANCE.orEmpty(cap, lazy);
            }
        });
    }
}
