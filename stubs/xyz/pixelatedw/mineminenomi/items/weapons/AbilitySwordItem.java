// Stand-in for the host mod's AbilitySwordItem: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.items.weapons;

import net.minecraft.world.item.Tier;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

/** A sword that an ability spawns in its user's hand; it knows the ability it belongs to. */
public class AbilitySwordItem<A extends IAbility> extends ModSwordItem {
    private final RegistryObject<AbilityCore<A>> ability;

    public AbilitySwordItem(Tier tier, RegistryObject<AbilityCore<A>> ability, int damage, float speed) {
        super(tier, damage, speed);
        this.ability = ability;
    }

    public AbilityCore<A> getAbilityCore() {
        return this.ability.get();
    }
}
