/*
 * A short-lived mark that hovers over a living target. The owner-and-target constructor stores the
 * target's id and places the mark over it. Each server tick then either removes the mark, once it
 * is older than DURATION or its target is null or fails m_6084_, or moves it back over the target.
 * The id also travels in the spawn data so the client can resolve the target. Size depends on age
 * alone, fading in and out.
 */
package net.lanbetec.akuma.entities.projectiles.akuma;

import javax.annotation.Nullable;

import net.lanbetec.akuma.init.AkumaProjectiles;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.entities.IFlexibleSizeProjectile;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class TzitzimitlSlashMarkEntity extends NuProjectileEntity implements IFlexibleSizeProjectile {
   public static final int DURATION = 40;
   private static final float SIZE = 0.75F;
   private static final int FADE_TICKS = 6;
   private static final double HEIGHT_ABOVE = 1.2D;
   /**
    * -1 means no target, so getTarget returns null; a mark built with the type-only constructor is
    * removed on its first server tick unless readSpawnData has supplied an id.
    */
   private int targetId = -1;

   public TzitzimitlSlashMarkEntity(EntityType<? extends TzitzimitlSlashMarkEntity> type, Level world) {
      super(type, world);
   }

   public TzitzimitlSlashMarkEntity(Level world, LivingEntity owner, LivingEntity target) {
      super(AkumaProjectiles.TZITZIMITL_SLASH_MARK.get(), world, owner);
      this.setPassThroughEntities();
      this.setPassThroughBlocks();
      this.m_20242_(true);
      this.targetId = target.m_19879_();
      // Placing the mark here, before any tick runs, puts it over the target from the moment it is
      // created.
      this.follow(target);
   }

   public void m_8119_() {
      Entity target = this.getTarget();
      if (!this.m_9236_().m_5776_()) {
         // Only the server removes or moves the mark.
         if (this.f_19797_ > DURATION || target == null || !target.m_6084_()) {
            this.m_146870_();
            return;
         }
         this.follow(target);
      }
   }

   // Hovers above the target's head, facing the same way as the owner
   private void follow(Entity target) {
      // A target 1.8 tall and 0.6 wide standing at y = 64 puts the mark at 64 + 1.8 + 1.2 + 0.3 =
      // 67.3, centred on the target's x and z.
      this.m_6034_(target.m_20185_(), target.m_20186_() + (double)target.m_20206_() + HEIGHT_ABOVE + (double)target.m_20205_() * 0.5D, target.m_20189_());
      // Without an owner the yaw is left as it was, and only the pitch is set below.
      if (this.getOwner() != null) {
         this.m_146922_(this.getOwner().m_146908_());
         this.f_19859_ = this.m_146908_();
      }

      this.m_146926_(0.0F);
   }

   @Nullable
   private Entity getTarget() {
      // The id is resolved through the level on every call, so a target no longer found there
      // reads as null from then on.
      return this.targetId == -1 ? null : this.m_9236_().m_6815_(this.targetId);
   }

   // Grows in over the first ticks and shrinks out over the last ticks of its life
   public float getSize() {
      // Tick 3 gives 0.75 * 0.5 = 0.375, tick 20
      // gives 0.75, tick 37 gives 0.375, and age 40 or more gives 0.
      float grow = Mth.m_14036_((float)this.f_19797_ / FADE_TICKS, 0.0F, 1.0F);
      float shrink = Mth.m_14036_((float)(DURATION - this.f_19797_) / FADE_TICKS, 0.0F, 1.0F);
      return SIZE * Math.min(grow, shrink);
   }

   public void setSize(float size) {
   }

   public void writeSpawnData(FriendlyByteBuf buffer) {
      super.writeSpawnData(buffer);
      // The id is written after the parent's data, and readSpawnData reads it at the same point,
      // so the two methods must stay in step.
      buffer.writeInt(this.targetId);
   }

   public void readSpawnData(FriendlyByteBuf buffer) {
      super.readSpawnData(buffer);
      this.targetId = buffer.readInt();
   }

   public boolean m_6783_(double distance) {
      return distance < 16384.0D;
   }
}
