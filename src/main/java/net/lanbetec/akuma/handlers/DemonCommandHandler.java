/*
 * Lets players steer demons they master with a CommandAbility. Each PathfinderMob that
 * hasOtherReceiver does not exclude gets a DemonCommand receiver capability when it is created.
 * After a server player uses a CommandAbility, up to LIMIT of their demons within RANGE, nearest
 * first, are given that command through the receiver, but only if the receiver accepts the player.
 * Mobs that were excluded have no DemonCommand attached, so if they have no receiver at all they
 * are skipped.
 */
package net.lanbetec.akuma.handlers;

import java.util.Comparator;

import net.lanbetec.akuma.api.commands.DemonCommand;
import net.lanbetec.akuma.api.demons.DemonHelper;
import net.lanbetec.akuma.entities.AbstractCipherPolEntity;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.abilities.CommandAbility;
import xyz.pixelatedw.mineminenomi.api.caps.command.CommandReceiverCapability;
import xyz.pixelatedw.mineminenomi.api.caps.command.ICommandReceiver;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityUseEvent;
import xyz.pixelatedw.mineminenomi.init.ModMobs;

@Mod.EventBusSubscriber(modid = "akuma")
public class DemonCommandHandler
{
   /**
    * Key for the attached capability; it must not clash with another provider attached to the same
    * entity.
    */
   private static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("akuma", "demon_command");
   private static final double RANGE = 20.0D;
   private static final int LIMIT = 20;

   @SubscribeEvent
   public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event)
   {
      if (!(event.getObject() instanceof PathfinderMob mob))
      {
         return;
      }

      if (hasOtherReceiver(mob))
      {
         return;
      }

      // Creates the DemonCommand only when the capability is first resolved, then reuses it for
      // that mob.
      LazyOptional<ICommandReceiver> lazy = LazyOptional.of(() -> new DemonCommand(mob));

      event.addCapability(ID, new ICapabilityProvider()
      {
         @Override
         public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side)
         {
            // Hands out the receiver only for CommandReceiverCapability and returns empty for any
            // other capability.
            return CommandReceiverCapability.INSTANCE.orEmpty(cap, lazy);
         }
      });
   }

   private static boolean hasOtherReceiver(Mob mob)
   {
      // Returns true for these mobs, so attachCapabilities adds no DemonCommand to them.
      if (mob instanceof TamableAnimal || mob instanceof AbstractCipherPolEntity)
      {
         return true;
      }

      EntityType<?> type = mob.m_6095_();

      return type == ModMobs.MARINE_GRUNT.get()
            || type == ModMobs.MARINE_BRUTE.get()
            || type == ModMobs.MARINE_SNIPER.get()
            || type == ModMobs.MARINE_CAPTAIN.get()
            || type == ModMobs.DOPPELMAN.get()
            || type == ModMobs.NIGHTMARE_SOLDIER.get()
            || type == ModMobs.BLACK_KNIGHT.get()
            || type == ModMobs.MARINE_VICE_ADMIRAL.get()
            || type == ModMobs.PACIFISTA.get();
   }

   @SubscribeEvent
   public static void onAbilityUse(AbilityUseEvent.Post event)
   {
      if (!(event.getEntity() instanceof ServerPlayer player))
      {
         return;
      }
      if (!(event.getAbility() instanceof CommandAbility ability))
      {
         return;
      }

      // Searches the box from m_20191_ widened by m_82400_(RANGE), keeping only demons whose
      // master equals this player's UUID; calling equals on the player's UUID means a null master
      // simply fails the match.
      player.m_9236_().m_6443_(Mob.class, player.m_20191_().m_82400_(RANGE),
               mob -> DemonHelper.isDemon(mob) && player.m_20148_().equals(DemonHelper.getMaster(mob)))
            .stream()
            .sorted(Comparator.comparingDouble(player::m_20280_))
            .limit(LIMIT)
            .forEach(mob -> CommandReceiverCapability.get(mob).ifPresent(receiver ->
            {
               // A receiver that refuses the player gets neither setCurrentCommand nor
               // sendCommand, so the two calls always run together.
               if (receiver.canReceiveCommandFrom(player))
               {
                  receiver.setCurrentCommand(player, ability.getCommand());
                  ability.sendCommand(player, mob);
               }
            }));
   }
}
