/*
 * Registers two projectile entity types through AkumaModRegistry, each built lazily by a supplier,
 * and binds a client renderer to each. The static fields register when the class loads, which a
 * call to init forces. The Client methods call get() on those RegistryObjects, so they can only
 * run after registration has filled them.
 */
package net.lanbetec.akuma.init;

import net.lanbetec.akuma.client.renderers.AbyssPortalRenderer;
import net.lanbetec.akuma.entities.AKuwaruSealEntity;
import net.lanbetec.akuma.entities.AbyssPortalEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.registries.RegistryObject;

public class AkumaEntities {

    // Akuma Projectiles

    public static final RegistryObject<EntityType<AbyssPortalEntity>> ABYSS_PORTAL = AkumaModRegistry.registerEntityType("Abyss Portal",
            () -> AkumaModRegistry.createProjectileType(AbyssPortalEntity::new)
                    .m_20699_(3.5f, 0.25f)
                    .m_20719_()
                    .setUpdateInterval(20)
                    .m_20712_("akuma:abyss_portal")
    );

    public static final RegistryObject<EntityType<AKuwaruSealEntity>> A_KUWARU_SEAL = AkumaModRegistry.registerEntityType("A Kuwaru Seal",
            () -> AkumaModRegistry.createProjectileType(AKuwaruSealEntity::new)
                    .m_20699_(2.5f, 0.25f)
                    .m_20719_()
                    .setUpdateInterval(20)
                    .m_20712_("akuma:a_kuwaru_seal")
    );

    // Initialization method, used for class loading
    public static void init() {}

    public static class Client {

        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {}

        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event, EntityRendererProvider.Context ctx) {
            // Both entity types are drawn by AbyssPortalRenderer, so any change to that renderer
            // shows on both.
            event.registerEntityRenderer(ABYSS_PORTAL.get(), AbyssPortalRenderer::new);
            event.registerEntityRenderer(A_KUWARU_SEAL.get(), AbyssPortalRenderer::new);
        }
    }
}
