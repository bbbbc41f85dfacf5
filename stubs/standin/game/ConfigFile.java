// Stand-in for Forge's config files: a plain TOML subset, written with the defaults on the first start and read back.
package standin.game;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ConfigFile {

	public static void load(ModConfig config, Path file) throws IOException {
		ForgeConfigSpec spec = config.getSpec();
		if (!Files.exists(file)) {
			write(spec, file);
		}
		Map<String, String> raw = read(file);
		for (ForgeConfigSpec.ConfigValue<?> value : spec.getValues()) {
			value.load(raw.get(String.join(".", value.getPath())));
		}
		spec.setLoaded(true);
		spec.setSaveHook(() -> write(spec, file));
	}

	static Map<String, String> read(Path file) throws IOException {
		Map<String, String> raw = new HashMap<>();
		String section = "";
		for (String line : Files.readAllLines(file)) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("[")) {
				section = line.substring(1, line.indexOf(']')).trim() + ".";
				continue;
			}
			int eq = line.indexOf('=');
			if (eq > 0) {
				// The text after = is taken whole, so a trailing # comment stays in the value, and
				// no escapes inside quotes are undone, unlike the TOML that Forge's configs are
				// read as.
				String value = line.substring(eq + 1).trim();
				if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
					value = value.substring(1, value.length() - 1);
				}
				raw.put(section + line.substring(0, eq).trim(), value);
			}
		}
		return raw;
	}

	static void write(ForgeConfigSpec spec, Path file) {
		StringBuilder out = new StringBuilder();
		List<String> section = List.of();
		for (ForgeConfigSpec.ConfigValue<?> value : spec.getValues()) {
			List<String> path = value.getPath();
			List<String> parent = path.subList(0, path.size() - 1);
			if (!parent.equals(section)) {
				section = parent;
				String comment = spec.getSectionComments().get(parent);
				out.append('\n');
				if (comment != null) {
					comment.lines().forEach(l -> out.append("# ").append(l).append('\n'));
				}
				out.append('[').append(String.join(".", parent)).append("]\n");
			}
			if (value.getComment() != null) {
				value.getComment().lines().forEach(l -> out.append("\t# ").append(l).append('\n'));
			}
			Object v = value.get();
			String text = v instanceof Boolean || v instanceof Number ? v.toString() : "\"" + v + "\"";
			out.append('\t').append(path.get(path.size() - 1)).append(" = ").append(text).append('\n');
		}
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, out.toString().stripLeading());
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
