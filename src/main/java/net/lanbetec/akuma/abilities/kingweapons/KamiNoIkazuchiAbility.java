/*
 * Implements a charged shot for the Spear of Longinus. Using the ability passes canUse, and
 * useEvent starts a CHARGE_TIME charge. While charging, particles appear in front of the user;
 * when the charge ends, the spear is checked again before playing the sound and animation and
 * shooting the projectile that createProjectile builds. The cooldown starts at the end of the
 * charge whether or not a shot was fired.
 */
package net.lanbetec.akuma.abilities.kingweapons;

import net.lanbetec.akuma.entities.projectiles.kingweapons.KamiNoIkazuchiProjectile;
import net.lanbetec.akuma.init.AkumaKingWeapons;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaWeapons;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Kami no Ikazuchi — equipment active for the Spear of Longinus.
 * <p>
 * Usable whenever the Spear of Longinus is in the main hand. Charges for a short
 * while (particles + sound), then fires a KamiNoIkazuchiProjectile from the spear.
 */
public class KamiNoIkazuchiAbility extends Ability {

    /**
     * The cooldown is 400, written as 20 × 20; the charge is 40. Both are in the units the
     * cooldown and charge components take.
     */
    private static final float COOLDOWN = 20F * 20F;
    private static final float CHARGE_TIME = 40F;

    /**
     * The tooltips are built from the same constants the logic uses, so they stay in step with the
     * actual charge and cooldown.
     */
    public static final RegistryObject<AbilityCore<KamiNoIkazuchiAbility>> INSTANCE = AkumaModRegistry.registerAbility("kami_no_ikazuchi", "Kami no Ikazuchi", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, ImmutablePair.of("Charges a holy circle in front of the Spear of Longinus, then fires a thin, blinding bolt of light from its tip that pierces through everything in its path.", null));
        return new AbilityCore.Builder(id, name, AbilityCategory.EQUIPMENT, KamiNoIkazuchiAbility::new)
                .addDescriptionLine(desc)
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN), ChargeComponent.getTooltip(CHARGE_TIME))
                .addAdvancedDescriptionLine(ProjectileComponent.getProjectileTooltips())
                .setUnlockCheck(KamiNoIkazuchiAbility::canUnlock)
                .setSourceHakiNature(SourceHakiNature.SPECIAL)
                .setSourceElement(SourceElement.LIGHT)
                .build("akuma");
    });

    private final ChargeComponent chargeComponent;
    private final AnimationComponent animationComponent;
    private final ProjectileComponent projectileComponent;

    /**
     * The charge events chain start sound, tick particles and final shot. All three components
     * must be passed to addComponents for the framework to run them.
     */
    public KamiNoIkazuchiAbility(AbilityCore<KamiNoIkazuchiAbility> core) {
        super(core);

        this.chargeComponent = new ChargeComponent(this)
                .addStartEvent(this::startChargeEvent)
                .addTickEvent(this::duringChargeEvent)
                .addEndEvent(this::stopChargeEvent);
        this.animationComponent = new AnimationComponent(this);
        this.projectileComponent = new ProjectileComponent(this, this::createProjectile);

        this.addComponents(this.chargeComponent, this.animationComponent, this.projectileComponent);

        this.addCanUseCheck(this::canUse);
        this.addUseEvent(this::useEvent);
    }

    public static boolean canUnlock(LivingEntity entity) {
        return entity.m_21205_().m_150930_(AkumaWeapons.SPEAR_OF_LONGINUS.get());
    }

    /**
     * Rechecks the spear on every use, so having unlocked the ability earlier does not allow
     * firing without it. The failure carries a null message.
     */
    private Result canUse(LivingEntity entity, IAbility iability) {
        if (!canUnlock(entity)) {
            return Result.fail(null);
        }
        return Result.success();
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        // Using the ability only starts the charge. The shot itself happens later in
        // stopChargeEvent.
        this.chargeComponent.startCharging(entity, CHARGE_TIME);
    }

    private void startChargeEvent(LivingEntity entity, IAbility ability) {
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.PIKA_CHARGE_SFX.get(), SoundSource.PLAYERS, 1.5F, 1.2F);
    }

    /**
     * Particles spawn only where f_46443_ is false. They are offset from the entity by a vector
     * built from m_20154_ with factor 1.5, plus 0.25 in height.
     */
    private void duringChargeEvent(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) return;

        Vec3 focusPoint = entity.m_20154_().m_82541_().m_82490_(1.5D);
        WyHelper.spawnParticleEffect(AkumaKingWeapons.KAMI_NO_IKAZUCHI_CHARGE_EFFECT.get(), entity, entity.m_20185_() + focusPoint.f_82479_, entity.m_20186_() + 0.25D + focusPoint.f_82480_, entity.m_20189_() + focusPoint.f_82481_);
    }

    /**
     * The spear is checked again because it may have been swapped out during the 40-unit charge.
     * If it is gone, nothing fires, but the cooldown below still applies.
     */
    private void stopChargeEvent(LivingEntity entity, IAbility ability) {
        if (canUnlock(entity)) {
            entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.PIKA_SFX.get(), SoundSource.PLAYERS, 2.0F, 1.2F);
            // The animation is started with a length of 10.
            this.animationComponent.start(entity, ModAnimations.POINT_WEAPON, 10);
            this.projectileComponent.shoot(entity);
        }

        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * Passes this ability to the projectile so it can refer back to its source.
     */
    private KamiNoIkazuchiProjectile createProjectile(LivingEntity entity) {
        return new KamiNoIkazuchiProjectile(entity.m_9236_(), entity, this);
    }
}
