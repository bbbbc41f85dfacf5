/*
 * Brackets every demon's render between a pose push with a doubled scale and the matching pop.
 */
package net.lanbetec.akuma.client;

import net.lanbetec.akuma.api.demons.DemonHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renders demons at twice their normal size.
 */
@Mod.EventBusSubscriber(modid = "akuma", value = Dist.CLIENT)
public class DemonRenderHandler {

    /**
     * Lowest priority so cancellations by other listeners are seen; a cancelled event pushes
     * nothing.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderPre(RenderLivingEvent.Pre<?, ?> event) {
        if (!event.isCanceled() && DemonHelper.isDemon(event.getEntity())) {
            event.getPoseStack().m_85836_();
            event.getPoseStack().m_85841_(2.0f, 2.0f, 2.0f);
        }
    }

    /**
     * Highest priority pops the extra pose before other post listeners use the stack.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderPost(RenderLivingEvent.Post<?, ?> event) {
        if (DemonHelper.isDemon(event.getEntity())) {
            event.getPoseStack().m_85849_();
        }
    }
}
