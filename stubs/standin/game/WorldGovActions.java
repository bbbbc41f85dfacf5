// Stand-in for the world's and the host mod's part in factions: stats set or gained, config values, structures, crews, event visits, mob minds.
package standin.game;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.RegistryManager;
import xyz.pixelatedw.mineminenomi.api.caps.command.CommandReceiverCapability;
import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.poi.POIEventTarget;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.EventsWorldData;
import xyz.pixelatedw.mineminenomi.data.world.FactionsWorldData;
import xyz.pixelatedw.mineminenomi.init.ModRegistry;
import xyz.pixelatedw.mineminenomi.ui.screens.PlayerStatsScreen;

final class WorldGovActions {
	private WorldGovActions() {
	}

	static void register() {
		Console.register("stat", "stat <entity> <faction|loyalty|bounty|belly|doriki|rogue> <value>",
				"sets a host-mod stat as the host's own stat commands do (faction: an id such as world_government, or none)", (c, a) -> {
					LivingEntity e = c.world.living(a[1]);
					IEntityStats s = stats(e);
					switch (a[2]) {
						case "faction" -> s.setFaction(a[3].equals("none") ? null : RegistryManager.ACTIVE.<Faction>getRegistry(ModRegistry.FACTIONS_KEY)
								.getValue(ResourceLocation.parse(a[3].contains(":") ? a[3] : "mineminenomi:" + a[3])));
						case "loyalty" -> s.setLoyalty(Double.parseDouble(a[3]));
						case "bounty" -> s.setBounty(Long.parseLong(a[3]));
						case "belly" -> s.setBelly(Long.parseLong(a[3]));
						case "doriki" -> s.setDoriki(Double.parseDouble(a[3]));
						case "rogue" -> s.setRogue(Boolean.parseBoolean(a[3]));
						default -> throw new IllegalArgumentException("no stat " + a[2]);
					}
					return PlayerActions.name(e) + " " + statLine(s);
				});
		Console.register("gain", "gain <entity> <loyalty|bounty|belly|hakiexp> <amount> [natural|quest|store|command]",
				"changes a stat the host's way, posting its stat event (the mod's listeners may change the amount)", (c, a) -> {
					LivingEntity e = c.world.living(a[1]);
					IEntityStats s = stats(e);
					double n = Double.parseDouble(a[3]);
					StatChangeSource source = StatChangeSource.valueOf((a.length > 4 ? a[4] : "natural").toUpperCase(Locale.ROOT));
					String before = a[2].equals("hakiexp") ? haki(e) : statLine(s);
					switch (a[2]) {
						case "loyalty" -> s.alterLoyalty(n, source);
						case "bounty" -> s.alterBounty((long) n, source);
						case "belly" -> s.alterBelly((long) n, source);
						case "hakiexp" -> HakiCapability.get(e).ifPresent(h -> h.alterBusoshokuHakiExp((float) n, source));
						default -> throw new IllegalArgumentException("no stat " + a[2]);
					}
					String after = a[2].equals("hakiexp") ? haki(e) : statLine(s);
					return PlayerActions.name(e) + " " + before + " -> " + after + (e instanceof ServerPlayer p ? PlayerActions.newMessages(p) : "");
				});
		Console.register("config", "config <path> [value]", "shows or sets a loaded config value by its dotted path, e.g. traits.chanceOnFirstJoin",
				(c, a) -> {
					List<String> out = new ArrayList<>();
					for (var ctx : c.world.loader.mods.values()) {
						for (ModConfig config : ctx.getConfigs()) {
							for (ForgeConfigSpec.ConfigValue<?> v : config.getSpec().getValues()) {
								if (!String.join(".", v.getPath()).equalsIgnoreCase(a[1])) continue;
								if (a.length > 2 && !v.load(a[2])) throw new IllegalArgumentException(a[2] + " does not fit " + a[1]);
								if (a.length > 2) {
									// Forge's file watcher sees the file change and posts the reload
									v.save();
									c.world.loader.postModBus(new net.minecraftforge.fml.event.config.ModConfigEvent.Reloading(config));
								}
								out.add(config.getFileName() + " " + String.join(".", v.getPath()) + " = " + v.get());
							}
						}
					}
					return out.isEmpty() ? "no config value " + a[1] : String.join("\n", out);
				});
		Console.register("structure", "structure <id> <x1> <y1> <z1> <x2> <y2> <z2> [tag...]",
				"places a structure of that kind over the box (the kind is made on first use, with the tags given)", (c, a) -> {
					Registry<Structure> registry = c.world.overworld.m_9598_().m_175515_(Registries.f_256944_);
					ResourceLocation id = ResourceLocation.parse(a[1]);
					Structure kind = registry.m_7745_(id);
					if (kind == null) {
						Set<TagKey<Structure>> tags = new HashSet<>();
						for (int i = 8; i < a.length; i++) tags.add(TagKey.m_203882_(Registries.f_256944_, ResourceLocation.parse(a[i])));
						// Vanilla's Structure is abstract and built from structure settings, and
						// the server's structure registry is frozen once loaded, so a new kind can
						// be made and registered at run time only here.
						kind = registry.register(id, new Structure(tags));
					}
					AABB box = new AABB(EntityActions.vec(a, 2), EntityActions.vec(a, 5));
					Vec3 centre = box.m_82399_();
					ChunkPos chunk = new ChunkPos(((int) Math.floor(centre.f_82479_)) >> 4, ((int) Math.floor(centre.f_82481_)) >> 4);
					// Vanilla's StructureStart also takes a reference count and a container of
					// pieces, and works out its box from those pieces; here the box is handed in
					// directly.
					c.world.overworld.m_215010_().add(new StructureStart(kind, chunk, box));
					return "placed " + id + " over " + box + " (chunk " + chunk.f_45578_ + ", " + chunk.f_45579_ + ")";
				});
		Console.register("crew", "crew <name> <player...>", "founds a pirate crew of the players (the first is its captain)", (c, a) -> {
			Crew crew = new Crew(a[1]);
			for (int i = 2; i < a.length; i++) {
				ServerPlayer p = c.world.player(a[i]);
				crew.addMember(p.m_20148_(), p.m_36316_().getName());
			}
			FactionsWorldData.get().addCrew(crew);
			return "crew " + a[1] + ": " + crew.getMembers().stream().map(m -> m.getUsername() + (m.isCaptain() ? " (captain)" : "")).toList();
		});
		Console.register("visit", "visit <x> <y> <z>", "starts a Celestial Dragon visit (a host world event) at the position", (c, a) -> {
			EventsWorldData.get().addCelestialVisitPOI(new POIEventTarget(c.world.overworld, EntityActions.vec(a, 1)));
			return "Celestial Dragon visit at " + EntityActions.vec(a, 1);
		});
		Console.register("statsscreen", "statsscreen", "the client's player opens the host's player stats screen (its key) and it is drawn once",
				(c, a) -> {
					Minecraft mc = Minecraft.m_91087_();
					if (mc.f_91074_ == null) return "(no client player)";
					mc.m_91152_(new PlayerStatsScreen(mc.f_91074_));
					return frame();
				});
		Console.register("frame", "frame", "draws the open screen once (Forge's ScreenEvent.Render.Post follows) and shows the text drawn", (c, a) -> frame());
		Console.register("mind", "mind <mob>", "a mob's mind: its target, who hurt it last, its running goals and the command it follows",
				(c, a) -> {
					Entity e = c.world.entity(a[1]);
					if (!(e instanceof Mob m)) return PlayerActions.name(e) + " is not a mob";
					List<String> out = new ArrayList<>();
					out.add(PlayerActions.name(m) + " target " + (m.m_5448_() == null ? "none" : PlayerActions.name(m.m_5448_())) + ", last hurt by "
							+ (m.m_21188_() == null ? "none" : PlayerActions.name(m.m_21188_())));
					out.add("goals: " + names(m.f_21345_.all()) + "; running " + names(m.f_21345_.running()));
					out.add("target goals: " + names(m.f_21346_.all()) + "; running " + names(m.f_21346_.running()));
					out.add("command: " + CommandReceiverCapability.get(m).map(r -> r.getClass().getSimpleName() + " " + r.getCurrentCommand()).orElse("none"));
					return String.join("\n", out);
				});
	}

	private static String frame() {
		Screen screen = Minecraft.m_91087_().f_91080_;
		if (screen == null) return "(no screen open)";
		// Vanilla's GuiGraphics is built over a Minecraft instance and a buffer source and keeps
		// no record of the text it draws; this one is made bare and lists the drawn strings, which
		// are read back below.
		GuiGraphics graphics = new GuiGraphics();
		screen.render(graphics, 0, 0, 0.0F);
		// Forge posts this event itself after a screen renders, and its constructor also takes the
		// mouse position and partial tick; here the event is posted by hand with only the screen
		// and graphics.
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics));
		List<String> out = new ArrayList<>(List.of("drew " + screen.getClass().getSimpleName() + ": " + screen.getTitle().getString()));
		graphics.drawnText().forEach(t -> out.add("text: " + t.replaceAll("\u00a7.", "")));
		return String.join("\n", out);
	}

	private static IEntityStats stats(Entity e) {
		return EntityStatsCapability.get(e).orElseThrow(() -> new IllegalArgumentException(PlayerActions.name(e) + " has no stats"));
	}

	private static String statLine(IEntityStats s) {
		return "faction " + s.getFaction().map(f -> String.valueOf(f.getRegistryName())).orElse("none") + ", rank " + s.getRank() + ", loyalty "
				+ s.getLoyalty() + ", bounty " + s.getBounty() + ", belly " + s.getBelly();
	}

	private static String haki(LivingEntity e) {
		return "busoshoku haki exp " + HakiCapability.get(e).map(h -> h.getBusoshokuHakiExp()).orElse(0.0F);
	}

	private static List<String> names(List<?> goals) {
		return goals.stream().map(g -> g.getClass().getSimpleName()).toList();
	}
}
