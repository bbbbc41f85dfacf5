// Stand-in for an admin's NBT editor: changes a number in a world data file of the last save, for the next load to read.
package standin.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

/**
 * The path walks the file from its root by dots: a compound's key, a list's index, or in a list of
 * compounds `key=value`, the element whose key holds that UUID (or text/number). The value is a long,
 * or `~delta` to add to the stored number (as commands take `~`).
 */
final class TermActions {
	private TermActions() {
	}

	static void register() {
		Console.register("editdata", "editdata <data name> <nbt path> <long | ~delta>",
				"changes a long in <game dir>/saves/world/data/<name>.dat of the last save, e.g. editdata akuma_warlords data.seats.uuid=<uuid>.lastSeen ~-691200000",
				(c, a) -> edit(c.world, a[1], a[2], a[3]));
	}

	static String edit(World w, String name, String path, String value) throws Exception {
		Path file = w.gameDir.resolve("saves").resolve("world").resolve("data").resolve(name + ".dat");
		if (!Files.exists(file)) return "no saved world data " + file;
		CompoundTag root;
		try (InputStream in = Files.newInputStream(file)) {
			root = (CompoundTag) Tag.read((byte) 10, new DataInputStream(in));
		}
		String[] keys = path.split("\\.");
		CompoundTag at = root;
		for (int i = 0; i < keys.length - 1; i++) {
			String k = keys[i];
			if (at.m_128425_(k, 10)) at = at.m_128469_(k);
			else if (at.m_128425_(k, 9) && i + 1 < keys.length - 1) at = element(at.m_128437_(k, 10), keys[++i]);
			else at = null;
			if (at == null) return "no compound at " + String.join(".", java.util.Arrays.copyOf(keys, i + 1)) + " in " + name;
		}
		String last = keys[keys.length - 1];
		if (!at.m_128425_(last, 99)) return "no number at " + path + " in " + name;
		long old = at.m_128454_(last);
		long now = value.startsWith("~") ? old + Long.parseLong(value.substring(1)) : Long.parseLong(value);
		at.m_128356_(last, now);
		try (OutputStream out = Files.newOutputStream(file)) {
			root.write(new DataOutputStream(out));
		}
		return name + " " + path + ": " + old + " -> " + now;
	}

	private static CompoundTag element(ListTag list, String sel) {
		int eq = sel.indexOf('=');
		if (eq < 0) {
			int i = Integer.parseInt(sel);
			return i < list.size() ? list.m_128728_(i) : null;
		}
		String key = sel.substring(0, eq), want = sel.substring(eq + 1);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag e = list.m_128728_(i);
			if (e.m_128403_(key) ? e.m_128342_(key).toString().equals(want) : e.m_128441_(key) && (e.m_128461_(key).equals(want)
					|| e.m_128425_(key, 99) && String.valueOf(e.m_128454_(key)).equals(want))) return e;
		}
		return null;
	}
}
