// Stand-in for Forge's mod loading: does what Forge does for a mod and no more.
package standin.game;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

/**
 * Reads every META-INF/mods.toml, constructs each @Mod class with its FMLJavaModLoadingContext,
 * registers the @Mod.EventBusSubscriber classes of the running side on their bus, fires the
 * registry events, loads the configs and fires the setup events.
 */
public class ModLoader {

	private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
	private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
	/** The vanilla registries fire first, in the game's order; the others follow as they were made. */
	private static final List<String> VANILLA_ORDER = List.of("minecraft:sound_event", "minecraft:mob_effect",
			"minecraft:block", "minecraft:attribute", "minecraft:entity_type", "minecraft:item", "minecraft:particle_type",
			"minecraft:creative_mode_tab");

	public final Map<String, FMLJavaModLoadingContext> mods = new LinkedHashMap<>();
	private final List<Scanned> scanned = new ArrayList<>();
	private final Path gameDir;

	public ModLoader(Path gameDir) {
		this.gameDir = gameDir;
	}

	/** A class of a mod that carries @Mod or @Mod.EventBusSubscriber. */
	private static class Scanned {
		String className;
		String modId;
		boolean subscriber;
		String subscriberModId;
		String bus = "FORGE";
		List<String> dists = new ArrayList<>();
	}

	/** Loads the mods up to the end of registration: construction, subscribers, registries. */
	public void construct() throws Exception {
		ModList.get().addLoaded("minecraft");
		ModList.get().addLoaded("forge");
		ModList.get().addLoaded("mineminenomi");
		List<String> declared = new ArrayList<>();
		Enumeration<URL> tomls = getClass().getClassLoader().getResources("META-INF/mods.toml");
		while (tomls.hasMoreElements()) {
			URL url = tomls.nextElement();
			String toml;
			try (InputStream in = url.openStream()) {
				toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			Matcher m = Pattern.compile("\\[\\[mods]]\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
			while (m.find()) {
				ModList.get().addLoaded(m.group(1));
				declared.add(m.group(1));
			}
			scan(url);
		}
		// The hosts' stand-ins have no mods.toml of their own: they are constructed first, as the
		// mods that the others load after.
		this.scanned.sort((a, b) -> Boolean.compare(declared.contains(a.modId), declared.contains(b.modId)));
		for (Scanned s : this.scanned) {
			if (s.modId != null) {
				ModList.get().addLoaded(s.modId);
				FMLJavaModLoadingContext ctx = new FMLJavaModLoadingContext(s.modId);
				this.mods.put(s.modId, ctx);
				Class<?> cls = Class.forName(s.className, true, getClass().getClassLoader());
				try {
					cls.getConstructor(FMLJavaModLoadingContext.class).newInstance(ctx);
				}
				catch (NoSuchMethodException e) {
					cls.getConstructor().newInstance();
				}
			}
		}
		for (Scanned s : this.scanned) {
			if (!s.subscriber || !(s.dists.isEmpty() || s.dists.contains(FMLEnvironment.dist.name()))) {
				continue;
			}
			Class<?> cls = Class.forName(s.className, true, getClass().getClassLoader());
			if (s.bus.equals("MOD")) {
				modBus(s.subscriberModId).register(cls);
			}
			else {
				MinecraftForge.EVENT_BUS.register(cls);
			}
		}
		List<ForgeRegistry<?>> registries = new ArrayList<>(RegistryManager.ACTIVE.getRegistries());
		registries.sort((a, b) -> Integer.compare(order(a), order(b)));
		for (ForgeRegistry<?> registry : registries) {
			postModBus(new RegisterEvent(registry));
		}
	}

	private static int order(ForgeRegistry<?> registry) {
		int i = VANILLA_ORDER.indexOf(registry.getRegistryName().toString());
		return i < 0 ? VANILLA_ORDER.size() : i;
	}

	private IEventBus modBus(String modId) {
		FMLJavaModLoadingContext ctx = this.mods.get(modId);
		return ctx != null ? ctx.getModEventBus() : this.mods.values().iterator().next().getModEventBus();
	}

	/** Posts an event on every mod's bus, as Forge posts lifecycle events to each mod. */
	public void postModBus(Event event) {
		for (FMLJavaModLoadingContext ctx : this.mods.values()) {
			ctx.getModEventBus().post(event);
		}
	}

	/** Posts a setup event on every mod's bus, then runs the work the mods queued with enqueueWork. */
	public void dispatch(ParallelDispatchEvent event) {
		postModBus(event);
		event.runEnqueuedWork();
	}

	/** The configs of every mod of the given type: defaults written on the first start, values read back. */
	public void loadConfigs(ModConfig.Type type) throws IOException {
		for (FMLJavaModLoadingContext ctx : this.mods.values()) {
			for (ModConfig config : ctx.getConfigs()) {
				if (config.getType() == type) {
					Path dir = this.gameDir.resolve(type == ModConfig.Type.SERVER ? "serverconfig" : "config");
					ConfigFile.load(config, dir.resolve(config.getFileName()));
					postModBus(new net.minecraftforge.fml.event.config.ModConfigEvent.Loading(config));
				}
			}
		}
	}

	private void scan(URL toml) throws IOException {
		URI uri = URI.create(toml.toString().substring(0, toml.toString().length() - "META-INF/mods.toml".length()));
		FileSystem zip = null;
		Path root;
		if (uri.getScheme().equals("jar")) {
			zip = FileSystems.newFileSystem(uri, Collections.emptyMap());
			root = zip.getPath("/");
		}
		else {
			root = Path.of(uri);
		}
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
				Scanned s = scanClass(Files.readAllBytes(file));
				if (s != null) {
					this.scanned.add(s);
				}
			}
		}
		finally {
			if (zip != null) {
				zip.close();
			}
		}
	}

	private static Scanned scanClass(byte[] bytes) {
		Scanned s = new Scanned();
		Map<String, Boolean> found = new HashMap<>();
		new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
			@Override
			public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
				s.className = name.replace('/', '.');
			}

			@Override
			public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
				if (descriptor.equals(MOD)) {
					found.put("mod", true);
					return new AnnotationVisitor(Opcodes.ASM9) {
						@Override
						public void visit(String name, Object value) {
							s.modId = (String) value;
						}
					};
				}
				if (descriptor.equals(SUBSCRIBER)) {
					s.subscriber = true;
					return new AnnotationVisitor(Opcodes.ASM9) {
						@Override
						public void visit(String name, Object value) {
							if (name.equals("modid")) {
								s.subscriberModId = (String) value;
							}
						}

						@Override
						public void visitEnum(String name, String descriptor, String value) {
							if (name.equals("bus")) {
								s.bus = value;
							}
						}

						@Override
						public AnnotationVisitor visitArray(String name) {
							return new AnnotationVisitor(Opcodes.ASM9) {
								@Override
								public void visitEnum(String n, String descriptor, String value) {
									s.dists.add(value);
								}
							};
						}
					};
				}
				return null;
			}
		}, ClassReader.SKIP_CODE);
		return s.modId != null || s.subscriber ? s : null;
	}

	static boolean isClient() {
		return FMLEnvironment.dist == Dist.CLIENT;
	}
}
