package net.lanbetec.akuma.init;

import java.util.Collection;
import java.util.Locale;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import net.lanbetec.akuma.AkumaModMain;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.init.ModRegistry;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;
import xyz.pixelatedw.mineminenomi.particles.ModParticleType;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * One DeferredRegister per registry the mod adds to. They are created when this class loads, so
 * every register method can be called from another class's static init; init hands them the mod
 * bus, and the entries are filled when the registry events fire. Display names go to the host's
 * translation table under the key their category gives.
 */
public class AkumaModRegistry {
    private static final String MODID = AkumaModMain.MODID;

    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MODID);
    private static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MODID);
    private static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(ResourceLocation.parse("minecraft:creative_mode_tab"), MODID);
    private static final DeferredRegister<AbilityCore<?>> ABILITIES = DeferredRegister.create(ResourceLocation.parse("mineminenomi:abilities"), MODID);
    private static final DeferredRegister<MorphInfo> MORPHS = DeferredRegister.create(ResourceLocation.parse("mineminenomi:morphs"), MODID);
    private static final DeferredRegister<QuestId<?>> QUESTS = DeferredRegister.create(ResourceLocation.parse("mineminenomi:quests"), MODID);
    private static final DeferredRegister<ParticleEffect<?>> PARTICLE_EFFECTS = DeferredRegister.create(ResourceLocation.parse("mineminenomi:particle_effects"), MODID);

    /**
     * Must run before the registry events are posted. Entries added after this call still join
     * their register, up to the moment its registry event fires.
     */
    public static void init(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
        ENTITY_TYPES.register(modEventBus);
        EFFECTS.register(modEventBus);
        PARTICLE_TYPES.register(modEventBus);
        CREATIVE_TABS.register(modEventBus);
        ABILITIES.register(modEventBus);
        MORPHS.register(modEventBus);
        QUESTS.register(modEventBus);
        PARTICLE_EFFECTS.register(modEventBus);
    }

    /**
     * The ability's name is stored under "ability.akuma.<id>" at once; the core itself is only
     * built from id and name when the abilities registry fills.
     */
    public static <T extends IAbility> RegistryObject<AbilityCore<T>> registerAbility(String id, String name, BiFunction<String, String, AbilityCore<T>> factory) {
        registerName(I18nCategory.ABILITY, id, name);
        return ABILITIES.register(id, () -> factory.apply(id, name));
    }

    /**
     * The id is the name in lower case with spaces turned into underscores, so "Yakuza Kasen"
     * becomes "yakuza_kasen".
     */
    public static <T extends Item> RegistryObject<T> registerItem(String name, Supplier<T> item) {
        return registerItem(toId(name), name, item);
    }

    public static <T extends Item> RegistryObject<T> registerItem(String id, String name, Supplier<T> item) {
        registerName(I18nCategory.ITEM, id, name);
        return ITEMS.register(id, item);
    }

    public static RegistryObject<AkumaNoMiItem> registerFruitItem(String name, Supplier<AkumaNoMiItem> fruit) {
        return registerItem(name, fruit);
    }

    /**
     * "Holy Knight" gives the item "holy_knight_spawn_egg", named "Holy Knight Spawn Egg".
     */
    public static RegistryObject<ForgeSpawnEggItem> registerSpawnEggItem(String name, Supplier<ForgeSpawnEggItem> egg) {
        return registerItem(toId(name) + "_spawn_egg", name + " Spawn Egg", egg);
    }

    /**
     * The name only gives the id; the tab's title is the component its builder is handed.
     */
    public static RegistryObject<CreativeModeTab> registerCreativeTab(String name, Supplier<CreativeModeTab> tab) {
        return CREATIVE_TABS.register(toId(name), tab);
    }

    public static <T extends MobEffect> RegistryObject<T> registerEffect(String name, Supplier<T> effect) {
        String id = toId(name);
        registerName(I18nCategory.EFFECT, id, name);
        return EFFECTS.register(id, effect);
    }

    public static <T extends Entity> RegistryObject<EntityType<T>> registerEntityType(String name, Supplier<EntityType<T>> type) {
        String id = toId(name);
        registerName(I18nCategory.ENTITY, id, name);
        return ENTITY_TYPES.register(id, type);
    }

    /**
     * Tracked within 64 blocks with motion sent every tick, like the other projectiles. The caller
     * adds the size and may change the update interval.
     */
    public static <T extends Entity> EntityType.Builder<T> createProjectileType(EntityType.EntityFactory<T> factory) {
        return EntityType.Builder.m_20704_(factory, MobCategory.MISC)
                .setTrackingRange(64)
                .setShouldReceiveVelocityUpdates(true)
                .setUpdateInterval(1);
    }

    /**
     * Sized as a player-shaped mob, 0.6 by 1.95.
     */
    public static <T extends Entity> EntityType.Builder<T> createMobType(EntityType.EntityFactory<T> factory, MobCategory category) {
        return EntityType.Builder.m_20704_(factory, category)
                .m_20699_(0.6F, 1.95F);
    }

    public static <T extends MorphInfo> RegistryObject<T> registerMorph(String id, Supplier<T> morph) {
        return MORPHS.register(id, morph);
    }

    public static Collection<RegistryObject<MorphInfo>> morphEntries() {
        return MORPHS.getEntries();
    }

    public static RegistryObject<ParticleType<SimpleParticleData>> registerParticleType(String name, Function<ParticleType<SimpleParticleData>, SimpleParticleData> factory) {
        return PARTICLE_TYPES.register(toId(name), () -> new ModParticleType<>(factory));
    }

    public static <T extends ParticleEffect<?>> RegistryObject<T> registerParticleEffect(String name, Supplier<T> effect) {
        return PARTICLE_EFFECTS.register(toId(name), effect);
    }

    public static <T extends Quest> RegistryObject<QuestId<T>> registerQuest(String id, String name, Supplier<QuestId<T>> quest) {
        registerName(I18nCategory.QUEST, id, name);
        return QUESTS.register(id, quest);
    }

    /**
     * The key is "quest.akuma.<questId>.objective.<index>", so each index of a quest needs its
     * own title. The args fill the text's %s placeholders.
     */
    public static Component registerObjectiveTitle(String questId, int index, String text, Object... args) {
        return Component.m_237110_(registerName(I18nCategory.QUEST, questId + ".objective." + index, text), args);
    }

    /**
     * ABILITY with "glaive_of_god_sword" gives the key "ability.akuma.glaive_of_god_sword".
     */
    public static String registerName(I18nCategory category, String id, String english) {
        return registerName(category.getKey(id), english);
    }

    /**
     * Returns the key, so the result can go straight into a translatable component.
     */
    public static String registerName(String key, String english) {
        return ModRegistry.registerName(key, english);
    }

    private static String toId(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9 _]", "").trim().replaceAll(" +", "_");
    }

    /**
     * Each category puts its prefix and the mod id before the id; ITEM, ENTITY and EFFECT match
     * the keys the game reads for those names.
     */
    public enum I18nCategory {
        ABILITY("ability"),
        ITEM("item"),
        ENTITY("entity"),
        EFFECT("effect"),
        QUEST("quest");

        private final String prefix;

        I18nCategory(String prefix) {
            this.prefix = prefix;
        }

        public String getKey(String id) {
            return this.prefix + "." + MODID + "." + id;
        }
    }
}
