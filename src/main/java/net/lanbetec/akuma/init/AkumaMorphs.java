/*
 * Registers this mod's morphs and, on the client, links each one to its model layers and renderers
 * in the shared ModMorphs.Client maps. The registerMorph calls in the static fields run when the
 * class initializes, and the empty init() triggers that. Client.registerLayers supplies a layer
 * definition for each layer location. Client.addLayers later bakes models from those locations
 * through ctx.m_174023_, so every location it reads must be registered first. Partial morphs store
 * only a model, while full morphs store a whole renderer, and most full renderers also get a
 * HagoromoLayer.
 */
package net.lanbetec.akuma.init;

import net.lanbetec.akuma.client.models.morphs.AkumaDemonPointModel;
import net.lanbetec.akuma.client.models.morphs.AkumaDevilPointModel;
import net.lanbetec.akuma.client.models.morphs.AkumaImpPointModel;
import net.lanbetec.akuma.client.models.morphs.BakotsuHeavyPointModel;
import net.lanbetec.akuma.client.models.morphs.BakotsuWalkPointModel;
import net.lanbetec.akuma.client.models.morphs.FengXiHeavyPointModel;
import net.lanbetec.akuma.client.models.morphs.GyukiHornsModel;
import net.lanbetec.akuma.client.models.morphs.GyukiLegPointModel;
import net.lanbetec.akuma.client.models.morphs.GyukiWalkPointModel;
import net.lanbetec.akuma.client.models.morphs.ItsumadeFlyPointModel;
import net.lanbetec.akuma.client.models.morphs.NikaBeastArmorModel;
import net.lanbetec.akuma.client.models.morphs.NikaBeastPointModel;
import net.lanbetec.akuma.client.models.morphs.SandWyrmHeavyPointModel;
import net.lanbetec.akuma.client.models.visuals.CovenantMarkModel;
import net.lanbetec.akuma.client.models.visuals.DemonMarkModel;
import net.lanbetec.akuma.client.models.visuals.FriendlyOmenModel;
import net.lanbetec.akuma.client.renderers.GyukiWalkMorphRenderer;
import net.lanbetec.akuma.client.renderers.layers.HagoromoLayer;
import net.lanbetec.akuma.client.renderers.layers.NikaSmokeLayer;
import net.lanbetec.akuma.morphs.akuma.AkumaDemonMorphInfo;
import net.lanbetec.akuma.morphs.akuma.AkumaDevilMorphInfo;
import net.lanbetec.akuma.morphs.akuma.AkumaImpMorphInfo;
import net.lanbetec.akuma.morphs.bakotsu.BakotsuHeavyMorphInfo;
import net.lanbetec.akuma.morphs.bakotsu.BakotsuWalkMorphInfo;
import net.lanbetec.akuma.morphs.fengxi.FengXiHeavyMorphInfo;
import net.lanbetec.akuma.morphs.gomu.NikaBeastMorphInfo;
import net.lanbetec.akuma.morphs.gyuki.GyukiLegMorphInfo;
import net.lanbetec.akuma.morphs.gyuki.GyukiWalkMorphInfo;
import net.lanbetec.akuma.morphs.itsumade.ItsumadeFlyMorphInfo;
import net.lanbetec.akuma.morphs.sandwyrm.SandWyrmHeavyMorphInfo;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModMorphs;
import xyz.pixelatedw.mineminenomi.renderers.morphs.MorphRenderer;

public class AkumaMorphs
{
    /**
     * Each field holds the RegistryObject returned for its id, not the MorphInfo itself. addLayers
     * reads the actual MorphInfo with get(), which needs the registration to have completed by
     * then.
     */
    public static final RegistryObject<MorphInfo> AKUMA_IMP = AkumaModRegistry.registerMorph("akuma_imp_point", AkumaImpMorphInfo::new);
    public static final RegistryObject<MorphInfo> AKUMA_DEMON = AkumaModRegistry.registerMorph("akuma_demon_point", AkumaDemonMorphInfo::new);
    public static final RegistryObject<MorphInfo> AKUMA_DEVIL = AkumaModRegistry.registerMorph("akuma_devil_point", AkumaDevilMorphInfo::new);
    public static final RegistryObject<MorphInfo> BAKOTSU_WALK = AkumaModRegistry.registerMorph("bakotsu_walk_point", BakotsuWalkMorphInfo::new);
    public static final RegistryObject<MorphInfo> BAKOTSU_HEAVY = AkumaModRegistry.registerMorph("bakotsu_heavy_point", BakotsuHeavyMorphInfo::new);

    public static final RegistryObject<MorphInfo> GYUKI_WALK = AkumaModRegistry.registerMorph("gyuki_walk_point", GyukiWalkMorphInfo::new);
    public static final RegistryObject<MorphInfo> GYUKI_LEG = AkumaModRegistry.registerMorph("gyuki_leg_point", GyukiLegMorphInfo::new);
    public static final RegistryObject<MorphInfo> FENG_XI_HEAVY = AkumaModRegistry.registerMorph("feng_xi_heavy_point", FengXiHeavyMorphInfo::new);
    public static final RegistryObject<MorphInfo> SAND_WYRM_HEAVY = AkumaModRegistry.registerMorph("sand_wyrm_heavy_point", SandWyrmHeavyMorphInfo::new);
    public static final RegistryObject<MorphInfo> ITSUMADE_FLY = AkumaModRegistry.registerMorph("itsumade_fly_point", ItsumadeFlyMorphInfo::new);
    public static final RegistryObject<MorphInfo> NIKA_BEAST = AkumaModRegistry.registerMorph("nika_beast_point", NikaBeastMorphInfo::new);

    /**
     * The body is empty on purpose: calling it forces this class to initialize, which runs every
     * registerMorph call in the fields above.
     */
    public static void init() {}

    public static class Client
    {
        /**
         * Every location that addLayers bakes is registered here. GyukiHorns, FriendlyOmen, both
         * CovenantMark variants and DemonMark are registered too, although addLayers never reads
         * them.
         */
        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event)
        {
            event.registerLayerDefinition(AkumaImpPointModel.LAYER_LOCATION, AkumaImpPointModel::createBodyLayer);
            event.registerLayerDefinition(AkumaDemonPointModel.LAYER_LOCATION, AkumaDemonPointModel::createBodyLayer);
            event.registerLayerDefinition(AkumaDevilPointModel.LAYER_LOCATION, AkumaDevilPointModel::createBodyLayer);
            event.registerLayerDefinition(BakotsuWalkPointModel.LAYER_LOCATION, BakotsuWalkPointModel::createBodyLayer);
            event.registerLayerDefinition(BakotsuHeavyPointModel.LAYER_LOCATION, BakotsuHeavyPointModel::createBodyLayer);
            event.registerLayerDefinition(GyukiWalkPointModel.LAYER_LOCATION, GyukiWalkPointModel::createBodyLayer);
            event.registerLayerDefinition(GyukiLegPointModel.LAYER_LOCATION, GyukiLegPointModel::createBodyLayer);
            event.registerLayerDefinition(GyukiHornsModel.LAYER_LOCATION, GyukiHornsModel::createLayer);
            event.registerLayerDefinition(FengXiHeavyPointModel.LAYER_LOCATION, FengXiHeavyPointModel::createBodyLayer);
            event.registerLayerDefinition(SandWyrmHeavyPointModel.LAYER_LOCATION, SandWyrmHeavyPointModel::createBodyLayer);
            event.registerLayerDefinition(ItsumadeFlyPointModel.LAYER_LOCATION, ItsumadeFlyPointModel::createBodyLayer);
            event.registerLayerDefinition(NikaBeastPointModel.LAYER_LOCATION, NikaBeastPointModel::createBodyLayer);
            // Both armor layers use the same createLayer factory and differ only in
            // CubeDeformation: 0.5F for the inner layer and 1.0F for the outer, so the outer mesh
            // is inflated further. Lambdas are used because, unlike the other factories, this one
            // takes an argument.
            event.registerLayerDefinition(NikaBeastArmorModel.INNER_LAYER_LOCATION, () -> NikaBeastArmorModel.createLayer(new CubeDeformation(0.5F)));
            event.registerLayerDefinition(NikaBeastArmorModel.OUTER_LAYER_LOCATION, () -> NikaBeastArmorModel.createLayer(new CubeDeformation(1.0F)));
            event.registerLayerDefinition(FriendlyOmenModel.LAYER_LOCATION, FriendlyOmenModel::createBodyLayer);
            // Wide and slim variants have separate locations and factory methods, so one can
            // change without affecting the other.
            event.registerLayerDefinition(CovenantMarkModel.WIDE_LAYER_LOCATION, CovenantMarkModel::createWideBodyLayer);
            event.registerLayerDefinition(CovenantMarkModel.SLIM_LAYER_LOCATION, CovenantMarkModel::createSlimBodyLayer);
            event.registerLayerDefinition(DemonMarkModel.LAYER_LOCATION, DemonMarkModel::createBodyLayer);
        }

        /**
         * Returns the same renderer it was given, so a constructor call can be wrapped inline. If
         * the renderer is a LivingEntityRenderer, a HagoromoLayer built from it and
         * ctx.m_174027_() is passed to its m_115326_. Any other renderer comes back unchanged. The
         * unchecked cast to LivingEntity and EntityModel<LivingEntity> is needed because the
         * wildcard type would not accept the layer.
         */
        private static <R extends EntityRenderer<?>> R withHagoromo(R renderer, EntityRendererProvider.Context ctx)
        {
            if (renderer instanceof LivingEntityRenderer<?, ?> living)
                ((LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>>) living).m_115326_(new HagoromoLayer<>((LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>>) living, ctx.m_174027_()));
            return renderer;
        }

        /**
         * Splits the morphs into two groups. Partial morphs (imp, demon, devil, bakotsu heavy and
         * gyuki leg) only have a baked model placed in PARTIAL_MORPHS_RENDERERS. Full morphs have
         * a renderer placed in MORPH_RENDERERS. Each put is keyed by the MorphInfo from get(), so
         * any later put with the same morph replaces the earlier entry.
         */
        public static void addLayers(EntityRenderersEvent.AddLayers event, EntityRendererProvider.Context ctx)
        {
            ModMorphs.Client.PARTIAL_MORPHS_RENDERERS.put(AKUMA_IMP.get(), new AkumaImpPointModel<>(ctx.m_174023_(AkumaImpPointModel.LAYER_LOCATION)));
            ModMorphs.Client.PARTIAL_MORPHS_RENDERERS.put(AKUMA_DEMON.get(), new AkumaDemonPointModel<>(ctx.m_174023_(AkumaDemonPointModel.LAYER_LOCATION)));
            ModMorphs.Client.PARTIAL_MORPHS_RENDERERS.put(AKUMA_DEVIL.get(), new AkumaDevilPointModel<>(ctx.m_174023_(AkumaDevilPointModel.LAYER_LOCATION)));
            ModMorphs.Client.PARTIAL_MORPHS_RENDERERS.put(BAKOTSU_HEAVY.get(), new BakotsuHeavyPointModel<>(ctx.m_174023_(BakotsuHeavyPointModel.LAYER_LOCATION)));
            // MorphRenderer.Factory is built from the morph and its baked model, and its
            // m_174009_(ctx) produces the renderer that withHagoromo then adds its layer to.
            ModMorphs.Client.MORPH_RENDERERS.put(BAKOTSU_WALK.get(), withHagoromo(new MorphRenderer.Factory<>(BAKOTSU_WALK.get(), new BakotsuWalkPointModel<>(ctx.m_174023_(BakotsuWalkPointModel.LAYER_LOCATION))).m_174009_(ctx), ctx));

            ModMorphs.Client.PARTIAL_MORPHS_RENDERERS.put(GYUKI_LEG.get(), new GyukiLegPointModel<>(ctx.m_174023_(GyukiLegPointModel.LAYER_LOCATION)));
            // Gyuki walk is the one full morph built with its own GyukiWalkMorphRenderer instead
            // of the Factory. It is still passed through withHagoromo, so it gets the same extra
            // layer as the other walk, heavy and fly morphs.
            ModMorphs.Client.MORPH_RENDERERS.put(GYUKI_WALK.get(), withHagoromo(new GyukiWalkMorphRenderer(ctx, GYUKI_WALK.get(), new GyukiWalkPointModel<>(ctx.m_174023_(GyukiWalkPointModel.LAYER_LOCATION))), ctx));
            ModMorphs.Client.MORPH_RENDERERS.put(FENG_XI_HEAVY.get(), withHagoromo(new MorphRenderer.Factory<>(FENG_XI_HEAVY.get(), new FengXiHeavyPointModel<>(ctx.m_174023_(FengXiHeavyPointModel.LAYER_LOCATION))).m_174009_(ctx), ctx));
            ModMorphs.Client.MORPH_RENDERERS.put(SAND_WYRM_HEAVY.get(), withHagoromo(new MorphRenderer.Factory<>(SAND_WYRM_HEAVY.get(), new SandWyrmHeavyPointModel<>(ctx.m_174023_(SandWyrmHeavyPointModel.LAYER_LOCATION))).m_174009_(ctx), ctx));
            ModMorphs.Client.MORPH_RENDERERS.put(ITSUMADE_FLY.get(), withHagoromo(new MorphRenderer.Factory<>(ITSUMADE_FLY.get(), new ItsumadeFlyPointModel<>(ctx.m_174023_(ItsumadeFlyPointModel.LAYER_LOCATION))).m_174009_(ctx), ctx));

            // MorphArmorEntry receives the inner model first and the outer model second. Each
            // model is baked from the matching 0.5F or 1.0F layer registered in registerLayers, so
            // swapping the arguments would swap which mesh is inflated more.
            ModMorphs.Client.MORPH_ARMORS.put(NIKA_BEAST.get(), new ModMorphs.Client.MorphArmorEntry(
                    new NikaBeastArmorModel<>(ctx.m_174023_(NikaBeastArmorModel.INNER_LAYER_LOCATION)),
                    new NikaBeastArmorModel<>(ctx.m_174023_(NikaBeastArmorModel.OUTER_LAYER_LOCATION))));
            // The renderer is constructed directly with explicit type arguments so that
            // nikaRenderer keeps a concrete type that NikaSmokeLayer can be built against. Unlike
            // the other full morphs it never passes through withHagoromo, so it receives the smoke
            // layer but no HagoromoLayer.
            var nikaRenderer = new MorphRenderer<LivingEntity, NikaBeastPointModel<LivingEntity>>(ctx, NIKA_BEAST.get(), new NikaBeastPointModel<>(ctx.m_174023_(NikaBeastPointModel.LAYER_LOCATION)));
            // The smoke layer is attached through m_115326_ before the renderer is stored, so the
            // renderer in MORPH_RENDERERS already carries it.
            nikaRenderer.m_115326_(new NikaSmokeLayer<>(ctx, nikaRenderer));
            ModMorphs.Client.MORPH_RENDERERS.put(NIKA_BEAST.get(), nikaRenderer);
        }
    }
}
