package net.lanbetec.akuma.handlers;

import net.lanbetec.akuma.abilities.kingweapons.BohuWitherAbility;
import net.lanbetec.akuma.abilities.kingweapons.GramWrathAbility;
import net.lanbetec.akuma.init.AkumaWeapons;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Damage hooks for the two king weapons:
 *
 * <ul>
 *   <li><b>Gram (Wrath)</b>: damage dealt and taken charges the wrath meter while Wrath is inactive;
 *       while it is active, direct hits deal double damage and hits taken are reported to the ability.</li>
 *   <li><b>Bohu (wither)</b>: melee hits with Bohu in the main hand add the amount stolen by
 *       {@link BohuWitherAbility} to the damage.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "akuma")
public class KingWeaponsHandler {

    /** Charges Gram's wrath, or applies its active effects, for both attacker and victim. */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent evt) {
        LivingEntity victim = evt.getEntity();
        DamageSource src = evt.getSource();
        if (victim.m_9236_().f_46443_)
            return;
        // These two damage types neither charge nor trigger Wrath.
        if (src.m_276093_(DamageTypes.f_268724_) || src.m_276093_(DamageTypes.f_286979_))
            return;

        // Self-inflicted damage has no attacker.
        LivingEntity attacker = (src.m_7639_() instanceof LivingEntity && src.m_7639_() != victim) ? (LivingEntity)src.m_7639_() : null;
        if (attacker != null) {
            GramWrathAbility gram = GramWrathAbility.get(attacker);
            if (gram != null)
                if (gram.isActive()) {
                    // Only hits whose direct entity is the attacker are doubled, so projectiles
                    // are not.
                    if (src.m_7640_() == attacker)
                        evt.setAmount(evt.getAmount() * 2.0F);
                } else {
                    gram.addWrath(attacker, evt.getAmount());
                }
        }

        // The victim sees the amount after the attacker's doubling. For example, a 5 damage hit
        // from an active Gram charges the victim's Gram by 10.
        GramWrathAbility vgram = GramWrathAbility.get(victim);

        if (vgram != null)
            if (vgram.isActive()) {
                // While active, only hits from a living attacker count as taken.
                if (attacker != null)
                    vgram.onHitTaken(victim);
            } else {
                // While inactive, any damage charges, even with no attacker.
                vgram.addWrath(victim, evt.getAmount());
            }
    }

    /** Direct melee hits with Bohu add the amount stolen by its wither ability to the damage. */
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent evt) {
        LivingEntity victim = evt.getEntity();
        DamageSource src = evt.getSource();
        if (victim.m_9236_().f_46443_)
            return;
        // Only direct hits where the direct entity is also the cause qualify.
        if (!(src.m_7640_() instanceof LivingEntity) || src.m_7640_() != src.m_7639_())
            return;
        LivingEntity attacker = (LivingEntity)src.m_7640_();
        if (attacker == victim)
            return;

        if (attacker.m_21205_().m_150930_((Item)AkumaWeapons.BOHU.get())) {
            BohuWitherAbility bohu = BohuWitherAbility.get(attacker);
            if (bohu != null) {
                float stolen = bohu.onMeleeHit(attacker, victim);
                // Added at the damage stage, after the hurt stage's changes; zero or negative
                // amounts add nothing.
                if (stolen > 0.0F)
                    evt.setAmount(evt.getAmount() + stolen);
            }
        }
    }
}
