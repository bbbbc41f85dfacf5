/*
 * Sends an Omen limb punch packet to the server when the attack key fires and the local player has
 * an Omen augmentation ability with its limb extended. The event is not cancelled, so the normal
 * attack handling still runs as well.
 */
package net.lanbetec.akuma.client;

import net.lanbetec.akuma.abilities.akuma.OmenAugmentationAbility;
import net.lanbetec.akuma.network.AkumaNetwork;
import net.lanbetec.akuma.network.COmenLimbPunchPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Sends the Omen limb attack to the server on attack input while the limb is extended.
 */
@Mod.EventBusSubscriber(modid = "akuma", value = Dist.CLIENT)
public class OmenLimbInputHandler
{
	@SubscribeEvent
	public static void onInteraction(InputEvent.InteractionKeyMappingTriggered event)
	{
		// The same event also fires for the use and pick-block keys, so those are ignored here.
		if (!event.isAttack())
			return;

		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		OmenAugmentationAbility ability = OmenAugmentationAbility.getEquipped(player);
		if (ability == null || !ability.isLimbExtended())
			return;

		// The packet is built with no arguments, so nothing about the target is sent from here.
		AkumaNetwork.CHANNEL.sendToServer(new COmenLimbPunchPacket());
	}
}
