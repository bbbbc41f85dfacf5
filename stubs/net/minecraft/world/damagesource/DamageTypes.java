// Stand-in for Minecraft's DamageTypes: only the members that akuma calls.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;

/** The keys of the vanilla damage types the code and the stand-ins use, and the vanilla tags over them. */
public class DamageTypes {
    /** player attack */
    public static final ResourceKey<DamageType> f_268464_ = key("player_attack");
    /** mob attack */
    public static final ResourceKey<DamageType> f_268566_ = key("mob_attack");
    /** thorns */
    public static final ResourceKey<DamageType> f_268440_ = key("thorns");
    /** fell out of the world */
    public static final ResourceKey<DamageType> f_268724_ = key("out_of_world");
    /** generic kill (the kill command) */
    public static final ResourceKey<DamageType> f_286979_ = key("generic_kill");
    public static final ResourceKey<DamageType> GENERIC = key("generic");
    public static final ResourceKey<DamageType> MAGIC = key("magic");
    public static final ResourceKey<DamageType> WITHER = key("wither");
    public static final ResourceKey<DamageType> FALL = key("fall");
    public static final ResourceKey<DamageType> LIGHTNING_BOLT = key("lightning_bolt");

    /** damage that armour doesn't reduce */
    public static final TagKey<DamageType> BYPASSES_ARMOR = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", "bypasses_armor"));

    /** which types each tag holds (vanilla's data; the start may add the mod's) */
    public static final Map<TagKey<DamageType>, Set<ResourceKey<DamageType>>> TAGS = new HashMap<>(Map.of(
            DamageTypeTags.f_268738_, Set.of(f_268724_, f_286979_),
            DamageTypeTags.f_268549_, Set.of(FALL),
            BYPASSES_ARMOR, Set.of(f_268724_, f_286979_, MAGIC, WITHER, FALL)));

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", name));
    }
}
