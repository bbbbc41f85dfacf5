// Stand-in for the host mod's main class: sets up the host's registries, configs, network and event listeners (the start constructs it like any @Mod class, before the add-ons).
package xyz.pixelatedw.mineminenomi;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.caps.command.CommandReceiverCapability;
import xyz.pixelatedw.mineminenomi.api.caps.command.ICommandReceiver;
import xyz.pixelatedw.mineminenomi.config.AbilitiesConfig;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.entity.cameralock.CameraLockCapability;
import xyz.pixelatedw.mineminenomi.entities.commands.MarineCommand;
import xyz.pixelatedw.mineminenomi.handlers.entity.FactionHandler;
import xyz.pixelatedw.mineminenomi.handlers.entity.StatsRestoreHandler;
import xyz.pixelatedw.mineminenomi.init.ModMobs;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.init.ModRegistry;

@Mod(ModRegistry.MODID)
public class ModMain {
	private static final ResourceLocation COMMAND_RECEIVER = ResourceLocation.fromNamespaceAndPath(ModRegistry.MODID, "command_receiver");

	public ModMain(FMLJavaModLoadingContext ctx) {
		IEventBus modBus = ctx.getModEventBus();
		ModRegistry.init(modBus);
		HostAbilities.register(modBus);
		ctx.registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
		ctx.registerConfig(ModConfig.Type.COMMON, AbilitiesConfig.SPEC);
		modBus.addListener(net.minecraftforge.eventbus.api.EventPriority.NORMAL, false, FMLCommonSetupEvent.class, ModMain::commonSetup);
		modBus.addListener(net.minecraftforge.eventbus.api.EventPriority.NORMAL, false,
				net.minecraftforge.event.entity.EntityAttributeCreationEvent.class, ModMobs::createAttributes);

		modBus.addListener(net.minecraftforge.eventbus.api.EventPriority.NORMAL, false,
				net.minecraftforge.client.event.EntityRenderersEvent.RegisterLayerDefinitions.class, ModMain::registerLayers);
		modBus.addListener(net.minecraftforge.eventbus.api.EventPriority.NORMAL, false,
				net.minecraftforge.client.event.EntityRenderersEvent.RegisterRenderers.class, ModMobs::registerRenderers);
		MinecraftForge.EVENT_BUS.register(ModMain.class);
		MinecraftForge.EVENT_BUS.register(xyz.pixelatedw.mineminenomi.api.animations.ClientAnimations.class);
		net.minecraft.client.model.HumanoidModel.poseHook = xyz.pixelatedw.mineminenomi.api.animations.ClientAnimations::apply;
		net.minecraft.client.renderer.entity.layers.ItemInHandLayer.heldItemHook = xyz.pixelatedw.mineminenomi.api.animations.ClientAnimations::renderHeldItem;
		MinecraftForge.EVENT_BUS.addListener(net.minecraftforge.eventbus.api.EventPriority.NORMAL, false,
				net.minecraftforge.event.RegisterCommandsEvent.class, e -> xyz.pixelatedw.mineminenomi.commands.GoRogueCommand.register(e.getDispatcher()));
		MinecraftForge.EVENT_BUS.register(FactionHandler.class);
		MinecraftForge.EVENT_BUS.register(StatsRestoreHandler.class);
		MinecraftForge.EVENT_BUS.register(xyz.pixelatedw.mineminenomi.handlers.entity.QuestHandler.class);
	}

	/** The host's own model layers, baked on the client. */
	private static void registerLayers(net.minecraftforge.client.event.EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(xyz.pixelatedw.mineminenomi.models.SphereModel.LAYER_LOCATION, xyz.pixelatedw.mineminenomi.models.SphereModel::createLayer);
		event.registerLayerDefinition(xyz.pixelatedw.mineminenomi.models.CubeModel.LAYER_LOCATION, xyz.pixelatedw.mineminenomi.models.CubeModel::createLayer);
		event.registerLayerDefinition(xyz.pixelatedw.mineminenomi.models.entities.projectiles.SpearModel.LAYER_LOCATION, xyz.pixelatedw.mineminenomi.models.entities.projectiles.SpearModel::createLayer);
		event.registerLayerDefinition(xyz.pixelatedw.mineminenomi.models.entities.projectiles.PillarModel.LAYER_LOCATION, xyz.pixelatedw.mineminenomi.models.entities.projectiles.PillarModel::createLayer);
		event.registerLayerDefinition(xyz.pixelatedw.mineminenomi.models.entities.projectiles.CrescentModel.LAYER_LOCATION, xyz.pixelatedw.mineminenomi.models.entities.projectiles.CrescentModel::createLayer);
		event.registerLayerDefinition(xyz.pixelatedw.mineminenomi.models.entities.AwakeningSmokeModel.LAYER_LOCATION, xyz.pixelatedw.mineminenomi.models.entities.AwakeningSmokeModel::createLayer);
	}

	private static void commonSetup(FMLCommonSetupEvent event) {
		ModNetwork.init();
		xyz.pixelatedw.mineminenomi.api.helpers.AbilityGroups.addFruitGroup(xyz.pixelatedw.mineminenomi.init.ModFruits.GOMU_GOMU_NO_MI.getId());
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
			CameraLockCapability.clamp(event.player);
		}
	}

	/** Marines take orders through their command receiver. */
	@SubscribeEvent
	public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		if (!(event.getObject() instanceof Mob mob)) return;
		EntityType<?> type = mob.m_6095_();
		if (type != ModMobs.MARINE_GRUNT.get() && type != ModMobs.MARINE_BRUTE.get()
				&& type != ModMobs.MARINE_SNIPER.get() && type != ModMobs.MARINE_CAPTAIN.get()) return;
		LazyOptional<ICommandReceiver> receiver = LazyOptional.of(() -> new MarineCommand(mob));
		event.addCapability(COMMAND_RECEIVER, new ICapabilityProvider() {
			@Override
			public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
				return CommandReceiverCapability.INSTANCE.orEmpty(cap, receiver);
			}
		});
	}
}
