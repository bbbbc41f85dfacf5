/*
 * Registers client item property functions that weapon models can read. The haki property is 1
 * while the stack's tag contains an imbuingHakiActive key. The sheathed property is 1 unless the
 * rendering entity holds the stack in either hand, and charging Shi Shishi Sonson forces it back
 * to 1. The sword of god uses its own sheathed function, which is 1 only while the entity's
 * equipped Tzitzimitl Slash is charging. Each lambda receives the stack and the entity rendering
 * it, so one function serves every weapon it is registered on.
 */
package net.lanbetec.akuma.client;

import net.lanbetec.akuma.abilities.akuma.TzitzimitlSlashAbility;
import net.lanbetec.akuma.init.AkumaWeapons;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import xyz.pixelatedw.mineminenomi.abilities.ittoryu.ShiShishiSonsonAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;

public class AkumaItemProperties {

    private static final ResourceLocation HAKI = ResourceLocation.parse("haki");
    private static final ResourceLocation SHEATHED = ResourceLocation.parse("sheathed");

    private static final ClampedItemPropertyFunction HAKI_WEAPON = (stack, level, entity, seed) -> {
        // With no living holder the weapon never shows haki.
        if (entity == null) return 0F;
        // Only the key's presence counts, not its value. A stack with no tag at all reads 0.
        return stack.m_41782_() && stack.m_41783_().m_128441_("imbuingHakiActive") ? 1F : 0F;
    };

    private static final ClampedItemPropertyFunction SHEATHED_WEAPON = (stack, level, entity, seed) -> {
        // With no holder the weapon is drawn sheathed.
        if (entity == null) return 1F;
        // The stack counts as held when it matches the main-hand or off-hand stack.
        boolean held = ItemStack.m_41656_(entity.m_21205_(), stack) || ItemStack.m_41656_(entity.m_21206_(), stack);
        IAbilityData props = AbilityCapability.get(entity).orElse(null);

        // A held weapon still shows as sheathed while Shi Shishi Sonson is charging.
        if (held && props != null) {
            // A null result means the ability is not equipped and falls through to the held check.
            ShiShishiSonsonAbility sson = (ShiShishiSonsonAbility) props.getEquippedAbility((AbilityCore) ShiShishiSonsonAbility.INSTANCE.get());
            if (sson != null && sson.isCharging()) {
                return 1F;
            }
        }

        // For example, held in the off hand while not charging gives 0; held by nobody gives 1.
        return held ? 0F : 1F;
    };

    // Shows as sheathed only while Tzitzimitl Slash is charging.
    private static final ClampedItemPropertyFunction SWORD_OF_GOD_SHEATHED = (stack, level, entity, seed) -> {
        // Unlike SHEATHED_WEAPON, a missing holder shows this sword unsheathed.
        if (entity == null) return 0F;
        // A missing capability and an unequipped ability both give null, which reads as 0.
        TzitzimitlSlashAbility tz = (TzitzimitlSlashAbility) AbilityCapability.get(entity)
                .map(p -> (TzitzimitlSlashAbility) p.getEquippedAbility((AbilityCore) TzitzimitlSlashAbility.INSTANCE.get()))
                .orElse(null);
        return tz != null && tz.isCharging() ? 1F : 0F;
    };

    /**
     * Every weapon gets haki. All except the holy spear also get sheathed, and the sword of god
     * gets its charging-based variant under the same property id.
     */
    public static void register() {
        ItemProperties.register((Item) AkumaWeapons.YAKUZA_KASEN.get(), HAKI, HAKI_WEAPON);
        ItemProperties.register((Item) AkumaWeapons.YAKUZA_KASEN.get(), SHEATHED, SHEATHED_WEAPON);

        ItemProperties.register((Item) AkumaWeapons.SHODAI_KITETSU.get(), HAKI, HAKI_WEAPON);
        ItemProperties.register((Item) AkumaWeapons.SHODAI_KITETSU.get(), SHEATHED, SHEATHED_WEAPON);

        ItemProperties.register((Item) AkumaWeapons.CERBERUS.get(), HAKI, HAKI_WEAPON);
        ItemProperties.register((Item) AkumaWeapons.CERBERUS.get(), SHEATHED, SHEATHED_WEAPON);

        ItemProperties.register((Item) AkumaWeapons.HOLY_SPEAR.get(), HAKI, HAKI_WEAPON);

        ItemProperties.register((Item) AkumaWeapons.BLADE_OF_GOD.get(), HAKI, HAKI_WEAPON);
        ItemProperties.register((Item) AkumaWeapons.BLADE_OF_GOD.get(), SHEATHED, SWORD_OF_GOD_SHEATHED);
    }
}
