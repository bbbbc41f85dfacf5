// Stand-in for the host mod's ModTiers: tool tiers of the host's swords.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.item.Tier;

public enum ModTiers implements Tier {
	/** Common marine swords. */
	MARINE(2.0F),
	/** Named swords (Shusui, Wado Ichimonji, ...). */
	WAZAMONO(4.0F),
	ACE(5.0F),
	GRYPHON(5.0F),
	YORU(6.0F);

	private final float attackDamageBonus;

	ModTiers(float attackDamageBonus) {
		this.attackDamageBonus = attackDamageBonus;
	}

	@Override
	public float m_6631_() {
		return this.attackDamageBonus;
	}
}
