// Stand-in for Forge's transforming class loader: defines the game's classes itself and runs each through Mixin.
package standin.launch;

import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Loads Minecraft, Forge, the host mod, the mods and the stand-in game child-first, so that the
 * mod's mixins are applied to their targets as the classes load. Libraries come from the parent.
 */
public class GameClassLoader extends ClassLoader {

	private static final String[] GAME_PACKAGES = { "net.minecraft.", "net.minecraftforge.", "xyz.pixelatedw.",
			"net.lanbetec.", "com.inovactio.", "com.mojang.", "standin.game." };

	static {
		ClassLoader.registerAsParallelCapable();
	}

	IMixinTransformer transformer;

	public GameClassLoader(ClassLoader parent) {
		super(parent);
	}

	static boolean isGameClass(String name) {
		for (String p : GAME_PACKAGES) {
			if (name.startsWith(p)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!isGameClass(name)) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				byte[] bytes = readClass(name);
				if (bytes == null) {
					throw new ClassNotFoundException(name);
				}
				if (this.transformer != null) {
					bytes = this.transformer.transformClassBytes(name, name, bytes);
				}
				c = defineClass(name, bytes, 0, bytes.length);
			}
			if (resolve) {
				resolveClass(c);
			}
			return c;
		}
	}

	/** The class file as it is on the class path, before any transformation. */
	byte[] readClass(String name) {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		}
		catch (IOException e) {
			return null;
		}
	}
}
