/*
 * Once a second on the server, re-checks a player's Omen Blessing. It looks up the recorded
 * bestower by UUID among online players and revokes the blessing if any check fails. Otherwise it
 * bestows the blessing when the Friendly Omen visual is missing, or grants the passive when it is
 * already present.
 */
package net.lanbetec.akuma.handlers;

import java.util.UUID;

import net.lanbetec.akuma.abilities.akuma.OmenBlessingHelper;
import net.lanbetec.akuma.api.visuals.AkumaVisual;
import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.init.ModEffects;

@Mod.EventBusSubscriber(modid = "akuma")
public class OmenBlessingHandler
{
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        // Only the END phase is handled, so each player is checked once per tick rather than
        // twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.f_19797_ % 20 != 0) return;

        UUID bestowerId = OmenBlessingHelper.getBestower(player);
        if (bestowerId == null) return;

        // Null means no online player has that UUID, which the first check below treats as broken.
        ServerPlayer bestower = player.f_8924_.m_6846_().m_11259_(bestowerId);
        // 62500 is 250 squared, so squared distances are compared without a square root; a
        // bestower 300 blocks away gives 90000 > 62500 and the blessing is revoked.
        boolean broken = bestower == null
                || !bestower.m_6084_()
                || bestower.m_21023_(ModEffects.UNCONSCIOUS.get())
                || bestower.m_9236_() != player.m_9236_()
                || bestower.m_20280_(player) > 62500.0 // 250 blocks, squared
                || !OmenBlessingHelper.hasCovenant(player);
        // bestow runs only while the visual is absent; once the visual is set, later checks call
        // grantPassive instead.
        if (broken)
            OmenBlessingHelper.revoke(player);
        else if (!AkumaVisuals.has(player, AkumaVisual.FRIENDLY_OMEN))
            OmenBlessingHelper.bestow(player, bestower);
        else
            OmenBlessingHelper.grantPassive(player);
    }
}
