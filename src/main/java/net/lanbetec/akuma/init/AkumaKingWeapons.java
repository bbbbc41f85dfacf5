/*
 * Declares the akuma mod's King Weapon content as static fields: a projectile entity type,
 * particle types, particle effects and an animation id, each created through AkumaModRegistry or a
 * constructor when the class is initialised. The static block runs after those field initialisers,
 * in textual order, and then reads each of four ability singletons so their classes load as well.
 * Both this class and its nested Client class subscribe to the mod event bus. Client is limited to
 * the physical client and later resolves the registered objects with get(), attaching a lightning
 * renderer to the projectile and texture-backed factories to two particle types.
 */
package net.lanbetec.akuma.init;

import net.lanbetec.akuma.abilities.kingweapons.BohuWitherAbility;
import net.lanbetec.akuma.abilities.kingweapons.GramWrathAbility;
import net.lanbetec.akuma.abilities.kingweapons.KamiNoIkazuchiAbility;
import net.lanbetec.akuma.abilities.kingweapons.VoidShieldAbility;
import net.lanbetec.akuma.animations.VoidShieldSpinAnimation;
import net.lanbetec.akuma.entities.projectiles.kingweapons.KamiNoIkazuchiProjectile;
import net.lanbetec.akuma.particles.SpinningCircleParticle;
import net.lanbetec.akuma.particles.effects.KamiNoIkazuchiChargeParticleEffect;
import net.lanbetec.akuma.particles.effects.VoidShieldAuraParticleEffect;
import net.lanbetec.akuma.particles.effects.VoidShieldParticleEffect;
import net.lanbetec.akuma.particles.effects.VoidShieldRetaliateParticleEffect;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.api.entities.NuLightningEntityRenderer;
import xyz.pixelatedw.mineminenomi.particles.SimpleParticle;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

@Mod.EventBusSubscriber(modid = "akuma", bus = Mod.EventBusSubscriber.Bus.MOD)
public class AkumaKingWeapons {

    /**
     * The builder is passed as a supplier, so it is only built when the registry invokes it.
     * Velocity updates and an update interval of 1 tick keep clients' copy of the projectile in
     * step. The final call receives the full id string rather than the display name given as the
     * first argument.
     */
    public static final RegistryObject<EntityType<KamiNoIkazuchiProjectile>> KAMI_NO_IKAZUCHI = AkumaModRegistry.registerEntityType(
            "Kami no Ikazuchi",
            () -> EntityType.Builder.m_20704_(KamiNoIkazuchiProjectile::new, MobCategory.MISC)
                    .setTrackingRange(64)
                    .setShouldReceiveVelocityUpdates(true)
                    .setUpdateInterval(1)
                    .m_20699_(0.5F, 0.5F)
                    .m_20719_()
                    .m_20712_("akuma:kami_no_ikazuchi"));

    /**
     * VOID_SHIELD and LONGINUS_CIRCLE are the only particle types declared in this class, and both
     * receive texture-backed factories in registerParticles. The effect fields between them get no
     * provider in Client.
     */
    public static final RegistryObject<ParticleType<SimpleParticleData>> VOID_SHIELD = AkumaModRegistry.registerParticleType("Void Shield", SimpleParticleData::new);
    public static final RegistryObject<VoidShieldParticleEffect> VOID_SHIELD_EFFECT = AkumaModRegistry.registerParticleEffect("Void Shield", VoidShieldParticleEffect::new);
    public static final RegistryObject<VoidShieldAuraParticleEffect> VOID_SHIELD_AURA_EFFECT = AkumaModRegistry.registerParticleEffect("Void Shield Aura", VoidShieldAuraParticleEffect::new);
    public static final RegistryObject<VoidShieldRetaliateParticleEffect> VOID_SHIELD_RETALIATE_EFFECT = AkumaModRegistry.registerParticleEffect("Void Shield Retaliate", VoidShieldRetaliateParticleEffect::new);
    public static final RegistryObject<ParticleType<SimpleParticleData>> LONGINUS_CIRCLE = AkumaModRegistry.registerParticleType("Longinus Circle", SimpleParticleData::new);

    public static final RegistryObject<KamiNoIkazuchiChargeParticleEffect> KAMI_NO_IKAZUCHI_CHARGE_EFFECT = AkumaModRegistry.registerParticleEffect("Kami no Ikazuchi Charge", KamiNoIkazuchiChargeParticleEffect::new);
    
    /**
     * Used only by Client.registerParticles, which passes each location straight to a particle
     * factory.
     */
    private static final ResourceLocation LONGINUS_CIRCLE_TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma", "textures/particle/longinus_ability_visual.png");
    private static final ResourceLocation VOID_SHIELD_TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma", "textures/particle/void_shield.png");

    /**
     * Pairs the id akuma:void_shield_spin with the VoidShieldSpinAnimation constructor; unlike the
     * fields above, it does not go through AkumaModRegistry.
     */
    public static final AnimationId<VoidShieldSpinAnimation> VOID_SHIELD_SPIN = new AnimationId<>(
            ResourceLocation.fromNamespaceAndPath("akuma", "void_shield_spin"),
            VoidShieldSpinAnimation::new);

    // Touch each ability instance so its class is loaded
    static {
        // Gram King Weapon
        GramWrathAbility.INSTANCE.getId();
        
        // Bohu King Weapon
        BohuWitherAbility.INSTANCE.getId();

        // Kami no Ikazuchi
        KamiNoIkazuchiAbility.INSTANCE.getId();

        // Void Shield
        VoidShieldAbility.INSTANCE.getId();
    }

    @SubscribeEvent
    public static void commonSetup(FMLCommonSetupEvent event) {
    }

    /**
     * value = Dist.CLIENT means this nested class is subscribed only on the physical client, so
     * renderer and particle-provider registration happens only there.
     */
    @Mod.EventBusSubscriber(modid = "akuma", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class Client {

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // get() succeeds here because renderer registration happens after the entity registry
            // has been filled; kamiRenderer builds a fresh factory for this call.
            event.registerEntityRenderer(KAMI_NO_IKAZUCHI.get(), kamiRenderer());
        }

        /**
         * Returns a new factory on each call, set to lightning mode and coloured from the
         * projectile's BEAM_COLOR, so the beam colour is defined once on the projectile class.
         */
        public static NuLightningEntityRenderer.Factory kamiRenderer() {
            return new NuLightningEntityRenderer.Factory()
                    .setLightningMode()
                    .setColor(KamiNoIkazuchiProjectile.BEAM_COLOR.getRGB());
        }

        @SubscribeEvent
        public static void registerParticles(RegisterParticleProvidersEvent event) {
            // registerSpecial attaches a provider instance directly instead of a sprite set, which
            // is why each factory is constructed with its own texture location. Void Shield uses
            // the plain SimpleParticle factory and Longinus Circle the spinning one.
            event.registerSpecial(VOID_SHIELD.get(), new SimpleParticle.Factory(VOID_SHIELD_TEXTURE));
            event.registerSpecial(LONGINUS_CIRCLE.get(), new SpinningCircleParticle.Factory(LONGINUS_CIRCLE_TEXTURE));

        }

    }
}
