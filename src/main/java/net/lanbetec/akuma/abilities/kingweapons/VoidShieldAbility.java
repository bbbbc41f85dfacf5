/*
 * Runs a held shield that needs the Akuma no Mi fruit and Bohu and Tohu in the two hands. useEvent
 * starts the ContinuousComponent for HOLD_TIME. Each tick, onShieldTick stops the shield if either
 * sword is gone, or otherwise emits timed particles and sound. The end event stops the animation
 * and starts the cooldown. Meanwhile, the DamageTakenComponent hook reflects part of each
 * qualifying hit back at the attacker while the shield is running. canUnlock doubles as the
 * per-use check.
 */
package net.lanbetec.akuma.abilities.kingweapons;

import net.lanbetec.akuma.init.AkumaFruits;
import net.lanbetec.akuma.init.AkumaKingWeapons;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaWeapons;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;

/**
 * Void Shield — equipment hold for Bohu and Tohu, wielded together.
 * <p>
 * Requires the Akuma no Mi and both swords in hand. While held, it spins Bohu/Tohu
 * into a void shield around the user; melee attackers that hit the user take a part
 * of the damage back. The shield stops as soon as either sword leaves the hands.
 */
public class VoidShieldAbility extends Ability {

    /**
     * The reflected amount is the larger of MIN_REFLECT and damage × REFLECT_PERCENT. For example,
     * a 10-damage hit reflects 3, while a 4-damage hit gives 1.2, which is raised to 2.
     */
    private static final float HOLD_TIME = 200F;
    private static final float COOLDOWN = 400F;
    private static final float REFLECT_PERCENT = 0.3F;
    private static final float MIN_REFLECT = 2F;

    /**
     * The advanced tooltip shows COOLDOWN and HOLD_TIME, so changing those constants also changes
     * what players see.
     */
    public static final RegistryObject<AbilityCore<VoidShieldAbility>> INSTANCE = AkumaModRegistry.registerAbility("void_shield", "Void Shield", (id, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, ImmutablePair.of("Crosses Bohu and Tohu and spins them into a shield of pure darkness. Anyone who strikes the user is torn apart by the void in return.", null));
        return new AbilityCore.Builder(id, name, AbilityCategory.EQUIPMENT, VoidShieldAbility::new)
                .addDescriptionLine(desc)
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN), ContinuousComponent.getTooltip(HOLD_TIME))
                .setUnlockCheck(VoidShieldAbility::canUnlock)
                .setSourceHakiNature(SourceHakiNature.SPECIAL)
                .build("akuma");
    });

    private final ContinuousComponent continuousComponent;
    private final DamageTakenComponent damageTakenComponent;
    private final AnimationComponent animationComponent;

    public VoidShieldAbility(AbilityCore<VoidShieldAbility> core) {
        super(core);

        this.continuousComponent = new ContinuousComponent(this, true)
                .addStartEvent(this::onShieldStart)
                .addTickEvent(this::onShieldTick)
                .addEndEvent(this::onShieldEnd);
        this.damageTakenComponent = new DamageTakenComponent(this).addOnAttackEvent(this::onDamageTaken);
        this.animationComponent = new AnimationComponent(this);

        this.addComponents(this.continuousComponent, this.damageTakenComponent, this.animationComponent);

        this.addCanUseCheck(this::canUse);
        this.addUseEvent(this::useEvent);
    }

    /**
     * Both conditions are checked at every use, not only when the ability is unlocked.
     */
    public static boolean canUnlock(LivingEntity entity) {
        return DevilFruitCapability.hasDevilFruit(entity, AkumaFruits.AKUMA_NO_MI) && isHoldingBothSwords(entity);
    }

    /**
     * Accepts either arrangement: Bohu in the main hand with Tohu in the off hand, or the reverse.
     */
    private static boolean isHoldingBothSwords(LivingEntity entity) {
        ItemStack main = entity.m_21205_();
        ItemStack off = entity.m_21206_();
        return (main.m_150930_(AkumaWeapons.BOHU.get()) && off.m_150930_(AkumaWeapons.TOHU.get()))
                || (main.m_150930_(AkumaWeapons.TOHU.get()) && off.m_150930_(AkumaWeapons.BOHU.get()));
    }

    private Result canUse(LivingEntity entity, IAbility iability) {
        if (!canUnlock(entity)) {
            return Result.fail(null);
        }
        return Result.success();
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        // Starts the shield for at most HOLD_TIME. It can end sooner through stopContinuity in
        // onShieldTick.
        this.continuousComponent.triggerContinuity(entity, HOLD_TIME);
    }

    private void onShieldStart(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) return;
        this.animationComponent.start(entity, AkumaKingWeapons.VOID_SHIELD_SPIN);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12558_, SoundSource.PLAYERS, 0.8F, 0.6F);
    }

    /**
     * Runs only where f_46443_ is false. The early return after stopContinuity keeps effects from
     * spawning on the tick the shield is dropped.
     */
    private void onShieldTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) return;

        if (!isHoldingBothSwords(entity)) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        // The cadence is keyed to getContinueTime: the shield effect at multiples of 2, the aura
        // at multiples of 4, and the sound at multiples of 10. At 20, all three fire together.
        if (this.continuousComponent.getContinueTime() % 2.0F == 0F) {
            Vec3 focusPoint = entity.m_20154_().m_82541_().m_82490_(1.5D);
            WyHelper.spawnParticleEffect(AkumaKingWeapons.VOID_SHIELD_EFFECT.get(), entity, entity.m_20185_() + focusPoint.f_82479_, entity.m_20186_() + 0.25D + focusPoint.f_82480_, entity.m_20189_() + focusPoint.f_82481_);
        }
        if (this.continuousComponent.getContinueTime() % 4.0F == 0F) {
            WyHelper.spawnParticleEffect(AkumaKingWeapons.VOID_SHIELD_AURA_EFFECT.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        }
        if (this.continuousComponent.getContinueTime() % 10.0F == 0F) {
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.6F, 0.5F);
        }
    }

    /**
     * The cooldown starts whenever this end event runs.
     */
    private void onShieldEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * Always returns the incoming damage unchanged, so the user still takes the full hit;
     * reflection is extra damage to the attacker. Nothing happens unless the shield is continuous
     * and f_46443_ is false.
     */
    private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource source, float damage) {
        if (!this.continuousComponent.isContinuous() || entity.m_9236_().f_46443_) return damage;

        // Only direct hits from another living entity are reflected; one damage type is excluded.
        if (source.m_276093_(DamageTypes.f_268440_) || !(source.m_7640_() instanceof LivingEntity attacker) || attacker != source.m_7639_() || attacker == entity) {
            return damage;
        }

        float reflected = Math.max(MIN_REFLECT, damage * REFLECT_PERCENT);

        // The reflected damage uses a source built from the user, so the attacker is hit on the
        // user's behalf.
        attacker.m_6469_(entity.m_269291_().m_269374_(entity), reflected);
        WyHelper.spawnParticleEffect(AkumaKingWeapons.VOID_SHIELD_RETALIATE_EFFECT.get(), attacker, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_());

        return damage;
    }
}
