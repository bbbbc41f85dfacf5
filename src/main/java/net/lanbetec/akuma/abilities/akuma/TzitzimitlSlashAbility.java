/*
 * Implements a charged dash-slash for the Akuma devil morph. A first use starts a charge: the user
 * is rooted, their yaw is held near where it started, and red particles gather in front of them.
 * When the charge completes on the server, the ability plans a teleport up to 30 blocks ahead and
 * collects the living entities along that line. It then teleports and damages and brands each
 * target once. A second use during the charge cancels it with a shorter cooldown. The fields
 * initialYaw, cancelled and slashTicks carry state from onUse through the charge end into the
 * cooldown ticks, and initialYaw and cancelled are also written to and read from NBT.
 */
package net.lanbetec.akuma.abilities.akuma;

import java.util.List;

import net.lanbetec.akuma.entities.projectiles.akuma.TzitzimitlSlashMarkEntity;
import net.lanbetec.akuma.init.AkumaAnimations;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.lanbetec.akuma.init.AkumaWeapons;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityStat;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.TeleportComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.cameralock.CameraLockCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;
import xyz.pixelatedw.mineminenomi.init.i18n.ModI18nAbilities;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Components are attached in the constructor. The charge component's start, tick and end events
 * drive the attack, and the cooldown events clean up afterwards.
 */
public class TzitzimitlSlashAbility extends Ability {
   /**
    * The full COOLDOWN follows a completed slash or a failed teleport, while a cancelled charge
    * uses a quarter of it.
    */
   private static final float COOLDOWN = 900.0F;
   private static final int CHARGE_TIME = 20;
   private static final float DAMAGE = 162.5F;
   private static final float MAX_DISTANCE = 30.0F;
   private static final float MAX_YAW_CHANGE = 90.0F;
   private static final int SLASH_ANIMATION_TIME = 10;
   /**
    * The advanced tooltip reuses the same constants as the logic, so changing them updates both.
    * The 100% piercing line is written out here and has to stay in step with the 1.0F piercing
    * added in onChargeEnd.
    */
   public static final RegistryObject<AbilityCore<TzitzimitlSlashAbility>> INSTANCE = AkumaModRegistry.registerAbility(
      "tzitzimitl_slash",
      "Tzitzimitl Slash",
      (abilityId, abilityName) -> {
         Component[] desc = AbilityHelper.registerDescriptionText(
            "akuma",
            abilityId,
            new Pair[]{
               ImmutablePair.of(
                  "Drawing back the Sword of God, the user dashes through their enemies in a single wide cut, branding each one with an omen that holds them in place.",
                  null
               )
            }
         );
         return new AbilityCore.Builder(
               abilityId, abilityName, AbilityCategory.DEVIL_FRUITS, TzitzimitlSlashAbility::new
            )
            .addDescriptionLine(desc)
            .addDescriptionLine(
               new AbilityDescriptionLine.IDescriptionLine[]{
                  AbilityDescriptionLine.NEW_LINE,
                  AbilityTooltipsHelper.getRequiredMorphTooltip(new RegistryObject[]{AkumaMorphs.AKUMA_DEVIL})
               }
            )
            .addAdvancedDescriptionLine(
               new AbilityDescriptionLine.IDescriptionLine[]{
                  AbilityDescriptionLine.NEW_LINE,
                  ChargeComponent.getTooltip(CHARGE_TIME),
                  CooldownComponent.getTooltip(COOLDOWN),
                  DealDamageComponent.getTooltip(DAMAGE),
                  (entity, ability) -> new AbilityStat.Builder(ModI18nAbilities.DESCRIPTION_STAT_NAME_PIERCING, 100.0F)
                     .withUnit(ModI18nAbilities.DESCRIPTION_STAT_UNIT_PERCENT)
                     .buildComponent(),
                  RangeComponent.getTooltip(MAX_DISTANCE, RangeComponent.RangeType.LINE)
               }
            )
            .setSourceHakiNature(SourceHakiNature.IMBUING)
            .setSourceType(new SourceType[]{SourceType.SLASH})
            .build("akuma");
      }
   );
   /**
    * onChargeStart runs once, onChargeTick runs during the charge, and onChargeEnd runs when the
    * charge finishes or when onUse stops it early.
    */
   private final ChargeComponent chargeComponent = new ChargeComponent(this)
      .addStartEvent(this::onChargeStart)
      .addTickEvent(this::onChargeTick)
      .addEndEvent(this::onChargeEnd);
   private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
   private final RangeComponent rangeComponent = new RangeComponent(this);
   private final AnimationComponent animationComponent = new AnimationComponent(this);
   private final HitTrackerComponent hitTrackerComponent = new HitTrackerComponent(this);
   private final TeleportComponent teleportComponent = new TeleportComponent(this);
   /**
    * Yaw at the moment charging began, used as the centre of the turn clamp applied on each charge
    * tick.
    */
   private float initialYaw;
   /**
    * Counts down the slash animation during the cooldown. It is set whenever a completed charge
    * ends on the server, even if the teleport then fails.
    */
   private int slashTicks;
   /**
    * True when the charge was stopped by a second use rather than completing. This makes
    * onChargeEnd skip the attack and apply the short cooldown.
    */
   private boolean cancelled;

   public TzitzimitlSlashAbility(AbilityCore<TzitzimitlSlashAbility> core) {
      super(core);
      this.addComponents(new AbilityComponent[]{this.chargeComponent, this.dealDamageComponent, this.rangeComponent, this.animationComponent, this.hitTrackerComponent, this.teleportComponent});
      // Releases the camera lock whenever a cooldown starts, whichever path started it.
      this.cooldownComponent.addStartEvent(100, this::onCooldownStart);
      this.cooldownComponent.addTickEvent(this::onCooldownTick);
      this.teleportComponent.setStopIfHit(true);
      this.teleportComponent.setBlockYGain(true);
      // Both checks must pass before onUse can run: the devil-point check and requiresSwordOfGod.
      this.addCanUseCheck(AkumaHelper::requiresDevilPoint);
      this.addCanUseCheck(net.lanbetec.akuma.abilities.akuma.TzitzimitlSlashAbility::requiresSwordOfGod);
      this.addUseEvent(this::onUse);
   }

   /**
    * Fails with a null message unless the checked item is BLADE_OF_GOD, so the ability cannot
    * start without the blade.
    */
   private static Result requiresSwordOfGod(LivingEntity entity, IAbility ability) {
      return entity.m_21205_().m_150930_((Item)AkumaWeapons.BLADE_OF_GOD.get()) ? Result.success() : Result.fail((Component)null);
   }

   public boolean isCharging() {
      return this.chargeComponent.isCharging();
   }

   /**
    * The same input toggles the ability: during a charge it cancels, otherwise it starts a new
    * charge.
    */
   private void onUse(LivingEntity entity, IAbility ability) {
      if (this.chargeComponent.isCharging()) {
         this.cancelled = true;
         this.chargeComponent.stopCharging(entity);
      } else {
         // Captured before startCharging so the clamp already has its centre on the first charge
         // tick.
         this.initialYaw = entity.m_146908_();
         // Reset here because cancelled keeps its value from a previous cancelled use or from
         // loaded NBT.
         this.cancelled = false;
         this.chargeComponent.startCharging(entity, CHARGE_TIME);
      }
   }

   private void onChargeStart(LivingEntity entity, IAbility ability) {
      // Clearing the tracker at each charge start lets every target be hit again on a new use, but
      // only once within one slash.
      this.hitTrackerComponent.clearHits();
      this.animationComponent.start(entity, AkumaAnimations.WIDE_SLASH_CHARGE, CHARGE_TIME);
      entity.m_9236_()
         .m_6263_(
            null,
            entity.m_20185_(),
            entity.m_20186_(),
            entity.m_20189_(),
            SoundEvents.f_12376_,
            SoundSource.PLAYERS,
            1.5F,
            0.6F
         );
   }

   private void onChargeTick(LivingEntity entity, IAbility ability) {
      // The yaw is pinned only when no camera lock is active, so an existing lock is not
      // overridden. Turning is limited to MAX_YAW_CHANGE on either side of initialYaw.
      if (entity instanceof ServerPlayer player
         && !CameraLockCapability.hasCameraLocked(player)) {
         CameraLockCapability.pinClampedYaw(player, this.initialYaw, MAX_YAW_CHANGE);
      }

      // The 5-tick effect is renewed on every charge tick, so the user stays rooted for the whole
      // charge and a few ticks after it.
      entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 5, 1, false, false));
      // Runs only on the server and only on even charge-time values, so particles appear every
      // other tick. They sit 1.5 blocks out along the look direction horizontally, at half the
      // user's height.
      if (!entity.m_9236_().m_5776_() && this.chargeComponent.getChargeTime() % 2.0F == 0.0F) {
         Vec3 look = entity.m_20154_().m_82541_().m_82490_(1.5);
         WyHelper.spawnParticleEffect(
            (ParticleEffect)AkumaParticleTypes.RED_ABYSS_EFFECT.get(),
            entity,
            entity.m_20185_() + look.f_82479_,
            entity.m_20186_() + entity.m_20206_() * 0.5,
            entity.m_20189_() + look.f_82481_
         );
      }
   }

   /**
    * The attack runs only on the server and only for a charge that was not cancelled. Otherwise
    * the else branch stops the animation and, if cancelled, starts the reduced cooldown.
    */
   private void onChargeEnd(LivingEntity entity, IAbility ability) {
      if (!this.cancelled && !entity.m_9236_().m_5776_()) {
         this.animationComponent.stop(entity);
         this.animationComponent.start(entity, AkumaAnimations.WIDE_SLASH, SLASH_ANIMATION_TIME);
         this.slashTicks = SLASH_ANIMATION_TIME;
         // The destination is computed first so the target line below uses the actual teleport
         // distance rather than always the full 30.
         this.teleportComponent.calculateDestination(entity, MAX_DISTANCE, MAX_DISTANCE);
         // The cut is as wide as the user's reach plus their own width
         float width = (float)entity.m_21133_(ForgeMod.ENTITY_REACH.get()) + entity.m_20205_();
         // Targets are gathered before the teleport, along the path about to be travelled. For
         // example, a reach of 3.0 plus a width of 0.6 gives a 3.6-wide line.
         List<LivingEntity> targets = this.rangeComponent.getTargetsInLine(entity, this.teleportComponent.getTeleportDistance(), width);
         // If the teleport fails, no one is hurt, but the full cooldown still starts.
         if (!this.teleportComponent.teleport(entity)) {
            this.cooldownComponent.startCooldown(entity, COOLDOWN);
         } else {
            for (LivingEntity target : targets) {
               // The hit tracker skips any target already struck during this use.
               if (this.hitTrackerComponent.canHit(target)) {
                  AbilityDamageSource source = this.dealDamageComponent.getDamageSource(entity);
                  // Each target gets a fresh damage source carrying 1.0 piercing for this core,
                  // which matches the 100% tooltip.
                  IDamageSourceHandler.getHandler(source).addAbilityPiercing(1.0F, this.getCore());
                  // Only targets that actually took the damage are branded.
                  if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE, source)) {
                     this.brand(entity, target);
                  }
               }
            }

            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            entity.m_9236_()
               .m_5594_(
                  null,
                  entity.m_20183_(),
                  ModSounds.DASH_ABILITY_SWOOSH_SFX.get(),
                  SoundSource.PLAYERS,
                  2.0F,
                  0.7F
               );
            entity.m_9236_()
               .m_5594_(null, entity.m_20183_(), SoundEvents.f_12558_, SoundSource.PLAYERS, 1.0F, 0.5F);
            // Starting the cooldown also fires onCooldownStart, which resets the camera lock, and
            // onCooldownTick then counts slashTicks down.
            this.cooldownComponent.startCooldown(entity, COOLDOWN);
         }
      } else {
         // This branch is also reached on the client for every charge end, where it only stops the
         // charge animation.
         this.animationComponent.stop(entity);
         if (this.cancelled) {
            // 225 is a quarter of COOLDOWN.
            this.cooldownComponent.startCooldown(entity, 225.0F);
         }
      }
   }

   /**
    * Roots the target for 40 ticks and zeroes its motion so it stays where it was cut. It then
    * spawns a TzitzimitlSlashMarkEntity tied to user and target, and adds particles when the level
    * is a server level.
    */
   private void brand(LivingEntity entity, LivingEntity target) {
      target.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 40, 1, false, false));
      AbilityHelper.setDeltaMovement(target, 0.0, 0.0, 0.0);
      entity.m_9236_().m_7967_(new TzitzimitlSlashMarkEntity(entity.m_9236_(), entity, target));
      if (entity.m_9236_() instanceof ServerLevel level) {
         WyHelper.spawnParticles(
            ParticleTypes.f_123766_,
            level,
            target.m_20185_(),
            target.m_20186_() + target.m_20192_(),
            target.m_20189_()
         );
         // Spawns 30 particles around the target's middle, spread 0.4, 0.6 and 0.4 on the three
         // axes, with speed 0.05.
         level.m_8767_(
            ParticleTypes.f_123745_,
            target.m_20185_(),
            target.m_20186_() + target.m_20206_() * 0.5,
            target.m_20189_(),
            30,
            0.4,
            0.6,
            0.4,
            0.05
         );
      }
   }

   // Stops the slash animation once it has played out
   private void onCooldownTick(LivingEntity entity, IAbility ability) {
      // The counter is decremented only while positive, so it rests at zero and the animation is
      // stopped exactly once. For example, starting from 10, the stop happens on the tenth
      // cooldown tick.
      if (this.slashTicks > 0 && --this.slashTicks == 0) {
         this.animationComponent.stop(entity);
      }
   }

   /**
    * Releases the yaw pin set during charging for player users.
    */
   private void onCooldownStart(LivingEntity entity, IAbility ability) {
      if (entity instanceof ServerPlayer player) {
         CameraLockCapability.resetLock(player);
      }
   }

   /**
    * The keys written here must match those read in loadAdditional.
    */
   @Override
   public void saveAdditional(CompoundTag nbt) {
      super.saveAdditional(nbt);
      nbt.m_128350_("initialYaw", this.initialYaw);
      nbt.m_128379_("cancelled", this.cancelled);
   }

   /**
    * Restores the values written by saveAdditional under the same keys.
    */
   @Override
   public void loadAdditional(CompoundTag nbt) {
      super.loadAdditional(nbt);
      this.initialYaw = nbt.m_128457_("initialYaw");
      this.cancelled = nbt.m_128471_("cancelled");
   }
}
