/*
 * Gives block entities an init method and client hooks that take the Forge layer and renderer
 * events, but every body is empty, so nothing is registered.
 */
package net.lanbetec.akuma.init;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.client.event.EntityRenderersEvent;

public class AkumaBlockEntities {

    public static void init() {
    }

    public static class Client {

        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions evt) {

        }

        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers evt, EntityRendererProvider.Context ctx) {
        }

    }

}
