/*
 * Spreads venom between two fighters on direct damage of two specific types. A coated attacker
 * poisons the victim, and a coated victim poisons the attacker back unless the attacker has Buso
 * emission active. isCoated reads the coating from the equipped VenomCoatingAbility.
 */
package net.lanbetec.akuma.handlers;

import net.lanbetec.akuma.abilities.gyuki.VenomCoatingAbility;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.abilities.haki.HakiHelper;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

@Mod.EventBusSubscriber(modid = "akuma")
public class GyukiHandler {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_()) return;

        DamageSource source = event.getSource();
        if (!(source.m_7639_() instanceof LivingEntity attacker)) return;
        // Hits where m_7640_ differs from the attacker are excluded, as are self-hits.
        if (source.m_7640_() != attacker || attacker == victim) return;

        if (!source.m_276093_(DamageTypes.f_268464_) && !source.m_276093_(DamageTypes.f_268566_)) return;

        if (isCoated(attacker)) {
            VenomCoatingAbility.poison(attacker, victim);
        }
        // Both checks run independently, so two coated fighters poison each other on a single hit.
        if (isCoated(victim) && !HakiHelper.hasBusoEmissionActive(attacker)) {
            VenomCoatingAbility.poison(victim, attacker);
        }
    }

    private static boolean isCoated(LivingEntity entity) {
        VenomCoatingAbility coating = AbilityCapability.getEquippedAbility(entity, VenomCoatingAbility.INSTANCE.get());
        // An entity without the ability equipped reads as uncoated.
        return coating != null && coating.isCoated();
    }
}
