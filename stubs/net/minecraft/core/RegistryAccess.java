// Stand-in for Minecraft's RegistryAccess: the level's data registries (damage types, structures, ...).
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClassPathResources;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    /** the registry for the key, made on first use (damage types filled from the data files) */
    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        return (Registry<E>) registries.computeIfAbsent(key, k -> {
            Registry<?> registry = new Registry<>((ResourceKey) k);
            if (k == Registries.f_268580_) loadDamageTypes((Registry<DamageType>) registry);
            return registry;
        });
    }

    /** every data/<ns>/damage_type/<name>.json on the class path as the damage type <ns>:<name> */
    private static void loadDamageTypes(Registry<DamageType> registry) {
        ClassPathResources.forEach("data", "data/[^/]+/damage_type/[^/]+\\.json", (path, text) -> {
            String[] parts = path.split("/"); // data, ns, damage_type, name.json
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            float exhaustion = json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0F;
            registry.register(ResourceLocation.fromNamespaceAndPath(parts[1], parts[3].substring(0, parts[3].length() - ".json".length())),
                    new DamageType(json.get("message_id").getAsString(), exhaustion));
        });
        // every data/<ns>/tags/damage_type/<tag>.json adds its values to the damage type tag <ns>:<tag>
        ClassPathResources.forEach("data", "data/[^/]+/tags/damage_type/[^/]+\\.json", (path, text) -> {
            String[] parts = path.split("/"); // data, ns, tags, damage_type, name.json
            TagKey<DamageType> tag = TagKey.m_203882_(Registries.f_268580_,
                    ResourceLocation.fromNamespaceAndPath(parts[1], parts[4].substring(0, parts[4].length() - ".json".length())));
            Set<ResourceKey<DamageType>> members = new HashSet<>(DamageTypes.TAGS.getOrDefault(tag, Set.of()));
            JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("values")
                    .forEach(v -> members.add(ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.parse(v.getAsString()))));
            DamageTypes.TAGS.put(tag, members);
        });
    }
}
