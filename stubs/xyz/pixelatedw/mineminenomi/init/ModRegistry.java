// Stand-in for the host mod's ModRegistry: the host's DeferredRegisters (attached to the mod bus by init) and registerName, which puts English text in the translation table and returns its key.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.network.chat.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Race;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class ModRegistry {
	public static final String MODID = "mineminenomi";

	/** Names of the host's own registries. */
	public static final ResourceLocation FACTIONS_KEY = ResourceLocation.fromNamespaceAndPath(MODID, "factions");
	public static final ResourceLocation RACES_KEY = ResourceLocation.fromNamespaceAndPath(MODID, "races");
	public static final ResourceLocation FIGHTING_STYLES_KEY = ResourceLocation.fromNamespaceAndPath(MODID, "fighting_styles");
	public static final ResourceLocation QUESTS_KEY = ResourceLocation.fromNamespaceAndPath(MODID, "quests");
	public static final ResourceLocation PARTICLE_EFFECTS_KEY = ResourceLocation.fromNamespaceAndPath(MODID, "particle_effects");

	static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
	static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MODID);
	static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, MODID);
	static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
	static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MODID);
	static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ResourceLocation.fromNamespaceAndPath("minecraft", "sound_event"), MODID);
	static final DeferredRegister<Faction> FACTIONS = DeferredRegister.create(FACTIONS_KEY, MODID);
	static final DeferredRegister<Race> RACES = DeferredRegister.create(RACES_KEY, MODID);
	static final DeferredRegister<FightingStyle> FIGHTING_STYLES = DeferredRegister.create(FIGHTING_STYLES_KEY, MODID);
	static final DeferredRegister<QuestId<?>> QUESTS = DeferredRegister.create(QUESTS_KEY, MODID);
	static final DeferredRegister<ParticleEffect<?>> PARTICLE_EFFECTS = DeferredRegister.create(PARTICLE_EFFECTS_KEY, MODID);

	/** Loads every content class (so their entries are queued) and attaches the registers to the mod bus. */
	public static void init(IEventBus modBus) {
		ModAttributes.init();
		ModEffects.init();
		ModSounds.init();
		ModParticleTypes.init();
		ModParticleEffects.init();
		ModFactions.init();
		ModRaces.init();
		ModFightingStyles.init();
		ModItems.init();
		ModWeapons.init();
		ModArmors.init();
		ModFruits.init();
		ModMobs.init();

		ITEMS.register(modBus);
		EFFECTS.register(modBus);
		ATTRIBUTES.register(modBus);
		ENTITY_TYPES.register(modBus);
		PARTICLE_TYPES.register(modBus);
		SOUNDS.register(modBus);
		FACTIONS.register(modBus);
		RACES.register(modBus);
		FIGHTING_STYLES.register(modBus);
		QUESTS.register(modBus);
		PARTICLE_EFFECTS.register(modBus);
	}

	/** Registers the English text of "category.mineminenomi.id" and returns that key. */
	public static String registerName(I18nCategory category, String id, String english) {
		return registerName(category.getPrefix() + "." + MODID + "." + id, english);
	}

	/** Registers the English text of a full key and returns the key; a lang file entry already loaded wins. */
	public static String registerName(String key, String english) {
		Language.TABLE.putIfAbsent(key, english);
		return key;
	}

	/** "wado_ichimonji" as "Wado Ichimonji": the English name of a content id. */
	static String titleOf(String id) {
		StringBuilder out = new StringBuilder();
		for (String word : id.split("_")) {
			if (word.isEmpty()) continue;
			if (out.length() > 0) out.append(' ');
			out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		}
		return out.toString();
	}

	public enum I18nCategory {
		FACTION("faction"),
		FACTION_RANK("faction_rank"),
		RACE("race"),
		FIGHTING_STYLE("style");

		private final String prefix;

		I18nCategory(String prefix) {
			this.prefix = prefix;
		}

		public String getPrefix() {
			return this.prefix;
		}
	}
}
