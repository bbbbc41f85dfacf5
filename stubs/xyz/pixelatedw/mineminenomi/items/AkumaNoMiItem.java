// Stand-in for the host mod's AkumaNoMiItem: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.items;

import java.util.Arrays;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.enums.FruitType;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.IDevilFruit;

/**
 * A devil fruit: its tier, type and abilities. Eating it (using it) makes it the eater's fruit
 * and unlocks its abilities; someone who already has a fruit can't eat another.
 */
public class AkumaNoMiItem extends Item {
    private final int tier;
    private final FruitType type;
    private RegistryObject<? extends AbilityCore<?>>[] abilities;

    @SafeVarargs
    public AkumaNoMiItem(int tier, FruitType type, RegistryObject<? extends AbilityCore<?>>... abilities) {
        super(new Item.Properties().m_41487_(1));
        this.tier = tier;
        this.type = type;
        this.abilities = abilities;
    }

    public int getTier() {
        return this.tier;
    }

    public FruitType getType() {
        return this.type;
    }

    /** The fruit's ability cores (resolved from their registry entries). */
    public List<AbilityCore<?>> getAbilities() {
        return Arrays.stream(this.abilities).<AbilityCore<?>>map(RegistryObject::get).toList();
    }

    public RegistryObject<? extends AbilityCore<?>>[] getRawRegistryAbilities() {
        return this.abilities;
    }

    public void setAbilities(RegistryObject<? extends AbilityCore<?>>[] abilities) {
        this.abilities = abilities;
    }

    /** Eats the fruit. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = hand == InteractionHand.MAIN_HAND ? player.m_21205_() : player.m_21206_();
        if (level.f_46443_)
            return new InteractionResultHolder<>(InteractionResult.m_19078_(true), stack);
        IDevilFruit fruitProps = DevilFruitCapability.get(player).orElse(null);
        if (fruitProps == null || fruitProps.getDevilFruitItem() != null) {
            player.m_213846_(Component.m_237113_("You already ate a devil fruit."));
            return new InteractionResultHolder<>(InteractionResult.FAIL, stack);
        }
        fruitProps.setDevilFruit(this);
        IAbilityData abilityProps = AbilityCapability.get(player).orElse(null);
        if (abilityProps != null) {
            for (AbilityCore<?> core : this.getAbilities())
                if (!core.hasUnlockCheck() || core.canUnlock(player))
                    abilityProps.addUnlockedAbility(core, AbilityUnlock.PROGRESSION);
        }
        if (!player.m_7500_())
            stack.m_41774_(1);
        return new InteractionResultHolder<>(InteractionResult.m_19078_(false), stack);
    }
}
