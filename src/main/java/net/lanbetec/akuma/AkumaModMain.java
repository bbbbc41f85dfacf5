/*
 * Boots the akuma mod under Forge. The constructor registers the server and client configs, adds
 * lifecycle listeners to the mod event bus and calls each init class in a fixed order. Client-only
 * work is kept behind DistExecutor and the class-level client subscriber annotation. Common setup
 * then queues faction and Gomu setup and starts the network, while client setup registers item
 * properties and, when Curios is loaded, its renderers. The three static handlers attach model
 * layers, entity renderers and player layers.
 */
package net.lanbetec.akuma;

import java.util.List;

import net.lanbetec.akuma.client.AkumaItemProperties;
import net.lanbetec.akuma.client.models.visuals.DomiReverseModel;
import net.lanbetec.akuma.client.renderers.CipherPolRecruiterRenderer;
import net.lanbetec.akuma.client.renderers.layers.AkumaEyesLayer;
import net.lanbetec.akuma.client.renderers.layers.AkumaVisualsLayer;
import net.lanbetec.akuma.client.renderers.layers.DemonLayer;
import net.lanbetec.akuma.client.renderers.layers.DevilSkinLayer;
import net.lanbetec.akuma.client.renderers.layers.GyukiHornLayer;
import net.lanbetec.akuma.config.AkumaClientConfig;
import net.lanbetec.akuma.config.AkumaServerConfig;
import net.lanbetec.akuma.handlers.AkumaEventHandler;
import net.lanbetec.akuma.init.AkumaAbilities;
import net.lanbetec.akuma.init.AkumaAnimations;
import net.lanbetec.akuma.init.AkumaArmors;
import net.lanbetec.akuma.init.AkumaBlockEntities;
import net.lanbetec.akuma.init.AkumaCreativeTabs;
import net.lanbetec.akuma.init.AkumaEffects;
import net.lanbetec.akuma.init.AkumaEntities;
import net.lanbetec.akuma.init.AkumaFactions;
import net.lanbetec.akuma.init.AkumaFruits;
import net.lanbetec.akuma.init.AkumaGomu;
import net.lanbetec.akuma.init.AkumaItems;
import net.lanbetec.akuma.init.AkumaMobs;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.lanbetec.akuma.init.AkumaProjectiles;
import net.lanbetec.akuma.init.AkumaRenderers;
import net.lanbetec.akuma.init.AkumaWeapons;
import net.lanbetec.akuma.init.i18n.AkumaI18n;
import net.lanbetec.akuma.init.i18n.AkumaI18nAbilities;
import net.lanbetec.akuma.network.AkumaNetwork;
import net.lanbetec.akuma.quests.AkumaQuests;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.NewRegistryEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import xyz.pixelatedw.mineminenomi.integrations.curios.CuriosIntegration;

@Mod("akuma")
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = AkumaModMain.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class AkumaModMain {

	public static final Logger LOGGER = LogManager.getLogger();
	public static final String MODID = "akuma";

	/**
	 * Forge hands in the loading context, and its mod bus receives every listener added below, so
	 * they have to be attached here while the mod is being constructed.
	 */
	public AkumaModMain(FMLJavaModLoadingContext ctx) {
		IEventBus modEventBus = ctx.getModEventBus();

		AkumaEventHandler.init();
		ctx.registerConfig(ModConfig.Type.SERVER, AkumaServerConfig.SPEC);
		ctx.registerConfig(ModConfig.Type.CLIENT, AkumaClientConfig.SPEC);
		modEventBus.addListener(this::modCommonSetup);
		modEventBus.addListener(this::modLoadComplete);
		modEventBus.addListener(this::registerCapabilities);
		modEventBus.addListener(this::registerNewRegistries);
		modEventBus.addListener(this::registerGatherData);
		// Attribute creation is a mod-bus event too, handled by a static method on AkumaMobs
		// rather than by this instance.
		modEventBus.addListener(AkumaMobs::createAttributes);

		// The nested lambda keeps the inner body from being loaded off the client, so the
		// client-only particle and setup references inside it are never touched on a dedicated
		// server.
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
			modEventBus.addListener(AkumaParticleTypes.Client::registerParticleFactories);
			modEventBus.addListener(this::modClientSetup);
		});

		// This is the only init call that is given the mod bus; the calls after it take no
		// arguments.
		AkumaModRegistry.init(modEventBus);
		AkumaAbilities.init();
		AkumaAnimations.init();
		AkumaBlockEntities.init();
		AkumaEntities.init();
		AkumaMobs.init();
		AkumaParticleTypes.init();
		AkumaProjectiles.init();
		AkumaRenderers.init();
		AkumaArmors.init();
		AkumaMorphs.init();
		AkumaFruits.init();
		AkumaItems.init();
		AkumaWeapons.init();
		AkumaCreativeTabs.init();
		AkumaQuests.init();
		AkumaI18n.init();
		AkumaI18nAbilities.init();
		AkumaEffects.init();

		// Subscribes this instance to the game bus, which Forge scans for non-static
		// @SubscribeEvent methods.
		MinecraftForge.EVENT_BUS.register(this);
	}

	private void registerCapabilities(RegisterCapabilitiesEvent event) {
	}

	private void registerNewRegistries(NewRegistryEvent event) {
	}

	private void registerGatherData(GatherDataEvent event) {
	}

	private void modCommonSetup(FMLCommonSetupEvent event) {
		// enqueueWork defers these two calls to the main thread after the parallel setup phase,
		// whereas AkumaNetwork.init below runs at once on the setup thread.
		event.enqueueWork(AkumaFactions::init);
		event.enqueueWork(AkumaGomu::addAbilities);
		AkumaNetwork.init();

		if (hasCuriosInstalled()) {
		}
	}

	private void modLoadComplete(FMLLoadCompleteEvent event) {
	}

	private void modClientSetup(final FMLClientSetupEvent event) {
		AkumaRenderers.init();
		// Animation and item-property work is queued to run on the main thread, not on the
		// parallel client setup thread.
		event.enqueueWork(() -> {
			AkumaAnimations.init();
			AkumaItemProperties.register();

			// The curios check means CuriosIntegration is only reached when that mod is present.
			if (hasCuriosInstalled()) {
				CuriosIntegration.registerCurioRenderers();
			}
		});
	}

	/**
	 * This is picked up through the class annotation, which registers static handlers on the mod
	 * bus on the client only; layer definitions have to be registered before renderers bake their
	 * models.
	 */
	@SubscribeEvent
	public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
		AkumaProjectiles.Client.registerLayers(event);
		AkumaEntities.Client.registerLayers(event);
		AkumaMorphs.Client.registerLayers(event);
		AkumaArmors.Client.registerLayers(event);
		AkumaBlockEntities.Client.registerLayers(event);
		// One recruiter layer definition is registered here and serves all six mobs that
		// registerRenderers maps to the same renderer.
		event.registerLayerDefinition(CipherPolRecruiterRenderer.LAYER, CipherPolRecruiterRenderer::createLayer);
		event.registerLayerDefinition(DomiReverseModel.LAYER_LOCATION, DomiReverseModel::createBodyLayer);
	}

	/**
	 * The event carries no renderer context: each provider is handed its own when the renderers are built.
	 */
	@SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		AkumaProjectiles.Client.registerRenderers(event, null);
		AkumaEntities.Client.registerRenderers(event, null);
		AkumaBlockEntities.Client.registerRenderers(event, null);
		// All six mob types reuse the recruiter renderer constructor, so a model change there
		// shows on each of them.
		event.registerEntityRenderer(AkumaMobs.CIPHER_POL_RECRUITER.get(), CipherPolRecruiterRenderer::new);
		event.registerEntityRenderer(AkumaMobs.CIPHER_POL_AGENT.get(), CipherPolRecruiterRenderer::new);
		event.registerEntityRenderer(AkumaMobs.CIPHER_POL_SNIPER.get(), CipherPolRecruiterRenderer::new);
		event.registerEntityRenderer(AkumaMobs.CIPHER_POL_0_AGENT.get(), CipherPolRecruiterRenderer::new);
		event.registerEntityRenderer(AkumaMobs.NOTORIOUS_CIPHER_POL_0_AGENT.get(), CipherPolRecruiterRenderer::new);
		event.registerEntityRenderer(AkumaMobs.ROYAL_GUARD.get(), CipherPolRecruiterRenderer::new);
	}

	@SubscribeEvent
	public static void addLayers(EntityRenderersEvent.AddLayers event) {
		AkumaMorphs.Client.addLayers(event, event.getContext());
		AkumaArmors.Client.addLayers(event, event.getContext());
		// Runs once for the "default" player skin and once for the "slim" one, so both player
		// renderers get the same five layers; only AkumaVisualsLayer is told which skin it is on,
		// with true for "slim".
		for (String skin : List.of("default", "slim")) {
			PlayerRenderer renderer = event.getSkin(skin);
			renderer.m_115326_(new AkumaEyesLayer<>(renderer));
			renderer.m_115326_(new DevilSkinLayer<>(renderer));
			renderer.m_115326_(new DemonLayer<>(renderer, event.getEntityModels()));
			renderer.m_115326_(new GyukiHornLayer<>(renderer, event.getEntityModels()));
			renderer.m_115326_(new AkumaVisualsLayer<>(renderer, event.getEntityModels(), skin.equals("slim")));
		}
	}

	/**
	 * Asks Forge's mod list whether a mod with id "curios" was loaded; both setup methods use it.
	 */
	public static boolean hasCuriosInstalled() {
		return ModList.get().isLoaded("curios");
	}

}
