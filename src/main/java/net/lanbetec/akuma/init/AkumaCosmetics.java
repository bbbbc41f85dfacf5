/*
 * Declares 24 cosmetic armor items in eight sets, lists them in the mod's cosmetics creative tab,
 * and on the client gives each one its own model. Each item is a static RegistryObject from
 * AkumaModRegistry.registerItem, so all of them are requested as soon as this class is
 * initialised. On the mod event bus, addToCosmeticsTab fills the tab. The nested Client class
 * first supplies a layer definition for every model layer in AkumaCosmeticModels, then wraps each
 * layer in a HumanoidModel stored in ModArmors.Client.ARMOR_MODELS under its item. Adding an item
 * means touching four places: the field, the tab list, the layer definition and the model map.
 */
package net.lanbetec.akuma.init;

import net.lanbetec.akuma.items.AkumaArmorItem;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.init.ModArmors;

@Mod.EventBusSubscriber(modid = "akuma", bus = Mod.EventBusSubscriber.Bus.MOD)
public class AkumaCosmetics {

    /**
     * Each entry passes an id, a display name and a supplier, so the AkumaArmorItem is only built
     * when the registry helper calls the supplier. Until registration has happened, calling get()
     * on the RegistryObject has no item to return, which is why only event handlers call it. The
     * first constructor argument is a model or texture name shared by a set; the cape is the one
     * piece whose name differs from the rest of its set ("imu_cape" against "imu").
     */
    public static final RegistryObject<Item> IMU_CAPE = AkumaModRegistry.registerItem("imu_cape", "Imu's Cape",
            () -> new AkumaArmorItem("imu_cape", ArmorItem.Type.CHESTPLATE).setDyeable().setBaggyTrousers());
    /**
     * The Imu pieces call setDyeable without setDefaultColor, unlike the dyeable Gorosei, Holy
     * Knight and CP0 chest pieces below.
     */
    public static final RegistryObject<Item> IMU_PANTS = AkumaModRegistry.registerItem("imu_pants", "Imu's Pants",
            () -> new AkumaArmorItem("imu", ArmorItem.Type.LEGGINGS).setDyeable().setBaggyTrousers());
    public static final RegistryObject<Item> IMU_BOOTS = AkumaModRegistry.registerItem("imu_boots", "Imu's Boots",
            () -> new AkumaArmorItem("imu", ArmorItem.Type.BOOTS).setDyeable().setBaggyTrousers());

    /**
     * Two chest pieces share the "gorosei" name: the plain suit is not dyeable, while the tie suit
     * is. Each still gets its own model layer further down.
     */
    public static final RegistryObject<Item> GOROSEI_SUIT = AkumaModRegistry.registerItem("gorosei_suit", "Gorosei Suit",
            () -> new AkumaArmorItem("gorosei", ArmorItem.Type.CHESTPLATE).setBaggyTrousers());
    /**
     * 0xFFFFFF packs red, green and blue as 255, 255, 255, so the default color is white in 24-bit
     * RGB.
     */
    public static final RegistryObject<Item> GOROSEI_TIE_SUIT = AkumaModRegistry.registerItem("gorosei_tie_suit", "Gorosei Suit with Tie",
            () -> new AkumaArmorItem("gorosei", ArmorItem.Type.CHESTPLATE).setDyeable().setDefaultColor(0xFFFFFF).setBaggyTrousers());
    public static final RegistryObject<Item> GOROSEI_LEGGINGS = AkumaModRegistry.registerItem("gorosei_leggings", "Gorosei Leggings",
            () -> new AkumaArmorItem("gorosei", ArmorItem.Type.LEGGINGS).setBaggyTrousers());
    public static final RegistryObject<Item> GOROSEI_SHOES = AkumaModRegistry.registerItem("gorosei_shoes", "Gorosei Shoes",
            () -> new AkumaArmorItem("gorosei", ArmorItem.Type.BOOTS).setBaggyTrousers());

    /**
     * Every one of the 24 items, helmets and boots included, chains setBaggyTrousers; only the
     * chest piece of this set is dyeable.
     */
    public static final RegistryObject<Item> HOLY_KNIGHT_CHESTPLATE = AkumaModRegistry.registerItem("holy_knight_chestplate", "Holy Knight Chestplate",
            () -> new AkumaArmorItem("holy_knight", ArmorItem.Type.CHESTPLATE).setDyeable().setDefaultColor(0xFFFFFF).setBaggyTrousers());
    public static final RegistryObject<Item> HOLY_KNIGHT_LEGGINGS = AkumaModRegistry.registerItem("holy_knight_leggings", "Holy Knight Leggings",
            () -> new AkumaArmorItem("holy_knight", ArmorItem.Type.LEGGINGS).setBaggyTrousers());
    public static final RegistryObject<Item> HOLY_KNIGHT_BOOTS = AkumaModRegistry.registerItem("holy_knight_boots", "Holy Knight Boots",
            () -> new AkumaArmorItem("holy_knight", ArmorItem.Type.BOOTS).setBaggyTrousers());

    /**
     * This is one of two four-piece sets that include a HELMET slot; the other is Cipherpol.
     */
    public static final RegistryObject<Item> IMPEL_GUARD_HELMET = AkumaModRegistry.registerItem("impel_guard_helmet", "Impel Guard's Hat",
            () -> new AkumaArmorItem("impel_guard", ArmorItem.Type.HELMET).setBaggyTrousers());
    public static final RegistryObject<Item> IMPEL_GUARD_CHESTPLATE = AkumaModRegistry.registerItem("impel_guard_chestplate", "Impel Guard's Chestplate",
            () -> new AkumaArmorItem("impel_guard", ArmorItem.Type.CHESTPLATE).setBaggyTrousers());
    public static final RegistryObject<Item> IMPEL_GUARD_LEGGINGS = AkumaModRegistry.registerItem("impel_guard_leggings", "Impel Guard's Leggings",
            () -> new AkumaArmorItem("impel_guard", ArmorItem.Type.LEGGINGS).setBaggyTrousers());
    public static final RegistryObject<Item> IMPEL_GUARD_BOOTS = AkumaModRegistry.registerItem("impel_guard_boots", "Impel Guard's Boots",
            () -> new AkumaArmorItem("impel_guard", ArmorItem.Type.BOOTS).setBaggyTrousers());

    /**
     * A single-piece set: only a hat, and it reaches its layer definition through a no-argument
     * builder.
     */
    public static final RegistryObject<Item> HEAD_JAILER_HELMET = AkumaModRegistry.registerItem("head_jailer_helmet", "Head Jailer's Hat",
            () -> new AkumaArmorItem("head_jailer", ArmorItem.Type.HELMET).setBaggyTrousers());

    /**
     * A two-piece set with no helmet or boots.
     */
    public static final RegistryObject<Item> PRISONER_CHESTPLATE = AkumaModRegistry.registerItem("prisoner_chestplate", "Prisoner's Shirt",
            () -> new AkumaArmorItem("prisoner", ArmorItem.Type.CHESTPLATE).setBaggyTrousers());
    public static final RegistryObject<Item> PRISONER_LEGGINGS = AkumaModRegistry.registerItem("prisoner_leggings", "Prisoner's Pants",
            () -> new AkumaArmorItem("prisoner", ArmorItem.Type.LEGGINGS).setBaggyTrousers());

    /**
     * Like the Gorosei tie suit, the CP0 chest piece is dyeable and starts white.
     */
    public static final RegistryObject<Item> CP0_SUIT = AkumaModRegistry.registerItem("cp0_suit", "CP0 Suit",
            () -> new AkumaArmorItem("cp0", ArmorItem.Type.CHESTPLATE).setDyeable().setDefaultColor(0xFFFFFF).setBaggyTrousers());
    public static final RegistryObject<Item> CP0_LEGGINGS = AkumaModRegistry.registerItem("cp0_leggings", "CP0 Leggings",
            () -> new AkumaArmorItem("cp0", ArmorItem.Type.LEGGINGS).setBaggyTrousers());
    public static final RegistryObject<Item> CP0_BOOTS = AkumaModRegistry.registerItem("cp0_boots", "CP0 Boots",
            () -> new AkumaArmorItem("cp0", ArmorItem.Type.BOOTS).setBaggyTrousers());

    /**
     * The glasses occupy the HELMET slot, so wearing them takes the place of any helmet.
     */
    public static final RegistryObject<Item> CIPHERPOL_GLASSES = AkumaModRegistry.registerItem("cipherpol_glasses", "Cipherpol Glasses",
            () -> new AkumaArmorItem("cipherpol", ArmorItem.Type.HELMET).setBaggyTrousers());
    public static final RegistryObject<Item> CIPHERPOL_CHESTPLATE = AkumaModRegistry.registerItem("cipherpol_chestplate", "Cipherpol Chestplate",
            () -> new AkumaArmorItem("cipherpol", ArmorItem.Type.CHESTPLATE).setBaggyTrousers());
    public static final RegistryObject<Item> CIPHERPOL_LEGGINGS = AkumaModRegistry.registerItem("cipherpol_leggings", "Cipherpol Leggings",
            () -> new AkumaArmorItem("cipherpol", ArmorItem.Type.LEGGINGS).setBaggyTrousers());
    public static final RegistryObject<Item> CIPHERPOL_BOOTS = AkumaModRegistry.registerItem("cipherpol_boots", "Cipherpol Boots",
            () -> new AkumaArmorItem("cipherpol", ArmorItem.Type.BOOTS).setBaggyTrousers());

    /**
     * Its body is empty, but calling it triggers class initialisation, which runs every static
     * field initializer above and therefore every registerItem call before registration closes.
     */
    public static void init() {
    }

    /**
     * Forge posts this event once for each creative tab being built, so the handler must filter on
     * the tab key.
     */
    @SubscribeEvent
    public static void addToCosmeticsTab(net.minecraftforge.event.BuildCreativeModeTabContentsEvent event) {
        // Only the cosmetics tab passes this check; every other tab is left untouched. The key is
        // read from AkumaCreativeTabs.COSMETICS_TAB, so that tab must already be registered.
        if (event.getTabKey() == net.lanbetec.akuma.init.AkumaCreativeTabs.COSMETICS_TAB.getKey()) {
            // Imu
            event.accept(IMU_CAPE);
            // accept receives the RegistryObject itself, which is a Supplier of the item. The
            // order of these calls sets the order of the tab: Imu first, Cipherpol last, 24 stacks
            // in all.
            event.accept(IMU_PANTS);
            event.accept(IMU_BOOTS);
            // Gorosei
            event.accept(GOROSEI_SUIT);
            event.accept(GOROSEI_TIE_SUIT);
            event.accept(GOROSEI_LEGGINGS);
            event.accept(GOROSEI_SHOES);
            // Holy Knight
            event.accept(HOLY_KNIGHT_CHESTPLATE);
            event.accept(HOLY_KNIGHT_LEGGINGS);
            event.accept(HOLY_KNIGHT_BOOTS);
            // Impel Guard
            event.accept(IMPEL_GUARD_HELMET);
            event.accept(IMPEL_GUARD_CHESTPLATE);
            event.accept(IMPEL_GUARD_LEGGINGS);
            event.accept(IMPEL_GUARD_BOOTS);
            // Head Jailer
            event.accept(HEAD_JAILER_HELMET);
            // Prisoner
            event.accept(PRISONER_CHESTPLATE);
            event.accept(PRISONER_LEGGINGS);
            // CP0
            event.accept(CP0_SUIT);
            event.accept(CP0_LEGGINGS);
            event.accept(CP0_BOOTS);
            // Cipherpol
            event.accept(CIPHERPOL_GLASSES);
            event.accept(CIPHERPOL_CHESTPLATE);
            event.accept(CIPHERPOL_LEGGINGS);
            event.accept(CIPHERPOL_BOOTS);
        }
    }

    /**
     * value = Dist.CLIENT registers this class only on the physical client, which keeps
     * client-only model classes such as HumanoidModel from being loaded on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = "akuma", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class Client {
        /**
         * Pairs each model layer location from AkumaCosmeticModels with the builder of its layer
         * definition. Every layer that addLayers looks up must be defined here first, or that
         * lookup has nothing to return.
         */
        @SubscribeEvent
        public static void registerLayers(net.minecraftforge.client.event.EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Where a set has one builder per piece, a method reference to that builder serves as
            // the supplier.
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.IMU_CAPE, net.lanbetec.akuma.client.models.AkumaCosmeticModels::createImuCape);
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.IMU_PANTS, net.lanbetec.akuma.client.models.AkumaCosmeticModels::createImuPants);
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.IMU_BOOTS, net.lanbetec.akuma.client.models.AkumaCosmeticModels::createImuBoots);

            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.GOROSEI_SUIT, net.lanbetec.akuma.client.models.AkumaCosmeticModels::createGoroseiSuit);
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.GOROSEI_TIE_SUIT, net.lanbetec.akuma.client.models.AkumaCosmeticModels::createGoroseiTieSuit);
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.GOROSEI_LEGGINGS, net.lanbetec.akuma.client.models.AkumaCosmeticModels::createGoroseiLeggings);
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.GOROSEI_SHOES, net.lanbetec.akuma.client.models.AkumaCosmeticModels::createGoroseiShoes);

            // Holy Knight uses a single builder parameterised by EquipmentSlot, so a lambda fixes
            // the slot for each of the three layers: CHEST, LEGS and FEET. The layer key and the
            // slot must agree, or the leggings item would receive the chest geometry.
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.HOLY_KNIGHT_CHESTPLATE, () -> net.lanbetec.akuma.client.models.AkumaCosmeticModels.createHolyKnight(net.minecraft.world.entity.EquipmentSlot.CHEST));
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.HOLY_KNIGHT_LEGGINGS, () -> net.lanbetec.akuma.client.models.AkumaCosmeticModels.createHolyKnight(net.minecraft.world.entity.EquipmentSlot.LEGS));
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.HOLY_KNIGHT_BOOTS, () -> net.lanbetec.akuma.client.models.AkumaCosmeticModels.createHolyKnight(net.minecraft.world.entity.EquipmentSlot.FEET));

            // Impel Guard follows the same pattern with all four slots, from HEAD through FEET.
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.IMPEL_GUARD_HELMET, () -> net.lanbetec.akuma.client.models.AkumaCosmeticModels.createImpelGuard(net.minecraft.world.entity.EquipmentSlot.HEAD));
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.IMPEL_GUARD_CHESTPLATE, () -> net.lanbetec.akuma.client.models.AkumaCosmeticModels.createImpelGuard(net.minecraft.world.entity.EquipmentSlot.CHEST));
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.IMPEL_GUARD_LEGGINGS, () -> net.lanbetec.akuma.client.models.AkumaCosmeticModels.createImpelGuard(net.minecraft.world.entity.EquipmentSlot.LEGS));
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.IMPEL_GUARD_BOOTS, () -> net.lanbetec.akuma.client.models.AkumaCosmeticModels.createImpelGuard(net.minecraft.world.entity.EquipmentSlot.FEET));

            // The builder takes no argument here; the lambda only adapts it to the supplier shape
            // the event expects.
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.HEAD_JAILER_HELMET, () -> net.lanbetec.akuma.client.models.AkumaCosmeticModels.createHeadJailerHat());

            // Prisoner passes only CHEST and LEGS, matching its two items.
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.PRISONER_CHESTPLATE, () -> net.lanbetec.akuma.client.models.AkumaCosmeticModels.createPrisoner(net.minecraft.world.entity.EquipmentSlot.CHEST));
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.PRISONER_LEGGINGS, () -> net.lanbetec.akuma.client.models.AkumaCosmeticModels.createPrisoner(net.minecraft.world.entity.EquipmentSlot.LEGS));

            // CP0 and Cipherpol return to one builder per piece, referenced directly.
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.CP0_SUIT, net.lanbetec.akuma.client.models.AkumaCosmeticModels::createCp0Suit);
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.CP0_LEGGINGS, net.lanbetec.akuma.client.models.AkumaCosmeticModels::createCp0Leggings);
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.CP0_BOOTS, net.lanbetec.akuma.client.models.AkumaCosmeticModels::createCp0Boots);

            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.CIPHERPOL_GLASSES, net.lanbetec.akuma.client.models.AkumaCosmeticModels::createCipherpolGlasses);
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.CIPHERPOL_CHESTPLATE, net.lanbetec.akuma.client.models.AkumaCosmeticModels::createCipherpolChestplate);
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.CIPHERPOL_LEGGINGS, net.lanbetec.akuma.client.models.AkumaCosmeticModels::createCipherpolLeggings);
            event.registerLayerDefinition(net.lanbetec.akuma.client.models.AkumaCosmeticModels.CIPHERPOL_BOOTS, net.lanbetec.akuma.client.models.AkumaCosmeticModels::createCipherpolBoots);
        }

        /**
         * Runs after the layer definitions from registerLayers can be looked up, and binds each
         * item to a model through ModArmors.Client.ARMOR_MODELS. Each call to get() requires item
         * registration to be complete.
         */
        @SubscribeEvent
        public static void addLayers(net.minecraftforge.client.event.EntityRenderersEvent.AddLayers event) {
            // m_171103_ on the entity model set returns the root ModelPart for the layer. The
            // HumanoidModel constructor looks up the standard child parts (head, hat, body, both
            // arms, both legs) by name, so each layer definition must supply all of them, even
            // when some are empty, or construction fails.
            ModArmors.Client.ARMOR_MODELS.put(IMU_CAPE.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.IMU_CAPE)));
            ModArmors.Client.ARMOR_MODELS.put(IMU_PANTS.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.IMU_PANTS)));
            ModArmors.Client.ARMOR_MODELS.put(IMU_BOOTS.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.IMU_BOOTS)));

            // Keys are Item instances, so both Gorosei chest pieces get separate entries. A second
            // put for the same item would replace the first model rather than add to it.
            ModArmors.Client.ARMOR_MODELS.put(GOROSEI_SUIT.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.GOROSEI_SUIT)));
            ModArmors.Client.ARMOR_MODELS.put(GOROSEI_TIE_SUIT.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.GOROSEI_TIE_SUIT)));
            ModArmors.Client.ARMOR_MODELS.put(GOROSEI_LEGGINGS.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.GOROSEI_LEGGINGS)));
            ModArmors.Client.ARMOR_MODELS.put(GOROSEI_SHOES.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.GOROSEI_SHOES)));

            // The three Holy Knight entries read three distinct layers, each built for its own
            // slot in registerLayers, even though one builder produced them.
            ModArmors.Client.ARMOR_MODELS.put(HOLY_KNIGHT_CHESTPLATE.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.HOLY_KNIGHT_CHESTPLATE)));
            ModArmors.Client.ARMOR_MODELS.put(HOLY_KNIGHT_LEGGINGS.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.HOLY_KNIGHT_LEGGINGS)));
            ModArmors.Client.ARMOR_MODELS.put(HOLY_KNIGHT_BOOTS.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.HOLY_KNIGHT_BOOTS)));

            // Each Impel Guard item gets a fresh HumanoidModel instance; no model object is shared
            // between items.
            ModArmors.Client.ARMOR_MODELS.put(IMPEL_GUARD_HELMET.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.IMPEL_GUARD_HELMET)));
            ModArmors.Client.ARMOR_MODELS.put(IMPEL_GUARD_CHESTPLATE.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.IMPEL_GUARD_CHESTPLATE)));
            ModArmors.Client.ARMOR_MODELS.put(IMPEL_GUARD_LEGGINGS.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.IMPEL_GUARD_LEGGINGS)));
            ModArmors.Client.ARMOR_MODELS.put(IMPEL_GUARD_BOOTS.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.IMPEL_GUARD_BOOTS)));

            // Head Jailer has only a helmet, so this is its sole map entry.
            ModArmors.Client.ARMOR_MODELS.put(HEAD_JAILER_HELMET.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.HEAD_JAILER_HELMET)));

            // Two entries, matching the two Prisoner items and the two layers defined for them.
            ModArmors.Client.ARMOR_MODELS.put(PRISONER_CHESTPLATE.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.PRISONER_CHESTPLATE)));
            ModArmors.Client.ARMOR_MODELS.put(PRISONER_LEGGINGS.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.PRISONER_LEGGINGS)));

            // CP0 pieces map one to one onto the CP0 layers.
            ModArmors.Client.ARMOR_MODELS.put(CP0_SUIT.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.CP0_SUIT)));
            ModArmors.Client.ARMOR_MODELS.put(CP0_LEGGINGS.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.CP0_LEGGINGS)));
            ModArmors.Client.ARMOR_MODELS.put(CP0_BOOTS.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.CP0_BOOTS)));

            // Cipherpol's four entries close the list; the map ends up with one entry for each of
            // the 24 items registered above.
            ModArmors.Client.ARMOR_MODELS.put(CIPHERPOL_GLASSES.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.CIPHERPOL_GLASSES)));
            ModArmors.Client.ARMOR_MODELS.put(CIPHERPOL_CHESTPLATE.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.CIPHERPOL_CHESTPLATE)));
            ModArmors.Client.ARMOR_MODELS.put(CIPHERPOL_LEGGINGS.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.CIPHERPOL_LEGGINGS)));
            // As the last put, the boots model is in place once this handler returns, so every
            // item is bound before this event finishes.
            ModArmors.Client.ARMOR_MODELS.put(CIPHERPOL_BOOTS.get(), new HumanoidModel(event.getEntityModels().m_171103_(net.lanbetec.akuma.client.models.AkumaCosmeticModels.CIPHERPOL_BOOTS)));
        }
    }
}
