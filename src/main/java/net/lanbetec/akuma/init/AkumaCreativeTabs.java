/*
 * Declares four creative tabs through AkumaModRegistry.registerCreativeTab. Each is given a
 * display string and a supplier that builds the tab with an icon, a translated title and a lambda
 * listing its entries. The fields are set up in declaration order when the class initializes.
 * Calling the empty init is enough to trigger that, as any static method call does.
 */
package net.lanbetec.akuma.init;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

public class AkumaCreativeTabs {

   /**
    * Translation key for the tab title; it is separate from the display string passed to
    * registerCreativeTab.
    */
   private static final Component DEVIL_FRUITS_TAB_TITLE = Component.m_237115_("itemGroup.akuma.akuma_devil_fruits");
   /**
    * Every .get() on a RegistryObject sits inside a lambda, so it runs only when that lambda is
    * called, not when this field is set up.
    */
   public static final RegistryObject<CreativeModeTab> DEVIL_FRUITS_TAB = AkumaModRegistry.registerCreativeTab(
         "Akuma's Devil Fruits", () -> CreativeModeTab.builder()
                                                      .m_257737_(() -> new ItemStack(AkumaFruits.AKUMA_NO_MI.get()))
                                                      .m_257941_(DEVIL_FRUITS_TAB_TITLE)
                                                      .m_257501_((config, items) -> {
                                                         // The first entry is also the tab's icon item.
                                                         items.m_246326_(AkumaFruits.AKUMA_NO_MI.get());
                                                         items.m_246326_(AkumaFruits.UMA_UMA_NO_MI_MODEL_BAKOTSU.get());
                                                         items.m_246326_(AkumaFruits.KUMO_KUMO_NO_MI_MODEL_GYUKI.get());
                                                         items.m_246326_(AkumaFruits.BUTA_BUTA_NO_MI_MODEL_FENG_XI.get());
                                                         items.m_246326_(AkumaFruits.MUSHI_MUSHI_NO_MI_MODEL_SAND_WYRM.get());
                                                         items.m_246326_(AkumaFruits.TORI_TORI_NO_MI_MODEL_ITSUMADE.get());
                                                      })
                                                      .m_257652_());

   private static final Component COSMETICS_TAB_TITLE = Component.m_237115_("itemGroup.akuma.akuma_cosmetics");
   public static final RegistryObject<CreativeModeTab> COSMETICS_TAB = AkumaModRegistry.registerCreativeTab(
         "Akuma's Cosmetics", () -> CreativeModeTab.builder()
                                                   .m_257737_(() -> new ItemStack(AkumaArmors.ROYAL_GUARD_HELMET.get()))
                                                   .m_257941_(COSMETICS_TAB_TITLE)
                                                   .m_257501_((config, items) -> {
                                                      items.m_246326_(AkumaArmors.ROYAL_GUARD_HELMET.get());
                                                      items.m_246326_(AkumaArmors.ROYAL_GUARD_CHESTPLATE.get());
                                                      items.m_246326_(AkumaArmors.ROYAL_GUARD_LEGGINGS.get());
                                                      items.m_246326_(AkumaArmors.ROYAL_GUARD_BOOTS.get());
                                                   })
                                                   .m_257652_());

   private static final Component WEAPONS_TAB_TITLE = Component.m_237115_("itemGroup.akuma.akuma_weapons");
   public static final RegistryObject<CreativeModeTab> WEAPONS_TAB = AkumaModRegistry.registerCreativeTab(
         "Akuma's Weapons", () -> CreativeModeTab.builder()
                                                 .m_257737_(() -> new ItemStack(AkumaWeapons.HOLY_SPEAR.get()))
                                                 .m_257941_(WEAPONS_TAB_TITLE)
                                                 .m_257501_((config, items) -> {
                                                    items.m_246326_(AkumaWeapons.YAKUZA_KASEN.get());
                                                    items.m_246326_(AkumaWeapons.SHODAI_KITETSU.get());
                                                    items.m_246326_(AkumaWeapons.CERBERUS.get());
                                                    items.m_246326_(AkumaWeapons.HOLY_SPEAR.get());
                                                    // All flame haki weapons except the two god weapons
                                                    AkumaWeapons.FLAME_HAKI_WEAPONS.stream()
                                                          .filter(o -> o != AkumaWeapons.GLAIVE_OF_GOD
                                                                && o != AkumaWeapons.BLADE_OF_GOD)
                                                          .forEach(item -> items.m_246326_(item.get()));
                                                 })
                                                 .m_257652_());

   private static final Component ITEMS_TAB_TITLE = Component.m_237115_("itemGroup.akuma.akuma_items");
   public static final RegistryObject<CreativeModeTab> ITEMS_TAB = AkumaModRegistry.registerCreativeTab(
         "Akuma Items", () -> CreativeModeTab.builder()
                                             .m_257737_(() -> new ItemStack(AkumaItems.NOBLE_BOX.get()))
                                             .m_257941_(ITEMS_TAB_TITLE)
                                             .m_257501_((config, items) -> {
                                                // NOBLE_BOX is this tab's only entry and also its
                                                // icon.
                                                items.m_246326_(AkumaItems.NOBLE_BOX.get());
                                             })
                                             .m_257652_());

   public static void init() {
   }
}
