// Stand-in for the host mod's BusoshokuHakiImbuingAbility: a stance that imbues the held weapon with haki while on (its stack tag "imbuingHakiActive", which akuma's client reads).
package xyz.pixelatedw.mineminenomi.abilities.haki;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class BusoshokuHakiImbuingAbility extends Ability {
	public static final RegistryObject<AbilityCore<BusoshokuHakiImbuingAbility>> INSTANCE = HostAbilities.register("busoshoku_haki_imbuing", "Busoshoku Haki: Imbuing", AbilityCategory.HAKI, BusoshokuHakiImbuingAbility::new);
	private static final String TAG = "imbuingHakiActive";

	public BusoshokuHakiImbuingAbility(AbilityCore<BusoshokuHakiImbuingAbility> core) {
		super(core);
		HostAbilities.stance(this, 20F).addStartEvent((entity, a) -> imbue(entity, true)).addEndEvent((entity, a) -> imbue(entity, false));
	}

	private static void imbue(LivingEntity entity, boolean on) {
		ItemStack stack = entity.m_21205_();
		if (stack.m_41619_()) return;
		if (on) stack.m_41784_().m_128379_(TAG, true);
		else if (stack.m_41782_()) stack.m_41783_().m_128473_(TAG);
	}
}
