// Stand-in for Forge's config file watcher: the configs of a type re-read from their files, as when a file changes on disk;
// and what the optional mod akumalib was told by the mods' bridges (form sizes, awakenings).
package standin.game;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.inovactio.akumalib.api.abilities.Awakenings;
import com.inovactio.akumalib.api.morph.FormSizes;

import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

final class DataActions {
	private DataActions() {
	}

	static void register() {
		Console.register("reloadconfig", "reloadconfig <client|server|common>",
				"re-reads the mods' configs of that type from their files and posts ModConfigEvent.Reloading (a world load re-reads the server ones too)",
				(c, a) -> {
					ModConfig.Type type = ModConfig.Type.valueOf(a[1].toUpperCase(Locale.ROOT));
					List<String> out = new ArrayList<>();
					for (FMLJavaModLoadingContext ctx : c.world.loader.mods.values()) {
						for (ModConfig config : ctx.getConfigs()) {
							if (config.getType() != type) continue;
							// Server configs are read from the game folder's serverconfig here,
							// while Forge keeps them in each world's save folder.
							Path file = c.world.gameDir.resolve(type == ModConfig.Type.SERVER ? "serverconfig" : "config").resolve(config.getFileName());
							ConfigFile.load(config, file);
							// The event goes to every mod's bus here, not only to the bus of the
							// mod that owns the config as in Forge.
							c.world.loader.postModBus(new ModConfigEvent.Reloading(config));
							out.add("reloaded " + file);
						}
					}
					return out.isEmpty() ? "no " + a[1] + " config" : String.join("\n", out);
				});
		Console.register("akumalib", "akumalib", "what the mods' bridges declared to the optional mod akumalib: each form's size scale (FormSizes), the abilities marked as awakenings",
				(c, a) -> {
					List<String> out = new ArrayList<>();
					FormSizes.declared().forEach((form, scale) -> out.add(form + " " + scale));
					if (out.isEmpty()) out.add("(no form sizes declared)");
					out.add("awakenings: " + String.join(", ", Awakenings.marked()));
					return String.join("\n", out);
				});
	}
}
