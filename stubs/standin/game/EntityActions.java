// Stand-in for the world's part of the game: console actions on entities and time (spawn, move, aim, show, list, tick, time).
package standin.game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.lanbetec.akuma.api.visuals.AkumaVisual;
import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

final class EntityActions {
	private EntityActions() {
	}

	static void register() {
		Console.register("spawn", "spawn <type> [x y z]", "spawns an entity of a registered type (default: 3 blocks south of the spawn point)",
				(c, a) -> {
					EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(a[1].contains(":") ? a[1] : "minecraft:" + a[1]));
					if (type == null) throw new IllegalArgumentException("no entity type " + a[1]);
					Vec3 at = a.length > 4 ? vec(a, 2) : new Vec3(0.5, 64.0, 3.5);
					Entity e = type.m_262455_(c.world.overworld, null, x -> x.m_7678_(at.f_82479_, at.f_82480_, at.f_82481_, 0.0F, 0.0F),
							BlockPos.m_274446_(at), MobSpawnType.COMMAND, false, false);
					return e == null ? "the spawn of " + a[1] + " was cancelled" : "spawned " + PlayerActions.name(e) + " at " + pos(e);
				});
		Console.register("move", "move <entity> <x> <y> <z | to-entity>", "teleports the entity (to the position, or next to the other entity)", (c, a) -> {
			Entity e = c.world.entity(a[1]);
			Vec3 to = a.length == 3 ? c.world.entity(a[2]).m_20182_().m_82520_(1, 0, 0) : vec(a, 2);
			e.m_6021_(to.f_82479_, to.f_82480_, to.f_82481_);
			return PlayerActions.name(e) + " at " + pos(e);
		});
		Console.register("aim", "aim <entity> <target | yaw pitch>", "turns the entity to look at the target's eyes, or along yaw and pitch",
				(c, a) -> aim(c.world, c.world.entity(a[1]), a, 2));
		Console.register("tick", "tick [n]", "advances the world n ticks (default 1)", (c, a) -> {
			int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
			for (int i = 0; i < n; i++) c.world.tick();
			return "ticked " + n + "; game time " + c.world.overworld.m_46467_() + ", time of day " + c.world.overworld.m_46468_();
		});
		Console.register("time", "time <ticks>", "sets the time of day (0 sunrise, 6000 noon, 13000 night, 18000 midnight)", (c, a) -> {
			long t = Long.parseLong(a[1]);
			// Only the overworld and the client's level are set here, while the game's time set
			// command sets every server level.
			c.world.overworld.m_7445_(t);
			if (c.world.clientLevel != null) c.world.clientLevel.m_7445_(t);
			return "time of day " + t + (c.world.overworld.m_46462_() ? " (night)" : " (day)");
		});
		Console.register("list", "list", "lists the entities of every level (with their health, an item entity with its stack)", (c, a) -> {
			List<String> out = new ArrayList<>();
			for (Entity e : c.world.entities()) {
				out.add(PlayerActions.name(e) + " at " + pos(e) + (e instanceof LivingEntity ? ", " + PlayerActions.health(e) : "")
						+ (e instanceof ItemEntity item ? ", " + item.m_32055_() : "")
						+ (e.m_9236_() != c.world.overworld ? ", in " + e.m_9236_().m_46472_().m_135782_() : ""));
			}
			return out.isEmpty() ? "(no entities)" : String.join("\n", out);
		});
		Console.register("show", "show <entity>", "shows an entity: state, effects, attributes, morph, abilities, stats, data, visuals, client copy",
				(c, a) -> show(c.world, c.world.entity(a[1])));
	}

	static Vec3 vec(String[] a, int from) {
		return new Vec3(Double.parseDouble(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]));
	}

	static String pos(Entity e) {
		return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", e.m_20185_(), e.m_20186_(), e.m_20189_());
	}

	/** Turns the entity to the target entity's eyes (a[i]) or to yaw a[i] and pitch a[i + 1]. */
	static String aim(World world, Entity e, String[] a, int i) {
		if (a.length > i + 1) {
			look(e, Float.parseFloat(a[i]), Float.parseFloat(a[i + 1]));
		}
		else {
			Vec3 d = world.entity(a[i]).m_146892_().m_82546_(e.m_146892_());
			double h = Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_);
			look(e, (float) -Math.toDegrees(Math.atan2(d.f_82479_, d.f_82481_)), (float) -Math.toDegrees(Math.atan2(d.f_82480_, h)));
		}
		return String.format(Locale.ROOT, "%s looks yaw %.1f pitch %.1f", PlayerActions.name(e), e.m_146908_(), e.m_146909_());
	}

	private static void look(Entity e, float yaw, float pitch) {
		e.m_146922_(yaw);
		e.m_146926_(pitch);
		if (e instanceof LivingEntity l) l.f_20885_ = l.f_20883_ = yaw;
	}

	static String show(World world, Entity e) {
		List<String> out = new ArrayList<>();
		out.add(PlayerActions.name(e) + " \"" + e.m_5446_().getString() + "\" at " + pos(e)
				+ String.format(Locale.ROOT, " yaw %.1f pitch %.1f%s", e.m_146908_(), e.m_146909_(), e.m_20096_() ? ", on ground" : "") + (e.fireTicks() > 0 ? ", on fire" : ""));
		out.add(String.format(Locale.ROOT, "%s; size %.2fx%.2f eye %.2f, pose %s", PlayerActions.health(e), e.m_20205_(), e.m_20206_(),
				e.m_20192_(), e.m_20089_()));
		if (e instanceof LivingEntity l) {
			out.add("hands: " + l.m_21205_() + ", " + l.m_21206_());
			out.add("effects: " + effects(l));
			out.add("attributes: " + attributes(l));
			MorphInfo morph = MorphInfo.getActiveMorph(l);
			out.add("morph: " + (morph == null ? "none"
					: RegistryManager.ACTIVE.getRegistry(ResourceLocation.parse("mineminenomi:morphs")).getKey(morph)));
			out.add(AbilityActions.abilities(l));
			out.add("visuals: " + visuals(AkumaVisuals.getMask(l)));
		}
		EntityStatsCapability.get(e).ifPresent(s -> out.add(stats(s)));
		DevilFruitCapability.get(e).map(f -> f.getDevilFruitItem()).ifPresent(f -> out.add("devil fruit: " + ForgeRegistries.ITEMS.getKey(f)));
		out.add("persistent data: " + e.getPersistentData());
		out.add(ClientActions.clientCopy(world, e));
		return String.join("\n", out);
	}

	private static String effects(LivingEntity l) {
		if (l.m_21220_().isEmpty()) return "none";
		return l.m_21220_().stream().map((MobEffectInstance i) -> java.util.Objects.requireNonNullElse(ForgeRegistries.MOB_EFFECTS.getKey(i.m_19544_()), i.m_19544_()) + " " + (i.m_19564_() + 1)
				+ " (" + i.m_19557_() + " ticks)").collect(Collectors.joining(", "));
	}

	/** The attributes whose value is not their default, or that carry modifiers. */
	private static String attributes(LivingEntity l) {
		List<String> out = new ArrayList<>();
		for (AttributeInstance i : l.attributeInstances()) {
			if (i.m_22135_() == i.m_22099_().m_22082_() && i.m_22122_().isEmpty()) continue;
			String mods = i.m_22122_().stream().map(m -> m.m_22214_() + " " + m.m_22217_() + " " + m.m_22218_()).collect(Collectors.joining(", "));
			out.add(String.format(Locale.ROOT, "%s %.2f (base %.2f%s)", ForgeRegistries.ATTRIBUTES.getKey(i.m_22099_()) != null
					? ForgeRegistries.ATTRIBUTES.getKey(i.m_22099_()) : i.m_22099_().m_22087_(), i.m_22135_(), i.m_22115_(), mods.isEmpty() ? "" : "; " + mods));
		}
		return out.isEmpty() ? "all default" : String.join(", ", out);
	}

	private static String stats(IEntityStats s) {
		return "stats: faction " + s.getFaction().map(f -> String.valueOf(f.getRegistryName())).orElse("none") + ", race "
				+ s.getRace().map(r -> String.valueOf(r.getRegistryName())).orElse("none") + ", rank " + s.getRank() + ", doriki " + s.getDoriki()
				+ ", loyalty " + s.getLoyalty() + ", bounty " + s.getBounty() + ", belly " + s.getBelly();
	}

	static String visuals(int mask) {
		return mask + " " + Arrays.stream(AkumaVisual.values()).filter(v -> v.isIn(mask)).map(Enum::name).toList();
	}
}
