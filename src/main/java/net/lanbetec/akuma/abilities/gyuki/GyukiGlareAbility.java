package net.lanbetec.akuma.abilities.gyuki;

import java.util.List;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class GyukiGlareAbility extends Ability {
    /**
     * 15 seconds at 20 ticks per second, which is 300 ticks.
     */
    private static final float COOLDOWN = 15f * 20f;
    /**
     * DISTANCE and WIDTH feed getTargetsInLine; DISTANCE also appears in the tooltip as a LINE
     * range.
     */
    private static final float DISTANCE = 52f;
    private static final float WIDTH    = 12f;
    private static final float DAMAGE   = 60f;

    public static final RegistryObject<AbilityCore<GyukiGlareAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "gyuki_glare", "Gyuki Glare",
            (abilityId, registryName) -> new AbilityCore.Builder<>(abilityId, registryName, AbilityCategory.DEVIL_FRUITS, GyukiGlareAbility::new)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("akuma", abilityId,
                            ImmutablePair.of("The user glares at a target dealing internal damage.", null)))
                    .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                            AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.GYUKI_WALK, AkumaMorphs.GYUKI_LEG))
                    .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                            CooldownComponent.getTooltip(COOLDOWN),
                            DealDamageComponent.getTooltip(DAMAGE),
                            RangeComponent.getTooltip(DISTANCE, RangeComponent.RangeType.LINE))
                    .setSourceHakiNature(SourceHakiNature.SPECIAL)
                    .setSourceType(SourceType.INTERNAL, SourceType.SLASH)
                    .setSourceElement(SourceElement.SHOCKWAVE)
                    .build("akuma")
    );

    private final RangeComponent rangeComponent;
    private final DealDamageComponent dealDamageComponent;

    /**
     * Both components are registered so the use event can call them; the can-use check needs
     * either Gyuki morph.
     */
    public GyukiGlareAbility(AbilityCore<GyukiGlareAbility> core) {
        super(core);

        this.rangeComponent = new RangeComponent(this);
        this.dealDamageComponent = new DealDamageComponent(this);

        this.addComponents(this.rangeComponent, this.dealDamageComponent);

        this.addCanUseCheck(GyukiHelper::requiresEitherPoint);

        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // Calls outside a ServerLevel return before the sound, damage and cooldown, so all effects
        // and the cooldown happen only on the server.
        if (!(entity.m_9236_() instanceof ServerLevel)) return;

        ServerLevel level = (ServerLevel) entity.m_9236_();
        // Pitch is 0.2 plus a value from the entity's random source, so repeated uses differ in
        // pitch.
        level.m_5594_(null, entity.m_20183_(), ModSounds.PIKA_SFX.get(), SoundSource.PLAYERS, 3.5F, 0.2F + entity.m_217043_().m_188501_());

        List<LivingEntity> targets = this.rangeComponent.getTargetsInLine(entity, DISTANCE, WIDTH);

        // Only the first target that is not silenced and actually gets hurt is affected
        for (LivingEntity target : targets) {
            // Silenced entities are passed over, so the glare can reach the next entity in the
            // list behind them.
            if (target.m_21023_(ModEffects.SILENT.get())) continue;

            // If hurtTarget returns false, the loop moves on to the next target instead of
            // stopping.
            boolean hit = this.dealDamageComponent.hurtTarget(entity, target, DAMAGE);
            if (hit) {
                // 100 ticks is 5 seconds of bleeding at amplifier 0.
                target.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 100, 0));

                // Direction from user to target with one block taken off y before normalising.
                // Example: a target 3 blocks east on level ground gives (3, -1, 0), length about
                // 3.16, which normalises to about (0.95, -0.32, 0).
                Vec3 dir = target.m_20182_().m_82546_(entity.m_20182_())
                        .m_82520_(0.0D, -1.0D, 0.0D)
                        .m_82541_();
                double power = 4.5D;
                // Only x and z are scaled by 4.5, and vertical motion is fixed at 0.1. In the
                // example above the target gets about 4.27 along x and 0 along z, so the -1 offset
                // shrinks the push on level ground.
                AbilityHelper.setDeltaMovement(target, dir.f_82479_ * power, 0.1D, dir.f_82481_ * power);

                // Five particles near the target's eye height, each placed at a halved random
                // offset.
                for (int i = 0; i < 5; i++) {
                    double randomX = target.m_217043_().m_188500_() / 2.0D;
                    double randomZ = target.m_217043_().m_188500_() / 2.0D;
                    WyHelper.spawnParticles(ParticleTypes.f_123766_, level,
                            target.m_20185_() + randomX,
                            target.m_20186_() + target.m_20192_() + randomX,
                            target.m_20189_() + randomZ);
                }
                WyHelper.spawnParticles(ParticleTypes.f_123813_, level,
                        target.m_20185_(),
                        target.m_20186_() + target.m_20192_(),
                        target.m_20189_());
                // Stops after the first successful hit, so at most one entity is affected per use.
                break;
            }
        }

        // Reached even when targets is empty or no hurtTarget call succeeded.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
