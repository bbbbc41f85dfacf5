// Stand-in for the game's start: Forge's loading of the mod, then a single-player world read from a console.
package standin.game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;

/**
 * The order of a Forge client start: mod construction and registries, configs, common and client
 * setup, the client registration events, load complete; then the integrated server and its world.
 */
public class Game {

	private static Console console;

	public static void main(String[] args) throws Exception {
		Console c = console(Path.of(args.length > 0 ? args[0] : "."));
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		out.println("Akuma stand-in game ready. Type 'help' for the console's actions.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		out.print("> ");
		for (String line; (line = in.readLine()) != null;) {
			String reply = c.apply(line);
			if (!reply.isEmpty()) {
				out.println(reply);
			}
			if (c.quit) {
				break;
			}
			out.print("> ");
		}
		out.println();
	}

	/** The console of the one game of this process, started in gameDir on first use. */
	public static synchronized Console console(Path gameDir) throws Exception {
		if (console == null) {
			console = new Console(start(gameDir));
		}
		return console;
	}

	/** For tests: the console as a plain function, so that no game class crosses the class loaders. */
	public static Function<String, String> consoleFunction(String gameDir) throws Exception {
		return console(Path.of(gameDir));
	}

	static World start(Path gameDir) throws Exception {
		ModLoader loader = new ModLoader(gameDir);
		loader.construct();
		EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
		loader.postModBus(attributes);
		attributes.getAttributes().forEach((type, supplier) -> type.setDefaultAttributes(supplier));
		loader.loadConfigs(ModConfig.Type.COMMON);
		loader.loadConfigs(ModConfig.Type.CLIENT);
		loader.dispatch(new FMLCommonSetupEvent());
		if (ModLoader.isClient()) {
			loader.dispatch(new FMLClientSetupEvent());
			registerClient(loader);
		}
		loader.dispatch(new FMLLoadCompleteEvent());
		return new World(loader, gameDir);
	}

	/** The client registration events: layer definitions baked, renderers built, layers added, particle providers. */
	private static void registerClient(ModLoader loader) {
		Minecraft mc = Minecraft.m_91087_();
		EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
		loader.postModBus(layers);
		layers.getLayerDefinitions().forEach((location, definition) -> mc.m_167973_().register(location, definition.get()));
		EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
		loader.postModBus(renderers);
		EntityRendererProvider.Context context = mc.rendererContext();
		Map<EntityType<?>, EntityRenderer<?>> built = mc.m_91290_().f_114362_;
		renderers.getEntityRenderers().forEach((type, provider) -> built.put(type, provider.m_174009_(context)));
		loader.postModBus(new EntityRenderersEvent.AddLayers(built, new HashMap<>(mc.m_91290_().playerRenderers()), context));
		RegisterParticleProvidersEvent particles = new RegisterParticleProvidersEvent();
		loader.postModBus(particles);
		mc.particleProviders().putAll(particles.getProviders());
	}
}
