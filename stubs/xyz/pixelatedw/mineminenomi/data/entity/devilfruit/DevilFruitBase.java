// Stand-in for the host mod's devil fruit data: kept in the entity's persistent NBT (the morph comes from the running morph ability).
package xyz.pixelatedw.mineminenomi.data.entity.devilfruit;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.EntityNbtData;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

public class DevilFruitBase extends EntityNbtData implements IDevilFruit {
	public DevilFruitBase(Entity owner) {
		super(owner, "mineminenomi:devil_fruit");
	}

	@Override
	@Nullable
	public Item getDevilFruitItem() {
		String id = this.data().m_128461_("fruit");
		if (id.isEmpty()) return null;
		Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(id));
		return item instanceof AkumaNoMiItem fruit ? fruit : null;
	}

	@Override
	public void setDevilFruit(@Nullable AkumaNoMiItem fruit) {
		Entity owner = this.getOwner();
		// the fruit's removal takes the abilities it gave with it
		if (fruit == null && this.getDevilFruitItem() instanceof AkumaNoMiItem old && owner instanceof LivingEntity living)
			AbilityCapability.get(living).ifPresent(data -> old.getAbilities().forEach(data::removeUnlockedAbility));
		ResourceLocation id = fruit == null ? null : ForgeRegistries.ITEMS.getKey(fruit);
		if (id == null) this.data().m_128473_("fruit");
		else this.data().m_128359_("fruit", id.toString());
		// the server tells the clients of the owner and of those tracking it
		if (owner != null && owner.m_9236_() != null && !owner.m_9236_().m_5776_()) {
			xyz.pixelatedw.mineminenomi.init.ModNetwork.sendToAllTrackingAndSelf(new xyz.pixelatedw.mineminenomi.packets.server.SSyncDevilFruitPacket(owner), owner);
			if (fruit == null && owner instanceof LivingEntity living)
				xyz.pixelatedw.mineminenomi.init.ModNetwork.sendToAllTrackingAndSelf(new SSyncAbilityDataPacket(living), owner);
		}
	}

	@Override
	public boolean hasDevilFruit(RegistryObject<? extends Item> fruit) {
		return fruit.getId().toString().equals(this.data().m_128461_("fruit"));
	}

	@Override
	public boolean hasAwakenedFruit() {
		return this.data().m_128471_("awakened");
	}

	@Override
	public void setAwakenedFruit(boolean awakened) {
		this.data().m_128379_("awakened", awakened);
	}

	@Override
	public boolean hasYamiPower() {
		return this.data().m_128471_("yami");
	}

	@Override
	public void setYamiPower(boolean yami) {
		this.data().m_128379_("yami", yami);
	}

	@Override
	public Optional<MorphInfo> getCurrentMorph() {
		return this.getOwner() instanceof LivingEntity living ? Optional.ofNullable(MorphInfo.getActiveMorph(living)) : Optional.empty();
	}
}
