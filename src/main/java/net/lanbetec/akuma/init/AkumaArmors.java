/*
 * Registers four Royal Guard armor items and, on the client, builds one HumanoidModel for each
 * item from its own layer. registerLayers must handle RegisterLayerDefinitions before addLayers
 * reads the same four layer locations. addLayers also needs the items to be registered, because it
 * calls get() on each RegistryObject. ARMOR_MODELS is the shared lookup from item to model, filled
 * once addLayers has run.
 */
package net.lanbetec.akuma.init;

import java.util.HashMap;
import java.util.Map;

import net.lanbetec.akuma.client.models.RoyalGuardArmorModel;
import net.lanbetec.akuma.items.RoyalGuardArmorItem;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.registries.RegistryObject;

public class AkumaArmors {

    /**
     * Each item is registered with an id, a display name and a supplier, so the
     * RoyalGuardArmorItem is built only when the supplier is invoked.
     */
    public static final RegistryObject<Item> ROYAL_GUARD_HELMET = AkumaModRegistry.registerItem("royal_guard_helmet", "Royal Guard Helmet", () -> new RoyalGuardArmorItem(ArmorItem.Type.HELMET));
    public static final RegistryObject<Item> ROYAL_GUARD_CHESTPLATE = AkumaModRegistry.registerItem("royal_guard_chestplate", "Royal Guard Chestplate", () -> new RoyalGuardArmorItem(ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> ROYAL_GUARD_LEGGINGS = AkumaModRegistry.registerItem("royal_guard_leggings", "Royal Guard Leggings", () -> new RoyalGuardArmorItem(ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> ROYAL_GUARD_BOOTS = AkumaModRegistry.registerItem("royal_guard_boots", "Royal Guard Boots", () -> new RoyalGuardArmorItem(ArmorItem.Type.BOOTS));

    /**
     * Calling it loads the class, which runs the static initializers above and with them the four
     * registerItem calls.
     */
    public static void init() {
    }

    @OnlyIn(Dist.CLIENT)
    public static class Client {

        /**
         * Filled only by addLayers. A repeated call replaces the entry for the same item rather
         * than adding another.
         */
        public static final Map<Item, HumanoidModel<LivingEntity>> ARMOR_MODELS = new HashMap<>();

        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions evt) {
            evt.registerLayerDefinition(RoyalGuardArmorModel.HELMET, RoyalGuardArmorModel::createHelmet);
            evt.registerLayerDefinition(RoyalGuardArmorModel.CHESTPLATE, RoyalGuardArmorModel::createChestplate);
            evt.registerLayerDefinition(RoyalGuardArmorModel.LEGGINGS, RoyalGuardArmorModel::createLeggings);
            evt.registerLayerDefinition(RoyalGuardArmorModel.BOOTS, RoyalGuardArmorModel::createBoots);
        }

        public static void addLayers(EntityRenderersEvent.AddLayers evt, EntityRendererProvider.Context ctx) {
            // Each entry pairs an item with a HumanoidModel made from
            // evt.getEntityModels().m_171103_ on the matching RoyalGuardArmorModel layer.
            ARMOR_MODELS.put(ROYAL_GUARD_HELMET.get(), new HumanoidModel<LivingEntity>(evt.getEntityModels().m_171103_(RoyalGuardArmorModel.HELMET)));
            ARMOR_MODELS.put(ROYAL_GUARD_CHESTPLATE.get(), new HumanoidModel<LivingEntity>(evt.getEntityModels().m_171103_(RoyalGuardArmorModel.CHESTPLATE)));
            ARMOR_MODELS.put(ROYAL_GUARD_LEGGINGS.get(), new HumanoidModel<LivingEntity>(evt.getEntityModels().m_171103_(RoyalGuardArmorModel.LEGGINGS)));
            ARMOR_MODELS.put(ROYAL_GUARD_BOOTS.get(), new HumanoidModel<LivingEntity>(evt.getEntityModels().m_171103_(RoyalGuardArmorModel.BOOTS)));
        }

    }

}
