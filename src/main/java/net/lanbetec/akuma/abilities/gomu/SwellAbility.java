/*
 * Implements a grab-and-charge ability that only goes ahead against a target carrying
 * RUBBER_TANGIBILITY, the effect applied by RubberTangibilityAbility's punch. onUse grabs the
 * nearest entity, checks for the effect and starts a charge of INFLATE_TIME. The charge component
 * then calls onChargeStart, onChargeTick on each tick and onChargeEnd, each of which reads the
 * grabbed entity from grabComponent. A fully charged end releases the target, deals piercing
 * damage, pushes it away and starts the full cooldown, while a cut-short one only releases it and
 * starts a quarter cooldown. sync reports state byte 0 at charge start, 1 on a burst and 2 on
 * failure.
 */
package net.lanbetec.akuma.abilities.gomu;

import net.lanbetec.akuma.init.AkumaEffects;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.network.AkumaNetwork;
import net.lanbetec.akuma.network.SSwellPacket;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityStat;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GrabEntityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PoolComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;
import xyz.pixelatedw.mineminenomi.init.i18n.ModI18nAbilities;

// ─────────────────────────────────────────────────────────────────────────────
//  SwellAbility
//
//  Grabs a nearby target currently turned to rubber (Rubber Tangibility),
//  bites down, and inflates them until their body bursts. Piercing damage.
//  Burst target is knocked away from the user.
// ─────────────────────────────────────────────────────────────────────────────
public class SwellAbility extends Ability {

    /**
     * Charge length passed to both startCharging and the charge tooltip.
     */
    public static final int INFLATE_TIME = 30;
    public static final int DEFLATE_TIME = 20;

    /**
     * Full cooldown after a burst. A failed charge uses a quarter of it, 225.
     */
    private static final float COOLDOWN = 900F;
    /**
     * Passed to hurtTarget and shown in the tooltip. It is dealt with piercing 1.0, which matches
     * the 100% piercing stat line.
     */
    private static final float DAMAGE = 125F;

    /**
     * Uses the same unlock check, hidden-when-awakenings-disabled rule and source tags as
     * RubberTangibilityAbility. Adds tooltip lines for charge, cooldown, damage and a fixed 100%
     * piercing stat.
     */
    public static final RegistryObject<AbilityCore<SwellAbility>> INSTANCE =
            AkumaModRegistry.registerAbility("swell", "Swell", (abilityId, name) ->
                    new AbilityCore.Builder<>(abilityId, name, AbilityCategory.DEVIL_FRUITS, SwellAbility::new)
                            .addDescriptionLine(AbilityHelper.registerDescriptionText("akuma", abilityId,
                                    new Pair[] {ImmutablePair.of(
                                    "The user grabs a target turned to rubber, bites down and blows air into "
                                            + "them until their body swells and bursts.", null)}))
                            .addAdvancedDescriptionLine(
                                    AbilityDescriptionLine.NEW_LINE,
                                    ChargeComponent.getTooltip(INFLATE_TIME),
                                    CooldownComponent.getTooltip(COOLDOWN),
                                    DealDamageComponent.getTooltip(DAMAGE),
                                    (e, a) -> new AbilityStat.Builder(ModI18nAbilities.DESCRIPTION_STAT_NAME_PIERCING, 100F)
                                            .withUnit(ModI18nAbilities.DESCRIPTION_STAT_UNIT_PERCENT).buildComponent()
                            )
                            .setIcon(ResourceLocation.fromNamespaceAndPath("akuma", "textures/abilities/swell.png"))
                            .setUnlockCheck(NikaHelper::canUnlock)
                            .setHidden(() -> !ServerConfig.hasAwakeningsEnabled())
                            .setSourceHakiNature(SourceHakiNature.HARDENING)
                            .setSourceType(SourceType.FIST)
                            .setSourceElement(SourceElement.RUBBER)
                            .build("akuma"));

    private final ChargeComponent        chargeComponent        = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);
    private final GrabEntityComponent    grabComponent          = new GrabEntityComponent(this, true, true, 1.5F);
    private final DealDamageComponent    dealDamageComponent    = new DealDamageComponent(this);
    private final AnimationComponent     animationComponent     = new AnimationComponent(this);
    /**
     * Places the ability in the GRAB_ABILITY pool.
     */
    private final PoolComponent           poolComponent          = new PoolComponent(this, ModAbilityPools.GRAB_ABILITY);

    public SwellAbility(AbilityCore<SwellAbility> abilityCore) {
        super(abilityCore);
        this.addComponents(chargeComponent, grabComponent, dealDamageComponent, animationComponent, poolComponent);
        // Use needs only requiresNika. Unlike RubberTangibilityAbility, there is no awakened-form
        // check, either at start or while charging.
        this.addCanUseCheck(NikaHelper::requiresNika);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // A use while already charging is ignored, so a second press cannot restart the charge or
        // grab a new target mid-inflation. The method also returns early when m_5776_ is true.
        if (this.chargeComponent.isCharging() || entity.m_9236_().m_5776_())
            return;
        // If grabNearest grabs nothing, nothing starts and no cooldown is set.
        if (!this.grabComponent.grabNearest(entity, false))
            return;

        LivingEntity target = this.grabComponent.getGrabbedEntity();
        // A grabbed entity without RUBBER_TANGIBILITY is let go at once, again without cooldown,
        // so the punch's effect is a precondition for the whole ability.
        if (target == null || !target.m_21023_(AkumaEffects.RUBBER_TANGIBILITY.get())) {
            this.grabComponent.release(entity);
            return;
        }

        this.chargeComponent.startCharging(entity, INFLATE_TIME);
    }

    private void onChargeStart(LivingEntity entity, IAbility ability) {
        // The animation starts before the null and m_5776_ return, so it plays even when the sound
        // and the packet are skipped.
        this.animationComponent.start(entity, ModAnimations.POINT_ARMS);

        LivingEntity target = this.grabComponent.getGrabbedEntity();
        if (target == null || entity.m_9236_().m_5776_())
            return;

        entity.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_12313_,
                SoundSource.PLAYERS, 1.5F, 0.6F);
        // State 0 tells clients tracking the target, and the target itself, that inflation has
        // begun.
        this.sync(target, (byte) 0);
    }

    private void onChargeTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_())
            return;

        LivingEntity target = this.grabComponent.getGrabbedEntity();
        // Checked on every tick. Losing the target or the grab stops the charge early, which
        // leaves the percentage below 1.0, and onChargeEnd treats that as failure.
        if (target == null || !this.grabComponent.canContinueGrab(entity)) {
            this.chargeComponent.stopCharging(entity);
            return;
        }

        // Both effects last 2 ticks and are re-added each tick, so they hold only while the charge
        // keeps ticking. The user gets MOVEMENT_BLOCKED at amplifier 1 and the target gets GRABBED
        // at amplifier 3.
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 2, 1, false, false));
        target.m_7292_(new MobEffectInstance(ModEffects.GRABBED.get(), 2, 3, false, false));

        // Every sixth charge tick a sound plays whose pitch rises with progress: 0.6 at the start,
        // 1.0 at half and 1.4 when full.
        if (this.chargeComponent.getChargeTime() % 6 == 0) {
            float progress = this.chargeComponent.getChargePercentage();
            entity.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_12291_,
                    SoundSource.PLAYERS, 1.5F, 0.6F + progress * 0.8F);
        }
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        if (entity.m_9236_().m_5776_())
            return;

        LivingEntity target = this.grabComponent.getGrabbedEntity();
        // Fails when the target is gone, the grab can no longer continue, or the charge fell short
        // of 1.0. In that case no damage is dealt and the cooldown is 900 × 0.25 = 225.
        if (target == null || !this.grabComponent.canContinueGrab(entity) || this.chargeComponent.getChargePercentage() < 1.0F) {
            if (target != null)
                this.sync(target, (byte) 2);
            this.grabComponent.release(entity);
            this.cooldownComponent.startCooldown(entity, COOLDOWN * 0.25F);
            return;
        }

        // Released before the hit and the push, so both act on a target no longer held.
        this.grabComponent.release(entity);

        AbilityDamageSource damageSource = this.dealDamageComponent.getDamageSource(entity);
        // Adds piercing of 1.0 to this source before the damage is dealt.
        IDamageSourceHandler.getHandler(damageSource).addAbilityPiercing(1.0F, this.getCore());
        this.dealDamageComponent.hurtTarget(entity, target, DAMAGE, damageSource);

        // The push points away from the user. The offset from user to target has its y dropped and
        // goes through m_82541_ and m_82490_(1.2), and the target's motion becomes that x and z
        // with a fixed vertical 0.6.
        Vec3 offset = target.m_20182_().m_82546_(entity.m_20182_());
        Vec3 push = new Vec3(offset.f_82479_, 0.0, offset.f_82481_).m_82541_().m_82490_(1.2);
        AbilityHelper.setDeltaMovement(target, push.f_82479_, 0.6, push.f_82481_);
        // State 1 marks the burst and is sent after the push is set.
        this.sync(target, (byte) 1);

        ServerLevel sl = (ServerLevel) entity.m_9236_();
        double ty = target.m_20186_() + target.m_20206_() * 0.5;
        // Burst effects at the target's position: two particles of one type, 60 of another, and
        // the three sounds that follow.
        sl.m_8767_(ParticleTypes.f_123813_, target.m_20185_(), ty, target.m_20189_(), 2,
                0.3, 0.3, 0.3, 0.0);
        sl.m_8767_(ParticleTypes.f_123796_, target.m_20185_(), ty, target.m_20189_(), 60,
                0.6, 0.6, 0.6, 0.25);
        sl.m_5594_(null, target.m_20183_(), SoundEvents.f_12290_, SoundSource.PLAYERS, 2.0F, 0.5F);
        sl.m_5594_(null, target.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.2F, 1.6F);
        sl.m_5594_(null, target.m_20183_(), ModSounds.GOMU_SFX.get(), SoundSource.PLAYERS, 2.0F, 0.5F);

        // The full cooldown is started only after a successful burst.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    // ── PACKET HELPER ─────────────────────────────────────────────────────────
    private void sync(LivingEntity target, byte state) {
        // Sends to every client tracking the target, plus the target itself when it is a player.
        // The packet carries the target's m_19879_ and the state byte.
        AkumaNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> target),
                new SSwellPacket(target.m_19879_(), state)
        );
    }
}
