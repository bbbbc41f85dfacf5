// Stand-in for Minecraft's DamageSources: the ready-made damage sources of a level.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Makes damage sources from the level's damage type registry (a vanilla type missing there is added). */
public class DamageSources {
    private final Registry<DamageType> registry;

    public DamageSources(RegistryAccess access) {
        this.registry = access.m_175515_(Registries.f_268580_);
    }

    private Holder<DamageType> holder(ResourceKey<DamageType> key) {
        // Minecraft throws for a damage type missing from the registry; here the key is registered
        // with its path as message id and 0.1 exhaustion, so later calls reuse it.
        if (registry.m_7745_(key.m_135782_()) == null) registry.register(key.m_135782_(), new DamageType(key.m_135782_().m_135815_(), 0.1F));
        return registry.m_246971_(key);
    }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(holder(key), direct, causing);
    }

    /** wither */
    public DamageSource m_269251_() { return source(DamageTypes.WITHER, null, null); }
    /** thorns: a hit back from the entity */
    public DamageSource m_269374_(Entity entity) { return source(DamageTypes.f_268440_, entity, entity); }
    /** magic */
    public DamageSource m_269425_() { return source(DamageTypes.MAGIC, null, null); }
    /** lightning bolt */
    public DamageSource m_269548_() { return source(DamageTypes.LIGHTNING_BOLT, null, null); }
    public DamageSource generic() { return source(DamageTypes.GENERIC, null, null); }
    public DamageSource fall() { return source(DamageTypes.FALL, null, null); }
    public DamageSource mobAttack(LivingEntity attacker) { return source(DamageTypes.f_268566_, attacker, attacker); }
    public DamageSource playerAttack(Player attacker) { return source(DamageTypes.f_268464_, attacker, attacker); }
}
