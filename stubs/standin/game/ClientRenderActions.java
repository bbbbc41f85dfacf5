// Stand-in for the game's frame and a mob's mind: the render pass of the client's entities (drawing nothing), and a mob's AI shown.
package standin.game;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;
import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.ClientAnimations;
import xyz.pixelatedw.mineminenomi.api.entities.ServerOPBossEvent;
import xyz.pixelatedw.mineminenomi.api.entities.ai.NPCPhaseManager;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.AbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;
import xyz.pixelatedw.mineminenomi.init.ModMorphs;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.renderers.morphs.MorphRenderer;

final class ClientRenderActions {
	private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);
	/**
	 * Every entity is drawn at this packed light, where the game's frame passes the light at the
	 * entity's position.
	 */
	private static final int FULL_BRIGHT = 15728880;

	private ClientRenderActions() {
	}

	static void register() {
		Console.register("render", "render [entity]",
				"draws one frame (nothing is drawn) of every client entity, or of one: RenderLivingEvent Pre/Post around its renderer; shows "
						+ "the scale set in Pre, who drew (renderer, layers, morph model), item properties, the animation applied, the held items' turn, the armour drawn (a dyeable piece with its tint); then the particles and sounds since the last frame",
				(c, a) -> {
					Entity only = a.length > 1 ? c.world.clientCopy(c.world.entity(a[1])) : null;
					return a.length > 1 && only == null ? "the client has no copy of " + a[1] : render(only);
				});
		Console.register("renderers", "renderers [namespace] | renderers drop <type> | renderers restore",
				"the renderer the client has for each entity type; drop forgets one (as a failed reload would), restore puts the dropped ones back",
				(c, a) -> renderers(a.length > 1 ? a[1] : "", a.length > 2 ? a[2] : null));
		Console.register("npc", "npc <mob>", "an NPC's setup: fighting style, texture, gear, boss bar, phase, ability goals (* running); see also mind",
				(c, a) -> npc(c.world.entity(a[1])));
	}

	// ---- render ----

	private static String render(Entity only) {
		Minecraft mc = Minecraft.m_91087_();
		ClientLevel level = mc.f_91073_;
		if (level == null) return "no client level (nobody joined)";
		List<String> out = new ArrayList<>();
		for (Entity e : List.copyOf(level.allEntities())) {
			if (only == null || e == only) out.add(render(mc, e));
		}
		// the particles the client ticks spawned (near the one entity), then the sounds playing
		List<ClientLevel.Particle> near = level.particles.stream().filter(p -> only == null || only.m_20275_(p.x(), p.y(), p.z()) < 16.0).toList();
		level.particles.removeAll(near);
		out.add("particles: " + near.size() + " " + near.stream().map(p -> particle(p.options())).distinct().toList());
		// the sounds started since the last frame (near the one entity) and those still playing
		List<SoundInstance> started = mc.m_91106_().started, heard = new ArrayList<>(started);
		heard.addAll(mc.m_91106_().getPlaying());
		heard.removeIf(s -> only != null && !(s instanceof AbstractSoundInstance t && only.m_20275_(t.m_7772_(), t.m_7780_(), t.m_7778_()) < 16.0));
		started.removeAll(heard);
		out.add("sounds: " + heard.stream().distinct().map(s -> s.getClass().getSimpleName() + (s instanceof AbstractSoundInstance t
				? String.format(Locale.ROOT, " %s volume %.2f", t.getSound().m_11660_(), t.getVolume()) : "")).toList());
		return String.join("\n", out);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static String render(Minecraft mc, Entity e) {
		String head = "#" + e.m_19879_() + " " + World.typeId(e) + ": ";
		EntityRenderer renderer = mc.m_91290_().m_114382_(e);
		if (renderer == null) return head + "no renderer";
		// the host's part: a full morph draws the entity with its morph renderer, a partial one draws its model over the entity's own
		MorphInfo morph = e instanceof LivingEntity l ? MorphInfo.getActiveMorph(l) : null;
		EntityRenderer full = morph != null ? ModMorphs.Client.MORPH_RENDERERS.get(morph) : null;
		EntityRenderer drawer = full != null ? full : renderer;
		EntityModel partialModel = morph != null ? ModMorphs.Client.PARTIAL_MORPHS_RENDERERS.get(morph) : null;
		if (morph != null) head += "morph " + RegistryManager.ACTIVE.getRegistry(ResourceLocation.parse("mineminenomi:morphs")).getKey(morph) + ", ";
		float partial = mc.m_91296_();
		Set<String> drew = new LinkedHashSet<>();
		// Each buffer asked for gets a consumer that keeps nothing, so no vertex is written; the
		// only trace is the entry in drew, named after the nearest RenderLayer on the call stack
		// or else the drawer.
		MultiBufferSource buffer = type -> {
			drew.add(WALKER.walk(s -> s.map(StackWalker.StackFrame::getDeclaringClass).filter(k -> RenderLayer.class.isAssignableFrom(k)).findFirst()
					.map(Class::getSimpleName).orElse(name(drawer))) + "[" + texture(type.toString()) + "]");
			return new VertexConsumer() {
			};
		};
		PoseStack pose = new PoseStack();
		String scale = "";
		ClientAnimations.APPLIED.remove(e.m_19879_());
		HumanoidArmorLayer.drawn.clear();
		ItemInHandLayer.drawn.clear();
		try {
			if (e instanceof LivingEntity l) {
				// Forge posts these events from inside LivingEntityRenderer.render, whereas here
				// they are posted around the renderer call.
				boolean cancelled = MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre(l, partial, pose));
				Vector3f s = pose.m_85850_().m_252922_().getScale(new Vector3f());
				scale = String.format(Locale.ROOT, ", scale %.2fx%.2fx%.2f", s.x, s.y, s.z);
				if (!cancelled) {
					if (drawer instanceof MorphRenderer m) m.setOriginalRenderer(renderer);
					if (morph != null && drawer instanceof LivingEntityRenderer lr) morph.preRenderCallback(l, lr, pose, partial);
					drawer.m_7392_(l, l.m_146908_(), partial, pose, buffer, FULL_BRIGHT);
					if (morph != null && drawer instanceof LivingEntityRenderer lr) morph.postRenderCallback(l, lr, pose, partial);
					if (partialModel != null) {
						partialModel.m_6973_(l, 0.0F, 0.0F, l.f_19797_ + partial, 0.0F, 0.0F);
						partialModel.m_7695_(pose, new VertexConsumer() {
						}, FULL_BRIGHT, LivingEntityRenderer.m_115338_(l, 0.0F), 1F, 1F, 1F, 1F);
						drew.add(partialModel.getClass().getSimpleName() + "[" + texture(String.valueOf(morph.getTexture(l)) + "]") + "]");
					}
				}
				MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post(l, partial, pose));
				if (cancelled) drew.add("(cancelled)");
			}
			else {
				renderer.m_7392_(e, e.m_146908_(), partial, pose, buffer, FULL_BRIGHT);
			}
		}
		catch (RuntimeException x) {
			World.LOGGER.error("render of " + e, x);
			return head + name(drawer) + " failed: " + x;
		}
		try {
			pose.m_85849_();
			return head + "pose left pushed after the frame";
		}
		catch (IllegalStateException balanced) {
			// popping the base entry fails: every push was popped
		}
		ResourceLocation texture = drawer.m_5478_(e);
		return head + name(drawer) + " texture " + (texture == null ? "-" : texture) + scale + ", drew " + drew
				+ (e instanceof LivingEntity l ? items(l) : "") + animation(e, drawer) + held() + armour();
	}

	/** The held items drawn: hand, item, the turn the animation gave it (degrees about x, y, z, in that order). */
	private static String held() {
		if (ItemInHandLayer.drawn.isEmpty()) return "";
		return ", held " + ItemInHandLayer.drawn.stream().map(h -> {
			Vector3f turn = h.turn().getEulerAnglesXYZ(new Vector3f());
			return h.arm().name().toLowerCase(Locale.ROOT) + " " + ForgeRegistries.ITEMS.getKey(h.stack().m_41720_()) + String.format(Locale.ROOT, " turn %d %d %d",
					Math.round(Math.toDegrees(turn.x)), Math.round(Math.toDegrees(turn.y)), Math.round(Math.toDegrees(turn.z)));
		}).toList();
	}

	/** The armour pieces drawn: slot, the layer their model was baked from, texture, the tint unless white. */
	private static String armour() {
		if (HumanoidArmorLayer.drawn.isEmpty()) return "";
		return ", armour " + HumanoidArmorLayer.drawn.stream().map(p -> p.slot().name().toLowerCase(Locale.ROOT) + " "
				+ (p.model() instanceof HumanoidModel<?> h && h.f_102808_.layer != null ? h.f_102808_.layer : name(p.model())) + " "
				+ p.texture().m_135815_().substring(p.texture().m_135815_().lastIndexOf('/') + 1) + (p.tint() == 0xFFFFFF ? "" : String.format(Locale.ROOT, " tint #%06x", p.tint()))).toList();
	}

	/** The animation the host applied to the entity's model in this frame, with the right arm's pose (degrees about x, y, z) where it poses one (the host's own, started by id, keep their poses to the host). */
	private static String animation(Entity e, EntityRenderer<?> drawer) {
		Animation<?, ?> applied = ClientAnimations.APPLIED.remove(e.m_19879_());
		if (applied == null) return "";
		ModelPart arm = applied.getClass() != Animation.class && drawer instanceof LivingEntityRenderer<?, ?> r && r.m_7200_() instanceof HumanoidModel<?> h ? h.f_102811_ : null;
		return ", animation " + applied.getId() + (arm == null ? "" : String.format(Locale.ROOT, " (right arm %.0f %.0f %.0f)",
				Math.toDegrees(arm.f_104203_), Math.toDegrees(arm.f_104204_), Math.toDegrees(arm.f_104205_)));
	}

	private static String name(Object o) {
		return o.getClass().getSimpleName().isEmpty() ? o.getClass().getSuperclass().getSimpleName() : o.getClass().getSimpleName();
	}

	/** The file name of a render type's texture, e.g. "eyes[akuma:textures/models/akuma_eyes.png]" gives akuma_eyes.png. */
	private static String texture(String type) {
		return type.contains("/") ? type.substring(type.lastIndexOf('/') + 1, type.length() - 1) : type;
	}

	private static String particle(ParticleOptions p) {
		return String.valueOf(p instanceof SimpleParticleData d ? ForgeRegistries.PARTICLE_TYPES.getKey(d.m_6012_())
				: p instanceof ParticleType<?> t ? ForgeRegistries.PARTICLE_TYPES.getKey(t) : p.getClass().getSimpleName());
	}

	/** The "haki" and "sheathed" item properties of the held items that have them. */
	private static String items(LivingEntity l) {
		StringBuilder out = new StringBuilder();
		for (ItemStack stack : List.of(l.m_21205_(), l.m_21206_())) {
			for (String name : List.of("haki", "sheathed")) {
				ClampedItemPropertyFunction f = stack.m_41619_() ? null : ItemProperties.getProperty(stack.m_41720_(), ResourceLocation.parse(name));
				if (f != null) out.append(String.format(Locale.ROOT, ", %s %s %.1f", ForgeRegistries.ITEMS.getKey(stack.m_41720_()), name,
						f.call(stack, Minecraft.m_91087_().f_91073_, l, l.m_19879_())));
			}
		}
		return out.toString();
	}

	// ---- renderers ----

	private static final Map<EntityType<?>, EntityRenderer<?>> DROPPED = new HashMap<>();

	private static String renderers(String what, String type) {
		Map<EntityType<?>, EntityRenderer<?>> built = Minecraft.m_91087_().m_91290_().f_114362_;
		if (what.equals("drop")) {
			EntityType<?> t = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(type));
			EntityRenderer<?> r = t == null ? null : built.remove(t);
			if (r == null) return "no renderer for " + type;
			DROPPED.put(t, r);
			return "dropped the renderer of " + type;
		}
		if (what.equals("restore")) {
			DROPPED.forEach(built::putIfAbsent);
			DROPPED.clear();
			return "restored";
		}
		return ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(k -> what.isEmpty() || k.m_135827_().equals(what)).sorted()
				.map(k -> k + " " + Optional.ofNullable(built.get(ForgeRegistries.ENTITY_TYPES.getValue(k))).map(r -> r.getClass().getSimpleName()).orElse("none"))
				.collect(Collectors.joining("\n"));
	}

	// ---- npc ----

	private static String npc(Entity e) throws IllegalAccessException {
		if (!(e instanceof Mob mob)) return PlayerActions.name(e) + " is not a mob";
		List<String> out = new ArrayList<>();
		out.add(PlayerActions.name(e) + " style "
				+ EntityStatsCapability.get(e).flatMap(s -> s.getFightingStyle()).map(f -> String.valueOf(f.getRegistryName())).orElse("none")
				+ (mob instanceof OPEntity op ? ", texture " + op.getCurrentTexture() : ""));
		out.add("gear: " + Arrays.stream(EquipmentSlot.values()).filter(slot -> !mob.m_6844_(slot).m_41619_())
				.map(slot -> slot.name().toLowerCase(Locale.ROOT) + " " + ForgeRegistries.ITEMS.getKey(mob.m_6844_(slot).m_41720_())).collect(Collectors.joining(", ")));
		for (Class<?> k = e.getClass(); k != Entity.class; k = k.getSuperclass()) {
			for (Field f : k.getDeclaredFields()) {
				if (f.getType() == ServerOPBossEvent.class && f.trySetAccessible() && f.get(e) instanceof ServerOPBossEvent bar) {
					out.add(String.format(Locale.ROOT, "boss bar \"%s\" %.2f seen by %s", bar.getName().getString(), bar.getProgress(),
							bar.getPlayers().stream().map(PlayerActions::name).toList()));
				}
				if (f.getType() == NPCPhaseManager.class && f.trySetAccessible() && f.get(e) instanceof NPCPhaseManager phases) {
					out.add("phase " + (phases.getPhase() == null ? "none" : phases.getPhase().getName()));
				}
			}
		}
		List<Goal> running = mob.f_21345_.running();
		out.add("ability goals: " + mob.f_21345_.all().stream().filter(g -> g instanceof AbilityWrapperGoal w && w.getAbility() != null)
				.map(g -> (running.contains(g) ? "*" : "") + g.getClass().getSimpleName().replace("AbilityWrapperGoal", "") + " "
						+ ((AbilityWrapperGoal) g).getAbility().getCore().getRegistryKey().m_135815_())
				.collect(Collectors.joining(", ")));
		return String.join("\n", out);
	}
}
