/*
 * Sword bound to GlaiveOfGodAbility.INSTANCE that, on each hit, adds a timed effect to the target
 * before handing over to the superclass's hit handling and returning its result.
 */
package net.lanbetec.akuma.items;

import net.lanbetec.akuma.abilities.akuma.GlaiveOfGodAbility;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

import xyz.pixelatedw.mineminenomi.items.weapons.AbilitySwordItem;

public class GlaiveOfGodItem extends AbilitySwordItem<GlaiveOfGodAbility>
{
	/**
	 * 5 * 20 = 100 ticks, five seconds at 20 ticks per second.
	 */
	private static final int WITHER_DURATION = 5 * 20;
	private static final int WITHER_AMPLIFIER = 1;
	
	public GlaiveOfGodItem(Tier tier, int damage, float speed)
	{
		super(tier, GlaiveOfGodAbility.INSTANCE, damage, speed);
	}
	
	@Override
	public boolean m_7579_(ItemStack itemStack, LivingEntity target, LivingEntity attacker)
	{
		// Skipped when m_5776_() on the target's m_9236_() returns true; the superclass call runs
		// either way, with the attacker passed as the effect's source.
		if (!target.m_9236_().m_5776_())
			target.m_147207_(new MobEffectInstance(MobEffects.f_19615_, WITHER_DURATION, WITHER_AMPLIFIER), attacker);
		
		return super.m_7579_(itemStack, target, attacker);
	}
}
