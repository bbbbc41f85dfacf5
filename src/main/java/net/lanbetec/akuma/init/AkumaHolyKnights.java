/*
 * Registers the Holy Knight mob type and a spawn egg for it, then supplies its attributes and
 * renderer through Forge mod-bus events that the subscriber annotations pick up. The attribute
 * event and the client renderer event both call HOLY_KNIGHT.get(), so they rely on entity
 * registration having run first. The nested Client class is subscribed only on the client side,
 * which keeps its renderer code off the server.
 */
package net.lanbetec.akuma.init;

import net.lanbetec.akuma.client.renderers.CipherPolRecruiterRenderer;
import net.lanbetec.akuma.entities.HolyKnightEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "akuma", bus = Mod.EventBusSubscriber.Bus.MOD)
public class AkumaHolyKnights {

    public static final RegistryObject<EntityType<HolyKnightEntity>> HOLY_KNIGHT = AkumaModRegistry.registerEntityType("Holy Knight", () -> 
        AkumaModRegistry.createMobType(HolyKnightEntity::new, MobCategory.MISC).m_20712_("holy_knight")
    );

    public static final RegistryObject<ForgeSpawnEggItem> HOLY_KNIGHT_SPAWN_EGG = AkumaModRegistry.registerSpawnEggItem("Holy Knight",
		() -> new ForgeSpawnEggItem(HOLY_KNIGHT, 0xF2F2F2, 0xD4AF37, new Item.Properties()));

    @SubscribeEvent
	public static void createAttributes(EntityAttributeCreationEvent event) {
		event.put(HOLY_KNIGHT.get(), HolyKnightEntity.createAttributes().m_22265_());
    }

    @Mod.EventBusSubscriber(modid = "akuma", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class Client {

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(HOLY_KNIGHT.get(), CipherPolRecruiterRenderer::new);
        }
    }
}
