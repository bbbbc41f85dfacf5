/*
 * Makes an owner-bound projectile that passes through entities and blocks and grows from size 1 to
 * MAX_SIZE over its first GROW_TICKS ticks. The entity is discarded past MAX_AGE or when its owner
 * is gone. A static set shared by all instances records owner ids: readSpawnData adds the owner's
 * id, and onRemovedFromWorld removes it. hasActiveHalo lets other code ask whether an entity
 * currently has an entry.
 */
package net.lanbetec.akuma.entities.projectiles.akuma;

import java.util.HashSet;
import java.util.Set;

import net.lanbetec.akuma.init.AkumaProjectiles;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.entities.IFlexibleSizeProjectile;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class TzitzimitlHaloEntity extends NuProjectileEntity implements IFlexibleSizeProjectile
{
   public static final float MAX_SIZE = 12.0F;
   public static final int GROW_TICKS = 40;
   private static final int MAX_AGE = 400;
   // Entity ids of owners that currently have a halo loaded on the client
   private static final Set<Integer> CLIENT_HALO_OWNERS = new HashSet<>();
   /**
    * Stays -1 when no owner was known at spawn read; onRemovedFromWorld then skips removal.
    */
   private int ownerId = -1;

   public TzitzimitlHaloEntity(EntityType<? extends TzitzimitlHaloEntity> type, Level world)
   {
      super(type, world);
   }

   public TzitzimitlHaloEntity(Level world, LivingEntity owner)
   {
      super(AkumaProjectiles.TZITZIMITL_HALO.get(), world, owner);

      this.setPassThroughEntities();
      this.setPassThroughBlocks();
      this.m_20242_(true);
   }

   @Override
   public void m_8119_()
   {
      if (!this.m_9236_().m_5776_())
      {
         // Discards after MAX_AGE ticks, or once the owner is null or fails m_6084_(). This only runs
         // when m_5776_() is false.
         if (this.f_19797_ > MAX_AGE || this.getOwner() == null || !this.getOwner().m_6084_())
         {
            this.m_146870_();
         }
      }
   }

   public float getGrowth()
   {
      // Divides f_19797_ by GROW_TICKS and passes the ratio with bounds 0 and 1, so at f_19797_ =
      // 20 growth is 0.5 and from 40 on it stays 1.
      return Mth.m_14036_((float) this.f_19797_ / GROW_TICKS, 0F, 1F);
   }

   @Override
   public float getSize()
   {
      // Interpolates from 1.0 toward MAX_SIZE by getGrowth(); growth 0.5 gives 1 + 0.5 × 11 = 6.5.
      return Mth.m_14179_(this.getGrowth(), 1.0F, MAX_SIZE);
   }

   /**
    * Left empty, so the size comes only from the age-based getSize and any value passed here is
    * ignored.
    */
   @Override
   public void setSize(float v)
   {
   }

   @Override
   public void readSpawnData(FriendlyByteBuf buffer)
   {
      super.readSpawnData(buffer);

      // With no owner resolved at this point, ownerId stays -1 and nothing is added to the shared
      // set.
      if (this.getOwner() != null)
      {
         this.ownerId = this.getOwner().m_19879_();
         CLIENT_HALO_OWNERS.add(this.ownerId);
      }
   }

   @Override
   public void onRemovedFromWorld()
   {
      super.onRemovedFromWorld();

      // Removal runs only when m_5776_() is true, the same side on which readSpawnData fills the
      // set.
      if (this.m_9236_().m_5776_())
      {
         if (this.ownerId != -1)
         {
            CLIENT_HALO_OWNERS.remove(this.ownerId);
         }
      }
   }

   public static boolean hasActiveHalo(Entity entity)
   {
      // Looks up by the m_19879_ id, matching the key stored in readSpawnData.
      return CLIENT_HALO_OWNERS.contains(entity.m_19879_());
   }

   @Override
   public boolean m_6783_(double distance)
   {
      // Compares against 256 squared (65536), so the argument is treated as a squared distance.
      return distance < 256.0D * 256.0D;
   }
}
