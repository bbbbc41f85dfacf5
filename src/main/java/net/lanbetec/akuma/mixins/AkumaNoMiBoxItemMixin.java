package net.lanbetec.akuma.mixins;

import net.lanbetec.akuma.api.traits.Trait;
import net.lanbetec.akuma.api.traits.TraitData;
import net.lanbetec.akuma.config.AkumaServerConfig;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.items.AkumaNoMiBoxItem;

/**
 * Gives a user with the Celestial Dragon Blood trait a chance to get the next tier of fruit from
 * an Akuma no Mi box.
 *
 * <p>The box rolls one of its tier loot tables when used. For such a user, with the configured
 * chance, a tier 1 table is swapped for tier 2 and a tier 2 table for tier 3.
 */
@Mixin(AkumaNoMiBoxItem.class)
public abstract class AkumaNoMiBoxItemMixin {

    /**
     * The user of the in-flight {@code use} call, so the loot-table lookup inside it can see them.
     */
    @Unique private static final ThreadLocal<Player> akuma$user = new ThreadLocal<>();

    /**
     * All three injections use require = 0. If use or its loot lookup can't be matched, the
     * upgrade turns off instead of failing mixin application.
     */
    @Inject(method = "use", at = @At("HEAD"), require = 0)
    private void akuma$captureUser(Level level, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        // Set before the loot lookup inside use runs, so the argument modifier reads this player.
        akuma$user.set(player);
    }

    @Inject(method = "use", at = @At("RETURN"), require = 0)
    private void akuma$releaseUser(Level level, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        // Cleared on return so a later lookup on this thread doesn't see this player.
        akuma$user.remove();
    }

    /**
     * When the chance hits, replaces the loot table argument with the next tier's table.
     */
    @ModifyArg(method = "use", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/storage/loot/LootDataManager;getLootTable(Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/world/level/storage/loot/LootTable;"), require = 0)
    private ResourceLocation akuma$celestialTierUpgrade(ResourceLocation table) {
        // Null when the lookup runs outside a captured use call; the table then passes through.
        Player player = akuma$user.get();
        if (player == null || !TraitData.hasActiveTrait(player, Trait.CELESTIAL_DRAGON_BLOOD)) {
            return table;
        }
        // The roll is made before the tier check, so it draws from the player's random source even
        // for tables that are never upgraded. With a chance of 25, only results below 25 upgrade.
        if (player.m_217043_().m_188503_(100) >= AkumaServerConfig.getCelestialBoxUpgradeChance()) {
            return table;
        }
        // One step only: tier 1 becomes tier 2, never tier 3. A tier 3 table or any other table
        // comes back unchanged.
        if (table.equals(AkumaNoMiBoxItem.TIER_1_FRUITS.getValue())) {
            return AkumaNoMiBoxItem.TIER_2_FRUITS.getValue();
        }
        if (table.equals(AkumaNoMiBoxItem.TIER_2_FRUITS.getValue())) {
            return AkumaNoMiBoxItem.TIER_3_FRUITS.getValue();
        }
        return table;
    }

}
