/*
 * Keeps covenant data in step with players: on login it updates a member's stored name and
 * refreshes covenant state, and on respawn it refreshes again. When a member dies, their online,
 * living master takes damage set by the pact's level. The handler also registers the two covenant
 * commands.
 */
package net.lanbetec.akuma.handlers;

import net.lanbetec.akuma.api.covenants.CovenantHelper;
import net.lanbetec.akuma.commands.CovenantRemovalCommand;
import net.lanbetec.akuma.commands.DelPortalCommand;
import net.lanbetec.akuma.data.world.CovenantsWorldData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "akuma")
public class CovenantHandler
{
   @SubscribeEvent
   public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event)
   {
      if (event.getEntity() instanceof ServerPlayer player)
      {
         CovenantsWorldData data = CovenantsWorldData.get(player.f_8924_);

         // Only existing members get their name updated, so logging in never creates a member
         // record.
         if (data.getMember(player.m_20148_()) != null)
         {
            data.setName(player.m_20148_(), player.m_36316_().getName());
         }

         // Runs for every server player on login, whether or not they are a member.
         CovenantHelper.refresh(player);
      }
   }

   @SubscribeEvent
   public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event)
   {
      if (event.getEntity() instanceof ServerPlayer player)
      {
         CovenantHelper.refresh(player);
      }
   }

   @SubscribeEvent
   public static void onDeath(LivingDeathEvent event)
   {
      if (event.getEntity() instanceof ServerPlayer member)
      {
         CovenantsWorldData.Member pact = CovenantsWorldData.get(member.f_8924_).getMember(member.m_20148_());

         // Players with no pact record are skipped, so their death has no effect on any master.
         if (pact == null)
         {
            return;
         }

         // The master is looked up by UUID among online players only; an offline master gets null
         // and takes no damage.
         ServerPlayer master = member.f_8924_.m_6846_().m_11259_(pact.master());

         if (master != null && master.m_6084_())
         {
            // The source comes from CovenantHelper.brokenPact and the amount from the pact level's
            // getDeathDamage.
            master.m_6469_(CovenantHelper.brokenPact(master), pact.level().getDeathDamage());
         }
      }
   }

   @SubscribeEvent
   public static void onRegisterCommands(RegisterCommandsEvent event)
   {
      CovenantRemovalCommand.register(event.getDispatcher());
      DelPortalCommand.register(event.getDispatcher());
   }
}
