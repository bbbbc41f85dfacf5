// Stand-in for Forge's launcher: applies the mod's mixins as the game's classes load, then starts the stand-in game.
package standin.launch;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class Launcher {

	private static GameClassLoader loader;

	/** Starts the game and reads the console from standard input. */
	public static void main(String[] args) throws Exception {
		Class<?> game = Class.forName("standin.game.Game", true, loader());
		game.getMethod("main", String[].class).invoke(null, (Object) args);
	}

	/**
	 * The one transforming class loader of this process, made on first use: Mixin is bootstrapped
	 * once, with every mixin config that a mods.toml on the class path names.
	 */
	public static synchronized GameClassLoader loader() throws IOException, ReflectiveOperationException {
		if (loader != null) {
			return loader;
		}
		GameClassLoader gameLoader = new GameClassLoader(Launcher.class.getClassLoader());
		MixinServiceStandin.loader = gameLoader;
		Thread.currentThread().setContextClassLoader(gameLoader);
		MixinBootstrap.init();
		for (String config : mixinConfigs(gameLoader)) {
			Mixins.addConfiguration(config);
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		gameLoader.transformer = MixinServiceStandin.transformerFactory.createTransformer();
		loader = gameLoader;
		return loader;
	}

	/** The `config` of each [[mixins]] table in every META-INF/mods.toml. */
	static List<String> mixinConfigs(ClassLoader cl) throws IOException {
		List<String> configs = new ArrayList<>();
		Pattern p = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"");
		Enumeration<java.net.URL> tomls = cl.getResources("META-INF/mods.toml");
		while (tomls.hasMoreElements()) {
			try (InputStream in = tomls.nextElement().openStream()) {
				Matcher m = p.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				while (m.find()) {
					configs.add(m.group(1));
				}
			}
		}
		return configs;
	}
}
