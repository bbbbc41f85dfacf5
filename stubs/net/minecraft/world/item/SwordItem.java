// Stand-in for Minecraft's SwordItem: a weapon of a tier with its attack damage and speed.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends Item {
    private final Tier tier;
    private final float attackDamage;
    private final float attackSpeed;

    public SwordItem(Tier tier, int damage, float speed, Item.Properties properties) {
        super(properties);
        this.tier = tier;
        this.attackDamage = damage + tier.m_6631_();
        this.attackSpeed = speed;
    }

    /** a hit with a sword counts as a use */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return true; }
}
