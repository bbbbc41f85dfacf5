// Stand-in for the integrated server and its client: one single-player world in this process.
package standin.game;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

/**
 * The server (its overworld and nether, players, commands and saved data) and the client of the first
 * player who joined (a client level of its player's level holding a copy of each server entity there
 * under the same id, kept in step after every tick and console action). Players track every entity of
 * their level.
 */
public class World {
	static final Logger LOGGER = LogManager.getLogger();
	private static final IEventBus BUS = MinecraftForge.EVENT_BUS;

	final ModLoader loader;
	final Path gameDir;
	/** the second level, flat like the overworld */
	static final ResourceKey<Level> NETHER = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "the_nether"));
	MinecraftServer server;
	ServerLevel overworld;
	/** the client's level and the server side of its player; null while no client is connected */
	ClientLevel clientLevel;
	ServerPlayer clientPlayer;
	/** player data by UUID: of players who left, and of the loaded save */
	final Map<UUID, CompoundTag> savedPlayers = new HashMap<>();
	/** (player id, entity id) pairs of the players tracking an entity */
	private final Set<List<Integer>> tracking = new HashSet<>();
	/** ids of the server entities given a client copy */
	private final Set<Integer> copied = new HashSet<>();
	/** what went wrong during ticks and syncs, reported by the console after the action */
	final List<String> errors = new ArrayList<>();
	boolean loadingFromDisk;

	World(ModLoader loader, Path gameDir) throws Exception {
		this.loader = loader;
		this.gameDir = gameDir;
		vanillaType("chicken", "Chicken", Chicken::new, 0.4F, 0.7F, 4.0, 2.0);
		vanillaType("iron_golem", "Iron Golem", IronGolem::new, 1.4F, 2.7F, 100.0, 15.0);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "lightning_bolt"), EntityType.f_20465_);
		plainRenderer(EntityType.f_20465_, "lightning_bolt");
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "item"), EntityType.f_20461_);
		plainRenderer(EntityType.f_20461_, "item");
		net.minecraft.world.item.Items.f_41852_.getClass(); // the vanilla items the mod names, in the item registry
		net.minecraft.world.effect.MobEffects.f_19614_.getClass(); // and the vanilla effects it names, in the effect registry
		for (java.lang.reflect.Field f : ParticleTypes.class.getFields()) { // the vanilla particle types, by their field names (as the sounds)
			ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("minecraft", f.getName()), (ParticleType<?>) f.get(null));
		}
		GameEvents.connect(this);
		open();
	}

	/** A vanilla mob type the mod's code names, registered as the game registers its own. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void vanillaType(String name, String english, EntityType.EntityFactory factory, float width, float height, double health, double attack) {
		EntityType<?> type = EntityType.Builder.m_20704_(factory, MobCategory.CREATURE).m_20699_(width, height).m_20712_("minecraft:" + name);
		type.setDefaultAttributes(Mob.m_21552_().m_22268_(Attributes.f_22276_, health).m_22268_(Attributes.f_22281_, attack).m_22265_());
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
		Language.TABLE.putIfAbsent(type.m_20675_(), english);
		plainRenderer(type, name);
	}

	/** The game's own renderer of a vanilla type: here one that draws nothing. */
	private static void plainRenderer(EntityType<?> type, String name) {
		ResourceLocation texture = new ResourceLocation("minecraft", "textures/entity/" + name + ".png");
		Minecraft.m_91087_().m_91290_().f_114362_.put(type, new EntityRenderer<Entity>(Minecraft.m_91087_().rendererContext()) {
			@Override
			public ResourceLocation m_5478_(Entity entity) {
				return texture;
			}
		});
	}

	/** Starts the integrated server on a new overworld and nether: server configs, commands, then it runs. */
	void open() throws Exception {
		this.server = new MinecraftServer();
		this.overworld = new ServerLevel(this.server, Level.f_46428_, this.server.registryAccess());
		this.server.addLevel(this.overworld);
		this.server.addLevel(new ServerLevel(this.server, NETHER, this.server.registryAccess()));
		ServerLifecycleHooks.setCurrentServer(this.server);
		this.loader.loadConfigs(ModConfig.Type.SERVER);
		BUS.post(new RegisterCommandsEvent(this.server.m_129892_().m_82094_()));
	}

	/** Stops the server: every player logs out (the client disconnects) and the levels are dropped. */
	void close() {
		for (ServerPlayer p : List.copyOf(this.server.m_6846_().m_11314_())) {
			leave(p);
		}
		ServerLifecycleHooks.setCurrentServer(null);
		this.tracking.clear();
		this.copied.clear();
	}

	// ---- entities by name ----

	/** The server entity with the id, the online player with the name, or the newest entity of the type id (with a ':'), in any level. */
	Entity entity(String name) {
		Entity e = name.matches("\\d+") ? byId(Integer.parseInt(name))
				: name.contains(":") ? entities().stream().filter(x -> typeId(x).equals(name)).reduce((a, b) -> b).orElse(null)
				: this.server.m_6846_().m_11255_(name);
		if (e == null) throw new IllegalArgumentException("no entity " + name);
		return e;
	}

	/** The entities of every level. */
	List<Entity> entities() {
		List<Entity> all = new ArrayList<>();
		for (ServerLevel level : this.server.m_129785_()) all.addAll(level.allEntities());
		return all;
	}

	/** The server entity with the id in any level, or null. */
	Entity byId(int id) {
		for (ServerLevel level : this.server.m_129785_()) {
			Entity e = level.m_6815_(id);
			if (e != null) return e;
		}
		return null;
	}

	LivingEntity living(String name) {
		if (entity(name) instanceof LivingEntity l) return l;
		throw new IllegalArgumentException(name + " is not a living entity");
	}

	ServerPlayer player(String name) {
		if (entity(name) instanceof ServerPlayer p) return p;
		throw new IllegalArgumentException(name + " is not a player");
	}

	/** The client's copy of a server entity, or null. */
	Entity clientCopy(Entity e) {
		return this.clientLevel == null ? null : this.clientLevel.m_6815_(e.m_19879_());
	}

	static String typeId(Entity e) {
		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
		return key != null ? key.toString() : e.m_6095_().id();
	}

	// ---- players ----

	ServerPlayer join(String name) {
		if (this.server.m_6846_().m_11255_(name) != null) throw new IllegalStateException(name + " is already in the world");
		GameProfile profile = this.server.profiles().computeIfAbsent(name.toLowerCase(Locale.ROOT),
				n -> new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
		CompoundTag saved = this.savedPlayers.get(profile.getId());
		ServerLevel level = saved != null ? level(saved) : this.overworld;
		ServerPlayer player = new ServerPlayer(this.server, level, profile);
		if (saved != null) loadEntity(player, saved);
		this.server.m_6846_().add(player);
		level.m_7967_(player);
		if (this.clientPlayer == null) {
			this.clientPlayer = player;
			newClientLevel();
			Minecraft.m_91087_().connection = new net.minecraft.client.multiplayer.ClientPacketListener();
		}
		// The client's player list: an entry (skin and model) for every player online.
		for (ServerPlayer p : this.server.m_6846_().m_11314_()) {
			Minecraft.m_91087_().m_91403_().addPlayerInfo(net.minecraft.client.player.AbstractClientPlayer.defaultInfo(p.m_20148_()));
		}
		flush();
		BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	void leave(ServerPlayer player) {
		BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		untrack(player);
		this.savedPlayers.put(player.m_20148_(), saveEntity(player));
		this.server.m_6846_().remove(player);
		player.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
		player.m_284548_().removeEntity(player);
		if (Minecraft.m_91087_().m_91403_() != null) Minecraft.m_91087_().m_91403_().removePlayerInfo(player.m_20148_());
		if (player == this.clientPlayer) dropClient();
		flush();
	}

	/** The client disconnects: no connection, screen, player or level. */
	private void dropClient() {
		Minecraft mc = Minecraft.m_91087_();
		mc.connection = null;
		mc.m_91152_(null);
		mc.f_91074_ = null;
		mc.f_91073_ = null;
		this.clientLevel = null;
		this.clientPlayer = null;
		this.copied.clear();
	}

	/** The entity leaves its level: the trackings by and of it end (e.g. the boss bars it saw hide). */
	private void untrack(Entity gone) {
		int id = gone.m_19879_();
		for (List<Integer> key : List.copyOf(this.tracking)) {
			if (!key.contains(id) || !this.tracking.remove(key)) continue;
			Entity p = key.get(0) == id ? gone : byId(key.get(0)), e = key.get(1) == id ? gone : byId(key.get(1));
			if (p instanceof ServerPlayer sp && e != null) e.m_6452_(sp);
		}
	}

	/**
	 * A dead player respawns as the game's player list does it: the old player object leaves, a new
	 * one (same profile and id, at the overworld's spawn) takes over Forge's PlayerPersisted data and
	 * nothing else of the game's, Clone is posted with the old one, the new one joins its level, then
	 * PlayerRespawnEvent. The client (its player or a viewer) gets a new copy of the player.
	 */
	ServerPlayer respawn(ServerPlayer old) {
		if (!old.m_21224_()) throw new IllegalStateException(old.m_36316_().getName() + " is not dead");
		untrack(old);
		this.server.m_6846_().remove(old);
		old.m_142687_(Entity.RemovalReason.DISCARDED);
		old.m_284548_().removeEntity(old);
		Entity copy = clientCopy(old);
		if (copy != null) {
			copy.m_142687_(Entity.RemovalReason.DISCARDED);
			this.clientLevel.removeEntity(copy);
			this.copied.remove(copy.m_19879_());
		}
		ServerPlayer player = new ServerPlayer(this.server, this.overworld, old.m_36316_());
		player.m_20234_(old.m_19879_());
		if (old.getPersistentData().m_128425_(Player.PERSISTED_NBT_TAG, 10))
			player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, old.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG));
		BUS.post(new PlayerEvent.Clone(player, old, true));
		this.overworld.m_7967_(player);
		this.server.m_6846_().add(player);
		if (old == this.clientPlayer) this.clientPlayer = player;
		flush();
		BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
		return player;
	}

	/** A command source for the player (level 4 when operator, else 0) or, for null, the server console. */
	CommandSourceStack source(ServerPlayer player, List<Component> replies) {
		if (player == null) return new CommandSourceStack(replies::add, this.server, null, 4);
		int level = this.server.m_6846_().isOp(player.m_20148_()) ? 4 : 0;
		return new CommandSourceStack(m -> {
			replies.add(m);
			player.m_213846_(m);
		}, this.server, player, level);
	}

	/**
	 * The client reconnects as the online player (the console's "connect" action): it leaves the
	 * player it had, and the named player logs out and logs in again with the client attached.
	 */
	ServerPlayer connectClient(ServerPlayer player) {
		leave(player);
		if (this.clientPlayer != null) dropClient();
		return join(player.m_36316_().getName());
	}

	/** The client's level for its player's level, on the server's clock; its copies are made anew. */
	private void newClientLevel() {
		this.clientLevel = new ClientLevel(this.clientPlayer.m_9236_().m_46472_(), this.server.registryAccess());
		this.clientLevel.setGameTime(this.overworld.m_46467_());
		this.clientLevel.m_7445_(this.overworld.m_46468_());
		Minecraft.m_91087_().f_91073_ = this.clientLevel;
		this.copied.clear();
	}

	// ---- ticks ----

	/** One game tick: the server's (posting the tick events), the sync, then the client's. */
	void tick() {
		BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this.server));
		this.server.runPendingTasks();
		long time = this.overworld.m_46467_(), day = this.overworld.m_46468_();
		for (ServerLevel level : this.server.m_129785_()) {
			level.setGameTime(time); // every level keeps the overworld's clock
			level.m_7445_(day);
			tickLevel(level, LogicalSide.SERVER);
		}
		this.server.incrementTick();
		BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this.server));
		flush();
		if (this.clientLevel != null) {
			tickLevel(this.clientLevel, LogicalSide.CLIENT);
			Minecraft.m_91087_().m_91106_().tick();
			flush();
		}
	}

	private void tickLevel(Level level, LogicalSide side) {
		BUS.post(new TickEvent.LevelTickEvent(side, TickEvent.Phase.START, level));
		level.tickTime();
		for (Entity e : List.copyOf(level.allEntities())) {
			if (e.m_213877_()) continue;
			try {
				e.f_19797_++; // the level counts the entity's tick, then calls its tick()
				if (e instanceof Player p) BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p, side));
				e.m_8119_();
				if (e instanceof Player p) BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p, side));
			}
			catch (RuntimeException x) {
				error(side.name().toLowerCase(Locale.ROOT) + " tick of " + e, x);
			}
		}
		level.allEntities().removeIf(Entity::m_213877_);
		BUS.post(new TickEvent.LevelTickEvent(side, TickEvent.Phase.END, level));
	}

	void error(String what, Throwable x) {
		LOGGER.error(what, x);
		this.errors.add(what + ": " + x);
	}

	// ---- the client's copies and the tracking players ----

	/**
	 * Gives new server entities their client copy, drops copies of removed ones, keeps the others
	 * in step, and starts (StartTracking) or stops each player's tracking of each entity.
	 */
	void flush() {
		// the client follows its player into another level
		if (this.clientPlayer != null && this.clientLevel.m_46472_() != this.clientPlayer.m_9236_().m_46472_()) newClientLevel();
		if (this.clientLevel != null) {
			List<Entity> live = live(this.clientPlayer.m_9236_());
			Set<Integer> ids = new HashSet<>();
			for (Entity e : live) {
				ids.add(e.m_19879_());
				if (this.copied.add(e.m_19879_())) copyToClient(e);
			}
			for (Entity c : List.copyOf(this.clientLevel.allEntities())) {
				if (!ids.contains(c.m_19879_())) {
					c.m_142687_(Entity.RemovalReason.DISCARDED);
					this.clientLevel.removeEntity(c);
				}
			}
			this.copied.retainAll(ids);
			for (Entity e : live) {
				Entity c = clientCopy(e);
				if (c != null) sync(e, c);
			}
		}
		Set<List<Integer>> now = new HashSet<>();
		for (ServerLevel level : this.server.m_129785_()) {
			List<Entity> live = live(level);
			for (ServerPlayer p : level.m_6907_()) {
				for (Entity e : live) {
					List<Integer> key = List.of(p.m_19879_(), e.m_19879_());
					if (e == p || p.m_213877_()) continue;
					now.add(key);
					if (this.tracking.add(key)) {
						e.m_6457_(p);
						BUS.post(new PlayerEvent.StartTracking(p, e));
					}
				}
			}
		}
		for (List<Integer> key : List.copyOf(this.tracking)) {
			if (now.contains(key)) continue;
			this.tracking.remove(key);
			Entity p = byId(key.get(0)), e = byId(key.get(1));
			if (p instanceof ServerPlayer sp && e != null) e.m_6452_(sp);
		}
	}

	private static List<Entity> live(Level level) {
		return level.allEntities().stream().filter(e -> !e.m_213877_()).toList();
	}

	private void copyToClient(Entity e) {
		Entity c;
		try {
			if (e instanceof ServerPlayer p) {
				c = p == this.clientPlayer ? new LocalPlayer(this.clientLevel, p.m_36316_()) : new AbstractClientPlayer(this.clientLevel, p.m_36316_()) {};
			}
			else {
				c = e.m_6095_().m_20615_(this.clientLevel);
			}
			if (c == null) return;
			c.m_20234_(e.m_19879_());
			c.m_20084_(e.m_20148_());
			c.m_7678_(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_());
			sync(e, c);
			this.clientLevel.m_7967_(c);
			if (e == this.clientPlayer) Minecraft.m_91087_().f_91074_ = (LocalPlayer) c;
		}
		catch (RuntimeException x) {
			error("client copy of " + e, x);
		}
	}

	/** What the game sends a client about an entity: position, motion, pose, synced data, health, attributes, effects, equipment. */
	private static void sync(Entity e, Entity c) {
		c.m_6034_(e.m_20185_(), e.m_20186_(), e.m_20189_());
		c.m_146922_(e.m_146908_());
		c.m_146926_(e.m_146909_());
		c.m_20256_(e.m_20184_());
		c.m_6853_(e.m_20096_());
		c.m_20124_(e.m_20089_());
		c.m_20088_().assignValues(e.m_20088_().packAll());
		if (!(e instanceof LivingEntity le) || !(c instanceof LivingEntity lc)) return;
		lc.f_20885_ = le.f_20885_;
		lc.f_20883_ = le.f_20883_;
		for (AttributeInstance a : List.copyOf(le.attributeInstances())) {
			AttributeInstance b = lc.m_21051_(a.m_22099_());
			b.m_22100_(a.m_22115_());
			for (AttributeModifier m : List.copyOf(b.m_22122_())) if (a.m_22111_(m.m_22209_()) != m) b.m_22120_(m.m_22209_());
			for (AttributeModifier m : a.m_22122_()) if (b.m_22111_(m.m_22209_()) == null) b.m_22118_(m);
		}
		lc.m_21153_(le.m_21223_());
		for (MobEffectInstance i : List.copyOf(lc.m_21220_())) if (!le.m_21023_(i.m_19544_())) lc.m_21195_(i.m_19544_());
		for (MobEffectInstance i : le.m_21220_()) {
			MobEffectInstance old = lc.m_21124_(i.m_19544_());
			if (old != null && old.m_19557_() == i.m_19557_() && old.m_19564_() == i.m_19564_()) continue;
			lc.m_21195_(i.m_19544_());
			lc.m_7292_(new MobEffectInstance(i.m_19544_(), i.m_19557_(), i.m_19564_(), i.m_19571_(), i.m_19572_(), i.m_19575_()));
		}
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack s = le.m_6844_(slot);
			if (!ItemStack.m_41656_(s, lc.m_6844_(slot)) || s.m_41613_() != lc.m_6844_(slot).m_41613_()
					|| !java.util.Objects.equals(s.m_41783_(), lc.m_6844_(slot).m_41783_())) lc.m_8061_(slot, s.m_41777_());
		}
	}

	/** SimpleChannel's client delivery: the one client receives what is sent to its player or to the trackers of an entity it tracks. */
	void deliverToClient(PacketDistributor.PacketTarget target, Runnable handling) {
		if (this.clientPlayer == null) return;
		Object to = target.getArgument();
		if (to == this.clientPlayer || target.getDistributor() == PacketDistributor.TRACKING_ENTITY_AND_SELF && to instanceof Entity e
				&& this.tracking.contains(List.of(this.clientPlayer.m_19879_(), e.m_19879_()))) {
			handling.run();
		}
	}

	// ---- entity data as saved ----

	/** The entity's saved tag: its type id, its level, its own data and the host's ability data (as Forge saves capabilities). */
	static CompoundTag saveEntity(Entity e) {
		CompoundTag tag = e.m_20240_(new CompoundTag());
		tag.m_128359_("id", typeId(e));
		tag.m_128359_("Dimension", e.m_9236_().m_46472_().m_135782_().toString());
		if (e instanceof LivingEntity l) {
			AbilityCapability.getIfPresent(l).ifPresent(data -> {
				CompoundTag caps = new CompoundTag();
				caps.m_128365_("mineminenomi:abilities", data.save());
				tag.m_128365_("ForgeCaps", caps);
			});
		}
		return tag;
	}

	/** The level with the id (e.g. minecraft:the_nether), or null. */
	ServerLevel level(String id) {
		return this.server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse(id)));
	}

	/** The level a saved entity was in (the overworld if it is unknown). */
	ServerLevel level(CompoundTag tag) {
		ServerLevel level = tag.m_128441_("Dimension") ? level(tag.m_128461_("Dimension")) : null;
		return level != null ? level : this.overworld;
	}

	static void loadEntity(Entity e, CompoundTag tag) {
		e.m_20258_(tag);
		CompoundTag abilities = tag.m_128469_("ForgeCaps").m_128469_("mineminenomi:abilities");
		if (e instanceof LivingEntity l && !abilities.m_128456_()) AbilityCapability.get(l).ifPresent(data -> data.load(abilities));
		e.m_6210_(); // the size worked out again from what was loaded (an active morph)
	}
}
