// Stand-in for the game's world saving and loading: the world's files under <game dir>/saves/world, and a restart from them.
package standin.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Files: level.dat (times, operators), data/NAME.dat (each SavedData of the world's data storage),
 * entities.dat (every entity but the players, of every level) and playerdata/UUID.dat (each player). A load is a
 * restart of the world from these files: everyone logs out, the server is rebuilt and the players
 * who were online join again.
 */
final class SaveActions {
	private SaveActions() {
	}

	static void register() {
		Console.register("save", "save", "saves the world (world data, entities, players) under <game dir>/saves/world", (c, a) -> save(c.world));
		Console.register("load", "load", "restarts the world from the last save; the players who were online join again", (c, a) -> load(c.world));
		Console.register("worlddata", "worlddata [name]", "the world's saved data (SavedData) by name, as it would be saved", (c, a) -> {
			List<String> out = new ArrayList<>();
			c.world.overworld.m_8895_().save().forEach((name, tag) -> {
				if (a.length < 2 || a[1].equals(name)) out.add(name + ": " + tag.m_128469_("data"));
			});
			return out.isEmpty() ? "(no world data)" : String.join("\n", out);
		});
	}

	private static Path dir(World w) {
		return w.gameDir.resolve("saves").resolve("world");
	}

	static String save(World w) throws IOException {
		Path dir = dir(w);
		if (Files.exists(dir)) {
			try (Stream<Path> files = Files.walk(dir)) {
				// The whole save folder is deleted before writing, unlike the game, which writes
				// its files over the old ones.
				for (Path p : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
			}
		}
		Files.createDirectories(dir.resolve("data"));
		Files.createDirectories(dir.resolve("playerdata"));
		for (ServerPlayer p : w.server.m_6846_().m_11314_()) w.savedPlayers.put(p.m_20148_(), World.saveEntity(p));
		CompoundTag level = new CompoundTag();
		level.m_128356_("Time", w.overworld.m_46467_());
		level.m_128356_("DayTime", w.overworld.m_46468_());
		ListTag ops = new ListTag();
		// Operators go into level.dat here, and only those with an entry in savedPlayers, whereas
		// the game keeps them in ops.json in the server's folder.
		for (UUID id : w.savedPlayers.keySet()) if (w.server.m_6846_().isOp(id)) ops.add(StringTag.m_129297_(id.toString()));
		level.m_128365_("Ops", ops);
		write(dir.resolve("level.dat"), level);
		Map<String, CompoundTag> data = w.overworld.m_8895_().save();
		for (Map.Entry<String, CompoundTag> e : data.entrySet()) write(dir.resolve("data").resolve(e.getKey() + ".dat"), e.getValue());
		ListTag entities = new ListTag();
		// Every entity but the players, of every level, goes into one entities.dat, where the game
		// stores entities by chunk in region files.
		for (Entity e : w.entities()) if (!(e instanceof Player) && e.m_142391_()) entities.add(World.saveEntity(e));
		CompoundTag all = new CompoundTag();
		all.m_128365_("Entities", entities);
		write(dir.resolve("entities.dat"), all);
		for (Map.Entry<UUID, CompoundTag> e : w.savedPlayers.entrySet()) write(dir.resolve("playerdata").resolve(e.getKey() + ".dat"), e.getValue());
		return "saved " + dir + ": world data " + data.keySet() + ", " + entities.size() + " entities, " + w.savedPlayers.size() + " players";
	}

	static String load(World w) throws Exception {
		Path dir = dir(w);
		if (!Files.exists(dir.resolve("level.dat"))) return "no saved world in " + dir;
		List<String> online = new ArrayList<>();
		if (w.clientPlayer != null) online.add(w.clientPlayer.m_36316_().getName());
		for (ServerPlayer p : w.server.m_6846_().m_11314_()) if (!online.contains(p.m_36316_().getName())) online.add(p.m_36316_().getName());
		w.close();
		w.savedPlayers.clear();
		try (Stream<Path> files = Files.list(dir.resolve("playerdata"))) {
			for (Path p : files.toList()) w.savedPlayers.put(UUID.fromString(p.getFileName().toString().replace(".dat", "")), read(p));
		}
		w.open();
		CompoundTag level = read(dir.resolve("level.dat"));
		w.overworld.setGameTime(level.m_128454_("Time"));
		w.overworld.m_7445_(level.m_128454_("DayTime"));
		ListTag ops = level.m_128437_("Ops", 8);
		for (int i = 0; i < ops.size(); i++) w.server.m_6846_().setOp(UUID.fromString(ops.m_128778_(i)), true);
		Map<String, CompoundTag> data = new LinkedHashMap<>();
		try (Stream<Path> files = Files.list(dir.resolve("data"))) {
			for (Path p : files.toList()) data.put(p.getFileName().toString().replace(".dat", ""), read(p));
		}
		w.overworld.m_8895_().load(data);
		ListTag entities = read(dir.resolve("entities.dat")).m_128437_("Entities", 10);
		w.loadingFromDisk = true;
		try {
			for (int i = 0; i < entities.size(); i++) {
				CompoundTag tag = entities.m_128728_(i);
				EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(tag.m_128461_("id")));
				ServerLevel in = w.level(tag);
				Entity e = type == null ? null : type.m_20615_(in);
				if (e == null) continue;
				World.loadEntity(e, tag);
				in.m_7967_(e);
			}
		}
		finally {
			w.loadingFromDisk = false;
		}
		for (String name : online) w.join(name);
		return "loaded " + dir + ": world data " + data.keySet() + ", " + entities.size() + " entities; joined again: " + online;
	}

	private static void write(Path file, CompoundTag tag) throws IOException {
		try (OutputStream out = Files.newOutputStream(file)) {
			// The tag is written uncompressed, unlike the game's .dat files, which are
			// gzip-compressed.
			tag.write(new DataOutputStream(out));
		}
	}

	private static CompoundTag read(Path file) throws IOException {
		try (InputStream in = Files.newInputStream(file)) {
			return (CompoundTag) Tag.read((byte) 10, new DataInputStream(in));
		}
	}
}
