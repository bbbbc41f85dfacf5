/*
 * Declares particle types and particle effects for the akuma mod as static fields, registered
 * through AkumaModRegistry when the class is initialised, plus private texture locations for three
 * of the types. Calling the empty init() is enough to trigger that initialisation. The nested
 * Client class carries no event annotation, so its factories are registered only when other code
 * passes it a RegisterParticleProvidersEvent, after the types exist.
 */
package net.lanbetec.akuma.init;

import net.lanbetec.akuma.particles.effects.ImmortalityParticleEffect;
import net.lanbetec.akuma.particles.effects.OmenExplosionParticleEffect;
import net.lanbetec.akuma.particles.effects.OmenGuardParticleEffect;
import net.lanbetec.akuma.particles.effects.RedAbyssParticleEffect;
import net.lanbetec.akuma.particles.effects.TzitzimitlChargingParticleEffect;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.particles.SimpleParticle;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class AkumaParticleTypes {

    /**
     * Immortality is registered twice under the same display name: once as a particle type here
     * and once as IMMORTALITY_EFFECT below.
     */
    public static final RegistryObject<ParticleType<SimpleParticleData>> IMMORTALITY = AkumaModRegistry.registerParticleType("Immortality", SimpleParticleData::new);
    
    public static final RegistryObject<ParticleType<SimpleParticleData>> OMEN_GUARD = AkumaModRegistry.registerParticleType("Omen Guard", SimpleParticleData::new);
    public static final RegistryObject<OmenGuardParticleEffect> OMEN_GUARD_EFFECT = AkumaModRegistry.registerParticleEffect("Omen Guard", OmenGuardParticleEffect::new);

    public static final RegistryObject<ParticleType<SimpleParticleData>> RED_ABYSS = AkumaModRegistry.registerParticleType("Red Abyss", SimpleParticleData::new);
    public static final RegistryObject<RedAbyssParticleEffect> RED_ABYSS_EFFECT = AkumaModRegistry.registerParticleEffect("Red Abyss", RedAbyssParticleEffect::new);
    public static final RegistryObject<ImmortalityParticleEffect> IMMORTALITY_EFFECT = AkumaModRegistry.registerParticleEffect("Immortality", ImmortalityParticleEffect::new);
    /**
     * OMEN_EXPLOSION and TZITZIMITL_CHARGING are effects only; this class declares no particle
     * type or texture for them.
     */
    public static final RegistryObject<OmenExplosionParticleEffect> OMEN_EXPLOSION = AkumaModRegistry.registerParticleEffect("Omen Explosion", OmenExplosionParticleEffect::new);
    public static final RegistryObject<TzitzimitlChargingParticleEffect> TZITZIMITL_CHARGING = AkumaModRegistry.registerParticleEffect("Tzitzimitl Charging", TzitzimitlChargingParticleEffect::new);
    
    private static final ResourceLocation IMMORTALITY_TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma", "textures/particle/omen_flame.png");
    private static final ResourceLocation OMEN_GUARD_TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma", "textures/particle/omen_guard.png");
    private static final ResourceLocation RED_ABYSS_TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma", "textures/particle/red_abyss_visual.png");
    
    /**
     * Invoking any static method initialises the class, which runs every field initialiser above
     * in order; that side effect is all this call does.
     */
    public static void init() {}

    public static class Client {
        /**
         * Registers providers only for the three types that have textures; the five effect fields
         * get no provider here.
         */
        public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
            // Each call resolves its type with get(), so the particle registry must already be
            // filled. Immortality alone passes a second factory argument, 8.
            event.registerSpecial(
                    IMMORTALITY.get(),
                    new SimpleParticle.Factory(IMMORTALITY_TEXTURE, 8)
            );

            event.registerSpecial(
                    OMEN_GUARD.get(),
                    new SimpleParticle.Factory(OMEN_GUARD_TEXTURE)
            );
            
            event.registerSpecial(
                    RED_ABYSS.get(),
                    new SimpleParticle.Factory(RED_ABYSS_TEXTURE)
            );
        }
    }
}
