package net.lanbetec.akuma.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Scales an entity's model while {@link ClientGomu} reports a swell scale for it.
 * The pose pushed in Pre is popped in Post only for entities that were scaled.
 */
@Mod.EventBusSubscriber(modid = "akuma", value = Dist.CLIENT)
public class SwellRenderHandler
{
	/**
	 * This set holds the ids whose pose was pushed in Pre. Post pops only for an id it removes,
	 * which keeps pushes and pops paired.
	 */
	private static final Set<Integer> SCALED = new HashSet<>();

	/**
	 * This runs last, so a cancellation by any earlier listener is seen and no pose is pushed for
	 * it.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRenderPre(RenderLivingEvent.Pre<?, ?> event)
	{
		if (event.isCanceled())
			return;

		float[] scale = ClientGomu.getSwellScale(event.getEntity(), event.getPartialTick());
		if (scale == null)
			return;

		event.getPoseStack().m_85836_();
		// scale[0] is applied to both X and Z and scale[1] to Y, so the width stays even on both
		// horizontal axes.
		event.getPoseStack().m_85841_(scale[0], scale[1], scale[0]);
		SCALED.add(event.getEntity().m_19879_());
	}

	/**
	 * This runs first among Post listeners, so the pop happens before the others see the pose
	 * stack.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onRenderPost(RenderLivingEvent.Post<?, ?> event)
	{
		if (SCALED.remove(event.getEntity().m_19879_()))
			event.getPoseStack().m_85849_();
	}
}
