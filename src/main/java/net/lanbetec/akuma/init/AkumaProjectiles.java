/*
 * Declares this mod's projectile and beam entity types as static registry entries and, in the
 * nested Client class, pairs each one with a model and renderer. Every type is handed to
 * AkumaModRegistry.registerEntityType as a supplier wrapping a createProjectileType builder chain,
 * so the chain runs only when that supplier is called. Calling init initialises the class, which
 * runs all of those static registrations. On the client, registerLayers adds the layer definitions
 * that the OmenMissileModel, ImpHaloModel, GyukiLegModel and DevilOmenModel renderers later look
 * up by LAYER_LOCATION in registerRenderers.
 */
package net.lanbetec.akuma.init;

import java.awt.Color;
import java.util.function.Supplier;

import net.lanbetec.akuma.client.models.projectiles.GyukiLegModel;
import net.lanbetec.akuma.client.models.projectiles.DevilOmenModel;
import net.lanbetec.akuma.client.models.projectiles.ImpHaloModel;
import net.lanbetec.akuma.client.models.projectiles.OmenMissileModel;
import net.lanbetec.akuma.client.models.visuals.FriendlyOmenModel;
import net.lanbetec.akuma.client.renderers.OmenLimbRenderer;
import net.lanbetec.akuma.client.renderers.TailJabRenderer;
import net.lanbetec.akuma.entities.projectiles.akuma.BestowHaloEntity;
import net.lanbetec.akuma.entities.projectiles.akuma.OmenLimbProjectile;
import net.lanbetec.akuma.entities.projectiles.akuma.OmenMissileProjectile;
import net.lanbetec.akuma.entities.projectiles.akuma.StigmaBeamEntity;
import net.lanbetec.akuma.entities.projectiles.akuma.StigmaSoulProjectile;
import net.lanbetec.akuma.entities.projectiles.akuma.TailJabProjectile;
import net.lanbetec.akuma.entities.projectiles.akuma.TzitzimitlHaloEntity;
import net.lanbetec.akuma.entities.projectiles.akuma.TzitzimitlSlashMarkEntity;
import net.lanbetec.akuma.entities.projectiles.gyuki.GyukiLegProjectile;
import net.lanbetec.akuma.entities.projectiles.itsumade.RageBeamEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.entities.NuLightningEntityRenderer;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileRenderer;
import xyz.pixelatedw.mineminenomi.models.CubeModel;
import xyz.pixelatedw.mineminenomi.models.SphereModel;
import xyz.pixelatedw.mineminenomi.models.entities.projectiles.CrescentModel;
import xyz.pixelatedw.mineminenomi.models.entities.projectiles.PillarModel;
import xyz.pixelatedw.mineminenomi.models.entities.projectiles.SpearModel;

public class AkumaProjectiles {
    /**
     * Each builder chain sits inside a lambda, so createProjectileType and the chained calls run
     * when the registry calls the supplier, not when this field is initialised.
     */
    public static final RegistryObject<EntityType<TailJabProjectile>> TAIL_JAB = AkumaModRegistry.registerEntityType(
            "Akuma Tail Jab",
            () -> AkumaModRegistry.createProjectileType(TailJabProjectile::new)
                    .m_20699_(0.5f, 0.5f)
                    .m_20719_()
                    .m_20712_("akuma:akuma_tail_jab")
    );
    public static final RegistryObject<EntityType<StigmaSoulProjectile>> STIGMA_SOUL = AkumaModRegistry.registerEntityType(
            "Stigma Soul",
            () -> AkumaModRegistry.createProjectileType(StigmaSoulProjectile::new)
                    .m_20699_(0.5f, 0.5f)
                    .m_20719_()
                    .m_20712_("akuma:stigma_soul")
    );
    public static final RegistryObject<EntityType<StigmaBeamEntity>> STIGMA_BEAM = AkumaModRegistry.registerEntityType(
            "Stigma Beam",
            () -> AkumaModRegistry.createProjectileType(StigmaBeamEntity::new)
                    .m_20699_(0.5f, 0.5f)
                    .m_20719_()
                    .m_20712_("akuma:stigma_beam")
    );
    /**
     * Both builder floats are 2.5 here, five times the 0.5 used by tail jab, stigma soul, stigma
     * beam, omen limb and rage beam.
     */
    public static final RegistryObject<EntityType<OmenMissileProjectile>> OMEN_MISSILE = AkumaModRegistry.registerEntityType(
            "Omen Missile",
            () -> AkumaModRegistry.createProjectileType(OmenMissileProjectile::new)
                    .m_20699_(2.5f, 2.5f)
                    .m_20719_()
                    .m_20712_("akuma:omen_missile")
    );
    /**
     * Both halo types use 0.025 for the builder floats, a twentieth of the 0.5 used by the smaller
     * projectiles in this class.
     */
    public static final RegistryObject<EntityType<TzitzimitlHaloEntity>> TZITZIMITL_HALO = AkumaModRegistry.registerEntityType(
            "Tzitzimitl Halo",
            () -> AkumaModRegistry.createProjectileType(TzitzimitlHaloEntity::new)
                    .m_20699_(0.025f, 0.025f)
                    .m_20719_()
                    .m_20712_("akuma:tzitzimitl_halo")
    );
    public static final RegistryObject<EntityType<BestowHaloEntity>> BESTOW_HALO = AkumaModRegistry.registerEntityType(
            "Bestow Halo",
            () -> AkumaModRegistry.createProjectileType(BestowHaloEntity::new)
                    .m_20699_(0.025f, 0.025f)
                    .m_20719_()
                    .m_20712_("akuma:bestow_halo")
    );
    /**
     * The mark's box matches its 0.75 drawn size; the entity itself grows and shrinks only in
     * getSize.
     */
    public static final RegistryObject<EntityType<TzitzimitlSlashMarkEntity>> TZITZIMITL_SLASH_MARK = AkumaModRegistry.registerEntityType(
            "Tzitzimitl Slash Mark",
            () -> AkumaModRegistry.createProjectileType(TzitzimitlSlashMarkEntity::new)
                    .m_20699_(0.75f, 0.75f)
                    .m_20719_()
                    .m_20712_("akuma:tzitzimitl_slash_mark")
    );
    public static final RegistryObject<EntityType<OmenLimbProjectile>> OMEN_LIMB = AkumaModRegistry.registerEntityType(
            "Omen Limb",
            () -> AkumaModRegistry.createProjectileType(OmenLimbProjectile::new)
                    .m_20699_(0.5f, 0.5f)
                    .m_20719_()
                    .m_20712_("akuma:omen_limb")
    );
    /**
     * The gyuki leg chain uses 1.0 for both floats and, alone among the types in this class,
     * leaves out the m_20719_ call.
     */
    public static final RegistryObject<EntityType<GyukiLegProjectile>> GYUKI_LEG = AkumaModRegistry.registerEntityType(
            "Gyuki Leg",
            () -> AkumaModRegistry.createProjectileType(GyukiLegProjectile::new)
                    .m_20699_(1.0f, 1.0f)
                    .m_20712_("akuma:gyuki_leg")
    );
    public static final RegistryObject<EntityType<RageBeamEntity>> RAGE_BEAM = AkumaModRegistry.registerEntityType(
            "Rage Beam",
            () -> AkumaModRegistry.createProjectileType(RageBeamEntity::new)
                    .m_20699_(0.5f, 0.5f)
                    .m_20719_()
                    .m_20712_("akuma:rage_beam")
    );

    /**
     * Only the omen missile factory uses this path; the halo, slash mark and gyuki leg factories
     * take their textures from constants on their model classes.
     */
    private static final ResourceLocation OMEN_MISSILE_TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/projectiles/omen_missile.png");
    /**
     * getRGB puts the alpha in the top byte, so alpha 220 over black gives 0xDC000000, which as an
     * int is -603979776; the negative value is expected and is passed as-is to the lightning
     * renderer factory.
     */
    private static final int STIGMA_BEAM_COLOR = new Color(0, 0, 0, 220).getRGB();

    /**
     * Has no body; a call still forces this class to initialise, which runs every
     * registerEntityType call above before the caller continues.
     */
    public static void init() {
    }

    /**
     * A separate nested class, so initialising the outer class through init does not initialise
     * this one.
     */
    public static class Client {
        /**
         * Each createLayer or createBodyLayer method reference is passed uncalled, for the event
         * to invoke when it builds the layer definitions.
         */
        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(SphereModel.LAYER_LOCATION, SphereModel::createLayer);
            event.registerLayerDefinition(OmenMissileModel.LAYER_LOCATION, OmenMissileModel::createBodyLayer);
            event.registerLayerDefinition(ImpHaloModel.LAYER_LOCATION, ImpHaloModel::createBodyLayer);
            event.registerLayerDefinition(GyukiLegModel.LAYER_LOCATION, GyukiLegModel::createBodyLayer);
            event.registerLayerDefinition(DevilOmenModel.LAYER_LOCATION, DevilOmenModel::createBodyLayer);
        }

        /**
         * Each type is read through get(), so the entity registrations above must already have
         * completed before this event fires, or there is no registered type to return.
         */
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event, EntityRendererProvider.Context ctx) {
            Supplier<SphereModel<NuProjectileEntity>> sphereModel = () -> new SphereModel<>(ctx.m_174023_(SphereModel.LAYER_LOCATION));
            Supplier<SpearModel<NuProjectileEntity>> spearModel = () -> new SpearModel<>(ctx.m_174023_(SpearModel.LAYER_LOCATION));
            Supplier<PillarModel<NuProjectileEntity>> pillarModel = () -> new PillarModel<>(ctx.m_174023_(PillarModel.LAYER_LOCATION));
            Supplier<CubeModel<NuProjectileEntity>> cubeModel = () -> new CubeModel<>(ctx.m_174023_(CubeModel.LAYER_LOCATION));
            Supplier<CrescentModel<NuProjectileEntity>> crescentModel = () -> new CrescentModel<>(ctx.m_174023_(CrescentModel.LAYER_LOCATION));

            // Tail jab gets a custom renderer built per context: a SpearModel made from that
            // context's m_174023_ lookup, drawn black at scale 2.
            event.registerEntityRenderer(TAIL_JAB.get(), (context) -> {
                TailJabRenderer renderer = new TailJabRenderer(context, new SpearModel(context.m_174023_(SpearModel.LAYER_LOCATION)));
                renderer.setColor(Color.BLACK);
                renderer.setScale(2);
                return renderer;
            });
            // Stigma soul reuses the omen missile geometry but sets a flat #000000 colour and
            // scale 5 instead of a texture.
            event.registerEntityRenderer(STIGMA_SOUL.get(), new NuProjectileRenderer.Factory()
                    .setModel((data) -> new OmenMissileModel<>(data.m_174023_(OmenMissileModel.LAYER_LOCATION)))
                    .setColor("#000000")
                    .setScale(5));
            // Both beam types go through NuLightningEntityRenderer.Factory with only a colour set;
            // this one uses the translucent black constant.
            event.registerEntityRenderer(STIGMA_BEAM.get(), new NuLightningEntityRenderer.Factory()
                    .setColor(STIGMA_BEAM_COLOR));
            event.registerEntityRenderer(OMEN_MISSILE.get(), new NuProjectileRenderer.Factory()
                    .setModel((data) -> new OmenMissileModel<>(data.m_174023_(OmenMissileModel.LAYER_LOCATION)))
                    .setTexture(OMEN_MISSILE_TEXTURE));
            // The two halo types share ImpHaloModel geometry and differ only in texture: this one
            // takes ImpHaloModel.TEXTURE, while bestow halo below takes FriendlyOmenModel.TEXTURE.
            event.registerEntityRenderer(TZITZIMITL_HALO.get(), new NuProjectileRenderer.Factory()
                    .setModel((data) -> new ImpHaloModel<>(data.m_174023_(ImpHaloModel.LAYER_LOCATION)))
                    .setTexture(ImpHaloModel.TEXTURE));
            event.registerEntityRenderer(BESTOW_HALO.get(), new NuProjectileRenderer.Factory()
                    .setModel((data) -> new ImpHaloModel<>(data.m_174023_(ImpHaloModel.LAYER_LOCATION)))
                    .setTexture(FriendlyOmenModel.TEXTURE));
            // The slash mark is drawn with DevilOmenModel and that model's own texture, using the
            // layer added in registerLayers.
            event.registerEntityRenderer(TZITZIMITL_SLASH_MARK.get(), new NuProjectileRenderer.Factory()
                    .setModel((data) -> new DevilOmenModel<>(data.m_174023_(DevilOmenModel.LAYER_LOCATION)))
                    .setTexture(DevilOmenModel.TEXTURE));
            // A constructor reference: OmenLimbRenderer is built straight from the renderer
            // context, with no factory settings applied here.
            event.registerEntityRenderer(OMEN_LIMB.get(), OmenLimbRenderer::new);
            event.registerEntityRenderer(GYUKI_LEG.get(), new NuProjectileRenderer.Factory()
                    .setModel((data) -> new GyukiLegModel<>(data.m_174023_(GyukiLegModel.LAYER_LOCATION)))
                    .setTexture(GyukiLegModel.TEXTURE));
            // Built inline: Color(255, 120, 20, 220) packs to 0xDCFF7814, the same 220 alpha as
            // the stigma beam over an orange mix.
            event.registerEntityRenderer(RAGE_BEAM.get(), new NuLightningEntityRenderer.Factory()
                    .setColor(new Color(255, 120, 20, 220).getRGB()));
        }
    }
}
