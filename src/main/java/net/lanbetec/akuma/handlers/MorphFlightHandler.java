/*
 * Runs on the server at the end of each player tick. It first spills Omen Storage if it still
 * holds items after the Akuma fruit is gone. It then checks two flight abilities in turn against
 * the morphs that allow each one. land decides whether an ability is flying by saving the
 * ability's state into a fresh tag and reading its isFlying key. Death spills the storage through
 * a separate event.
 */
package net.lanbetec.akuma.handlers;

import net.lanbetec.akuma.abilities.akuma.AkumaFlightAbility;
import net.lanbetec.akuma.abilities.akuma.storage.OmenStorageInventory;
import net.lanbetec.akuma.abilities.itsumade.ItsumadeFlightAbility;
import net.lanbetec.akuma.init.AkumaFruits;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.abilities.PropelledFlightAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;

/**
 * Forces flight off once a player no longer has the morph that allows it. Each flight ability is
 * checked on its own. Omen Storage spills its contents when its user dies or no longer has the
 * Akuma fruit.
 */
@Mod.EventBusSubscriber(modid = "akuma")
public class MorphFlightHandler {

   @SubscribeEvent
   public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
      // Both checks are needed because the tick event fires in two phases and on both logical
      // sides; this keeps one pass per tick on the server.
      if (event.phase != TickEvent.Phase.END || event.side != LogicalSide.SERVER) {
         return;
      }

      Player player = event.player;
      // hasStoredItems gates the drop, so dropAll is called only while something is stored and the
      // fruit is missing.
      if (OmenStorageInventory.hasStoredItems(player) && !DevilFruitCapability.hasDevilFruit(player, AkumaFruits.AKUMA_NO_MI)) {
         OmenStorageInventory.dropAll(player);
      }

      // Any one of the three Akuma morphs is enough to keep Akuma flight.
      boolean akumaMorphed = AkumaMorphs.AKUMA_IMP.get().isActive(player)
            || AkumaMorphs.AKUMA_DEMON.get().isActive(player)
            || AkumaMorphs.AKUMA_DEVIL.get().isActive(player);
      if (!akumaMorphed) {
         // If the lookup yields null, the cast lets it through and land returns early.
         land(player, (PropelledFlightAbility) AbilityCapability.getEquippedAbility(player, (AbilityCore) AkumaFlightAbility.INSTANCE.get()));
      }

      if (!AkumaMorphs.ITSUMADE_FLY.get().isActive(player)) {
         land(player, (PropelledFlightAbility) AbilityCapability.getEquippedAbility(player, (AbilityCore) ItsumadeFlightAbility.INSTANCE.get()));
      }
   }

   @SubscribeEvent
   public static void onDeath(LivingDeathEvent event) {
      if (event.getEntity() instanceof Player player) {
         // Unlike the tick path, this calls dropAll without checking hasStoredItems or the fruit
         // first.
         OmenStorageInventory.dropAll(player);
      }
   }

   private static void land(Player player, PropelledFlightAbility flight) {
      if (flight == null) {
         return;
      }
      // The flying state is read back from a new tag that saveAdditional fills, under the isFlying
      // key.
      CompoundTag state = new CompoundTag();
      flight.saveAdditional(state);
      if (state.m_128471_("isFlying")) {
         // Flight is disabled only while the flag is set, so a grounded player is left alone on
         // every later tick.
         flight.disableFlight(player);
      }
   }
}
