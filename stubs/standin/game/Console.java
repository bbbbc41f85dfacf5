// Stand-in for the player's and the world's part: a line-based console over the stand-in game.
package standin.game;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

/**
 * One action a line, its words split on spaces; the reply is what the game shows. Each family of
 * actions registers itself in {@link #ACTIONS}; `help` lists them all (see also the README).
 */
public class Console implements Function<String, String> {

	/** What an action does with the words after its name. */
	public interface Action {
		String run(Console console, String[] args) throws Exception;
	}

	public record Entry(String usage, String help, Action action) {
	}

	public static final Map<String, Entry> ACTIONS = new LinkedHashMap<>();

	public static void register(String name, String usage, String help, Action action) {
		ACTIONS.put(name, new Entry(usage, help, action));
	}

	static {
		register("help", "help", "list the console's actions", (c, a) -> c.help());
		register("registries", "registries", "list the registries and their sizes", (c, a) -> c.registries());
		register("registry", "registry <name> [namespace]", "list a registry's entries, e.g. registry mineminenomi:abilities akuma",
				(c, a) -> c.registry(a[1], a.length > 2 ? a[2] : null));
		register("quit", "quit", "leave the game", (c, a) -> {
			c.quit = true;
			return "bye";
		});
		PlayerActions.register();
		EntityActions.register();
		AbilityActions.register();
		ClientActions.register();
		SaveActions.register();
		AkumaFruitActions.register();
		BeastActions.register();
		CovenantActions.register();
		WorldGovActions.register();
		ClientRenderActions.register();
		MixinActions.register();
		DataActions.register();
		TermActions.register();
	}

	public final World world;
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
		Entry entry = ACTIONS.get(a[0]);
		if (entry == null) {
			return "unknown action: " + a[0] + " (try 'help')";
		}
		String reply;
		try {
			reply = entry.action().run(this, a);
			this.world.flush();
		}
		catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
			reply = "usage: " + entry.usage();
		}
		catch (Exception e) {
			World.LOGGER.error(line, e);
			reply = "error: " + (e instanceof IllegalArgumentException || e instanceof IllegalStateException ? e.getMessage() : e.toString());
		}
		for (String error : this.world.errors) {
			reply += "\nerror: " + error;
		}
		this.world.errors.clear();
		return reply;
	}

	/** The words from the index on, joined by spaces (a command line, a text). */
	static String rest(String[] args, int from) {
		return String.join(" ", java.util.Arrays.copyOfRange(args, from, args.length));
	}

	private String help() {
		List<String> out = new ArrayList<>();
		ACTIONS.values().forEach(e -> out.add(String.format("%-40s %s", e.usage(), e.help())));
		return String.join("\n", out);
	}

	private String registries() {
		List<String> out = new ArrayList<>();
		for (ForgeRegistry<?> r : RegistryManager.ACTIVE.getRegistries()) {
			out.add(r.getRegistryName() + " " + r.getKeys().size());
		}
		return String.join("\n", out);
	}

	private String registry(String name, String namespace) {
		ForgeRegistry<?> r = RegistryManager.ACTIVE.getRegistry(ResourceLocation.parse(name.contains(":") ? name : "minecraft:" + name));
		List<String> out = new ArrayList<>();
		r.getKeys().stream().filter(k -> namespace == null || k.m_135827_().equals(namespace)).map(ResourceLocation::toString).sorted()
				.forEach(out::add);
		return String.join("\n", out);
	}
}
