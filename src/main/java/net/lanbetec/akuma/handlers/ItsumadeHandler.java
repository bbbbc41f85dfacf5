package net.lanbetec.akuma.handlers;

import net.lanbetec.akuma.abilities.itsumade.ItsumadeHelper;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.abilities.haki.HakiHelper;

/**
 * While diving, Itsumade ignores damage unless it bypasses invulnerability or the attacker
 * has Busoshoku emission active; living attackers are set on fire.
 */
@Mod.EventBusSubscriber(modid = "akuma")
public class ItsumadeHandler {

    /** Cancels hits taken while diving and burns the attacker. */
    @SubscribeEvent
    public static void onAttack(LivingAttackEvent evt) {
        LivingEntity victim = evt.getEntity();
        if (victim.m_9236_().m_5776_() || !ItsumadeHelper.isDiving(victim))
            return;

        DamageSource src = evt.getSource();

        // Damage that bypasses invulnerability passes untouched, and the attacker is not burned.
        if (src.m_269533_(DamageTypeTags.f_268738_))
            return;

        LivingEntity attacker = (src.m_7639_() instanceof LivingEntity) ? (LivingEntity)src.m_7639_() : null;

        // Living attackers burn even when their hit goes through; a self-inflicted hit never
        // burns.
        if (attacker != null && attacker != victim)
            attacker.m_20254_(5);

        // Hits with no living attacker are always cancelled.
        if (attacker == null || !HakiHelper.hasBusoEmissionActive(attacker))
            evt.setCanceled(true);
    }
}
