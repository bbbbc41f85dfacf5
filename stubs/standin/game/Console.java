// Stand-in for the player's and the world's part: a line-based console over the stand-in game.
package standin.game;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

/**
 * One action a line; the reply is what the game shows. See the README for the actions.
 */
public class Console implements Function<String, String> {

	final World world;
	boolean quit;

	Console(World world) {
		this.world = world;
	}

	@Override
	public synchronized String apply(String line) {
		String[] a = line.trim().split("\\s+");
		if (a[0].isEmpty() || a[0].startsWith("#")) {
			return "";
		}
		try {
			return switch (a[0]) {
				case "help" -> help();
				case "registries" -> registries();
				case "registry" -> registry(a[1]);
				case "quit" -> {
					this.quit = true;
					yield "bye";
				}
				default -> "unknown action: " + a[0] + " (try 'help')";
			};
		}
		catch (ArrayIndexOutOfBoundsException e) {
			return "missing argument for " + a[0] + " (try 'help')";
		}
		catch (RuntimeException e) {
			return "error: " + e;
		}
	}

	private String help() {
		return String.join("\n", "registries                 list the registries and their sizes",
				"registry <name> [namespace]  list a registry's entries, e.g. registry mineminenomi:abilities akuma",
				"quit");
	}

	private String registries() {
		List<String> out = new ArrayList<>();
		for (ForgeRegistry<?> r : RegistryManager.ACTIVE.getRegistries()) {
			out.add(r.getRegistryName() + " " + r.getKeys().size());
		}
		return String.join("\n", out);
	}

	private String registry(String name) {
		ForgeRegistry<?> r = RegistryManager.ACTIVE.getRegistry(ResourceLocation.parse(name.contains(":") ? name : "minecraft:" + name));
		List<String> out = new ArrayList<>();
		r.getKeys().stream().map(ResourceLocation::toString).sorted().forEach(out::add);
		return String.join("\n", out);
	}
}
