/*
 * Builds a map from entity type to renderer provider and hands it to patch. patch runs from two
 * client listeners: once during layer registration with that event's context, and on each
 * client-side entity join with a context built from the running game. When any mapped type lacks a
 * renderer, patch replaces the dispatcher's renderer map with an enlarged copy. The join listener
 * cancels the join if the entity's type still has no renderer after patching.
 */
package net.lanbetec.akuma.client;

import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;

import net.lanbetec.akuma.client.renderers.CipherPolRecruiterRenderer;
import net.lanbetec.akuma.entities.HolyKnightEntity;
import net.lanbetec.akuma.init.AkumaHolyKnights;
import net.lanbetec.akuma.init.AkumaKingWeapons;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/**
 * Failsafe renderer registration for Akuma entities.
 * <p>
 * Missing renderers are added again when layers are registered and, lazily,
 * when an entity without a renderer joins a client level. Existing renderers
 * are never overwritten.
 */
public class AkumaRendererFallback {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Built fresh on each call, so the registry objects are looked up at the moment a patch runs.
     */
    private static Map<EntityType<?>, EntityRendererProvider<?>> fallbacks() {
        Map<EntityType<?>, EntityRendererProvider<?>> map = new HashMap<>();
        map.put((EntityType) AkumaKingWeapons.KAMI_NO_IKAZUCHI.get(), AkumaKingWeapons.Client.kamiRenderer());
        // The Holy Knight reuses the cipher pol recruiter renderer's constructor as its provider.
        EntityRendererProvider<HolyKnightEntity> fall = CipherPolRecruiterRenderer::new;
        map.put((EntityType) AkumaHolyKnights.HOLY_KNIGHT.get(), fall);
        return map;
    }

    /**
     * Adds any fallback renderer that is not already present by copying the
     * renderer map once and swapping it in. Returns whether anything was added.
     */
    private static boolean patch(EntityRenderDispatcher dispatcher, EntityRendererProvider.Context context) {
        Map<EntityType<?>, EntityRenderer<?>> updated = null;
        for (Map.Entry<EntityType<?>, EntityRendererProvider<?>> entry : fallbacks().entrySet()) {
            if (dispatcher.f_114362_.get(entry.getKey()) != null) continue;

            LOGGER.error("Renderer for {} was missing, adding it again",
                    ForgeRegistries.ENTITY_TYPES.getKey(entry.getKey()));

            // The copy is made at most once and only when something is missing, so a call with
            // nothing to add leaves the dispatcher untouched.
            if (updated == null) {
                updated = new HashMap<>(dispatcher.f_114362_);
            }
            // The renderer is built immediately with the given context. If this throws, the
            // exception leaves patch before the field is replaced, so the dispatcher keeps its old
            // map.
            updated.put(entry.getKey(), entry.getValue().m_174009_(context));
        }

        if (updated == null) return false;
        // The previous map is never mutated; the field now points to the enlarged copy.
        dispatcher.f_114362_ = updated;
        return true;
    }

    /**
     * Arguments follow the context constructor's order: dispatcher, item renderer, block renderer,
     * item-in-hand renderer, resource manager, entity model set, font.
     */
    private static EntityRendererProvider.Context context(Minecraft mc, EntityRenderDispatcher dispatcher) {
        return new EntityRendererProvider.Context(
                dispatcher,
                mc.m_91291_(),
                mc.m_91289_(),
                mc.f_91063_.f_109055_,
                mc.m_91098_(),
                mc.m_167973_(),
                mc.f_91062_);
    }

    @Mod.EventBusSubscriber(modid = "akuma", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModEvents {

        /**
         * Lowest priority, so this check sees the renderer map after the other listeners for this
         * event have run.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public static void addLayers(EntityRenderersEvent.AddLayers event) {
            Minecraft mc = Minecraft.m_91087_();
            EntityRenderDispatcher dispatcher = mc.m_91290_();
            // Renderers are built with the event's own context, but they go into the game's
            // dispatcher.
            patch(dispatcher, event.getContext());
        }
    }

    @Mod.EventBusSubscriber(modid = "akuma", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ForgeEvents {

        /**
         * If an entity without a renderer joins a client level, adds the
         * fallbacks and cancels the join if it still has none.
         */
        @SubscribeEvent
        public static void onEntityJoin(EntityJoinLevelEvent event) {
            // Joins on a server level are ignored.
            if (!event.getLevel().m_5776_()) return;
            Minecraft mc = Minecraft.m_91087_();
            EntityRenderDispatcher dispatcher = mc.m_91290_();

            // In the usual case the entity already has a renderer and nothing else happens.
            if (dispatcher.m_114382_(event.getEntity()) != null) return;

            // The join goes ahead only if patch added something and the entity now resolves to a
            // renderer. If patch added nothing, or only added renderers for other types, control
            // falls through to cancelling.
            if (patch(dispatcher, context(mc, dispatcher)) && dispatcher.m_114382_(event.getEntity()) != null) return;

            LOGGER.error("No renderer registered for entity {}",
                    ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().m_6095_()));
            // Cancelling keeps the entity out of the client level, so rendering never reaches a
            // type that has no renderer.
            event.setCanceled(true);
        }
    }
}
