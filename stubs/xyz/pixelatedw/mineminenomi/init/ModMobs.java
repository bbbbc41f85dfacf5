// Stand-in for the host mod's ModMobs: the host's NPC entity types.
package xyz.pixelatedw.mineminenomi.init;

import xyz.pixelatedw.mineminenomi.entities.mobs.marines.MarineTraderEntity;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;
import xyz.pixelatedw.mineminenomi.entities.mobs.worldgov.CelestialDragonEntity;

public class ModMobs {
	public static final RegistryObject<EntityType<MarineEntity>> MARINE_GRUNT = marine("marine_grunt");
	public static final RegistryObject<EntityType<MarineEntity>> MARINE_BRUTE = marine("marine_brute");
	public static final RegistryObject<EntityType<MarineEntity>> MARINE_SNIPER = marine("marine_sniper");
	public static final RegistryObject<EntityType<MarineEntity>> MARINE_CAPTAIN = marine("marine_captain");
	public static final RegistryObject<EntityType<MarineEntity>> MARINE_VICE_ADMIRAL = marine("marine_vice_admiral");
	public static final RegistryObject<EntityType<MarineEntity>> PACIFISTA = marine("pacifista");
	public static final RegistryObject<EntityType<NPCEntity>> DOPPELMAN = npc("doppelman");
	public static final RegistryObject<EntityType<NPCEntity>> NIGHTMARE_SOLDIER = npc("nightmare_soldier");
	public static final RegistryObject<EntityType<NPCEntity>> BLACK_KNIGHT = npc("black_knight");
	private static final String NOTORIOUS_PIRATE_NAME = ModRegistry.registerName("entity.mineminenomi.notorious_pirate", "Notorious Pirate");
	public static final RegistryObject<EntityType<NotoriousPirateEntity>> NOTORIOUS_PIRATE = ModRegistry.ENTITY_TYPES.register("notorious_pirate",
			() -> EntityType.Builder.<NotoriousPirateEntity>m_20704_(NotoriousPirateEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.8F).m_20712_("mineminenomi:notorious_pirate"));
	private static final String MARINE_TRADER_NAME = ModRegistry.registerName("entity.mineminenomi.marine_trader", "Marine Trader");
	public static final RegistryObject<EntityType<MarineTraderEntity>> MARINE_TRADER = ModRegistry.ENTITY_TYPES.register("marine_trader",
			() -> EntityType.Builder.<MarineTraderEntity>m_20704_(MarineTraderEntity::new, MobCategory.CREATURE).m_20699_(0.6F, 1.8F).m_20712_("mineminenomi:marine_trader"));
	private static final String CELESTIAL_DRAGON_NAME = ModRegistry.registerName("entity.mineminenomi.celestial_dragon", "Celestial Dragon");
	public static final RegistryObject<EntityType<CelestialDragonEntity>> CELESTIAL_DRAGON = ModRegistry.ENTITY_TYPES.register("celestial_dragon",
			() -> EntityType.Builder.<CelestialDragonEntity>m_20704_(CelestialDragonEntity::new, MobCategory.CREATURE).m_20699_(0.6F, 1.8F).m_20712_("mineminenomi:celestial_dragon"));

	private static RegistryObject<EntityType<MarineEntity>> marine(String id) {
		ModRegistry.registerName("entity." + ModRegistry.MODID + "." + id, ModRegistry.titleOf(id));
		return ModRegistry.ENTITY_TYPES.register(id,
				() -> EntityType.Builder.<MarineEntity>m_20704_(MarineEntity::new, MobCategory.CREATURE).m_20699_(0.6F, 1.8F).m_20712_(ModRegistry.MODID + ":" + id));
	}

	private static RegistryObject<EntityType<NPCEntity>> npc(String id) {
		ModRegistry.registerName("entity." + ModRegistry.MODID + "." + id, ModRegistry.titleOf(id));
		return ModRegistry.ENTITY_TYPES.register(id,
				() -> EntityType.Builder.<NPCEntity>m_20704_(NPCEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.8F).m_20712_(ModRegistry.MODID + ":" + id));
	}

	static void init() {
	}

	/** Mod bus listener: the attributes of every host NPC type. */
	public static void createAttributes(EntityAttributeCreationEvent event) {
		// Every type here gets the same OPEntity attribute set, while the host mod gives its NPC
		// types attribute sets of their own.
		for (RegistryObject<? extends EntityType<? extends OPEntity>> type : List.of(MARINE_GRUNT, MARINE_BRUTE, MARINE_SNIPER,
				MARINE_CAPTAIN, MARINE_VICE_ADMIRAL, PACIFISTA, MARINE_TRADER, DOPPELMAN, NIGHTMARE_SOLDIER, BLACK_KNIGHT, CELESTIAL_DRAGON, NOTORIOUS_PIRATE)) {
			event.put(type.get(), OPEntity.createAttributes().m_22265_());
		}
	}

	/** Mod bus listener (client): the host's own entities get a plain renderer (drawing nothing) with their texture. */
	public static void registerRenderers(net.minecraftforge.client.event.EntityRenderersEvent.RegisterRenderers event) {
		List<EntityType<?>> types = new java.util.ArrayList<>(List.of(xyz.pixelatedw.mineminenomi.entities.projectiles.NormalBulletProjectile.TYPE,
				xyz.pixelatedw.mineminenomi.entities.projectiles.KairosekiBulletProjectile.TYPE,
				xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.doku.ChloroBallProjectile.TYPE, xyz.pixelatedw.mineminenomi.entities.TornadoEntity.TYPE));
		ModRegistry.ENTITY_TYPES.getEntries().forEach(type -> types.add(type.get()));
		for (EntityType<?> type : types) {
			// This stub's renderer only names a texture and draws no model, while the host mod
			// draws its NPCs and projectiles with real models.
			event.registerEntityRenderer(type, ctx -> new net.minecraft.client.renderer.entity.EntityRenderer<net.minecraft.world.entity.Entity>(ctx) {
				@Override
				public net.minecraft.resources.ResourceLocation m_5478_(net.minecraft.world.entity.Entity entity) {
					return entity instanceof OPEntity op && op.getCurrentTexture() != null ? op.getCurrentTexture()
							: xyz.pixelatedw.mineminenomi.api.entities.NuProjectileRenderer.BLANK_TEXTURE;
				}
			});
		}
	}

	/** A host NPC without a faction (summons of devil fruit users). */
	public static class NPCEntity extends OPEntity {
		public NPCEntity(EntityType<? extends NPCEntity> type, Level world) {
			super(type, world);
		}
	}

	/** A notorious pirate NPC: a pirate with a bounty of its own (the World Government's high priority targets). */
	public static class NotoriousPirateEntity extends xyz.pixelatedw.mineminenomi.entities.mobs.NotoriousEntity {
		public NotoriousPirateEntity(EntityType<? extends NotoriousPirateEntity> type, @Nullable Level world) {
			super(type, world);
			if (world != null && !world.f_46443_) this.getEntityStats().setFaction(ModFactions.PIRATE.get());
		}
	}

	/** A Marine NPC: a human member of the Marines. */
	public static class MarineEntity extends OPEntity {
		public MarineEntity(EntityType<? extends MarineEntity> type, @Nullable Level world) {
			super(type, world);
			if (world != null && !world.f_46443_) {
				Faction marine = ModFactions.MARINE.get();
				this.getEntityStats().setFaction(marine);
				this.getEntityStats().setRace(ModRaces.HUMAN.get());
			}
		}
	}
}
