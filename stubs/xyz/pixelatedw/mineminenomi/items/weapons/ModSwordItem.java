// Stand-in for the host mod's ModSwordItem: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.items.weapons;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

/** A sword of the host: tier, attack damage (plus the tier's bonus), attack speed and reach. */
public class ModSwordItem extends Item {
    private final Tier tier;
    private final float damage;
    private final float speed;
    private final float reach;

    public ModSwordItem(Tier tier, int damage, float speed) {
        this(new ModsBuilder(tier, damage).speed(speed));
    }

    public ModSwordItem(ModsBuilder builder) {
        super(new Item.Properties().m_41487_(1));
        this.tier = builder.tier;
        this.damage = builder.damage + builder.tier.m_6631_();
        this.speed = builder.speed;
        this.reach = builder.reach;
    }

    public Tier getTier() {
        return this.tier;
    }

    public float getDamage() {
        return this.damage;
    }

    public float getAttackSpeed() {
        return this.speed;
    }

    public float getReach() {
        return this.reach;
    }

    /** In the main hand: the sword's damage and attack speed on top of the wielder's. */
    @Override
    public java.util.Map<net.minecraft.world.entity.ai.attributes.Attribute, Double> equipmentModifiers(net.minecraft.world.entity.EquipmentSlot slot) {
        return slot != net.minecraft.world.entity.EquipmentSlot.MAINHAND ? java.util.Map.of()
                : java.util.Map.of(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_, (double) this.damage,
                        net.minecraft.world.entity.ai.attributes.Attributes.f_22283_, (double) this.speed);
    }

    /** A hit with the sword counts as a weapon hit. */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return true;
    }

    /** The stats of a sword being made. */
    public static class ModsBuilder {
        private final Tier tier;
        private final int damage;
        private float speed = -2.4F;
        private float reach;

        public ModsBuilder(Tier tier, int damage) {
            this.tier = tier;
            this.damage = damage;
        }

        public ModsBuilder speed(float speed) {
            this.speed = speed;
            return this;
        }

        public ModsBuilder reach(float reach) {
            this.reach = reach;
            return this;
        }
    }
}
