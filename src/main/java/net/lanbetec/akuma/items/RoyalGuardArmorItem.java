/*
 * Armor piece on the diamond material that repairs with a single item, uses one texture for every
 * slot, and on the client swaps in a model from AkumaArmors.Client.ARMOR_MODELS when one is
 * registered for its item.
 */
package net.lanbetec.akuma.items;

import java.util.function.Consumer;

import net.lanbetec.akuma.init.AkumaArmors;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class RoyalGuardArmorItem extends ArmorItem
{
	private static final String TEXTURE = "akuma:textures/models/armor/royal_guard_armor.png";
	
	public RoyalGuardArmorItem(ArmorItem.Type type)
	{
		super(ArmorMaterials.DIAMOND, type, new Item.Properties());
	}
	
	@Override
	public boolean m_6832_(ItemStack itemStack, ItemStack repairMaterial)
	{
		// Only the repair material is checked against Items.f_42416_; the stack being repaired
		// plays no part.
		return repairMaterial.m_150930_(Items.f_42416_);
	}
	
	@Override
	public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type)
	{
		// Same path for every stack, entity, slot and type argument.
		return TEXTURE;
	}
	
	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer)
	{
		consumer.accept(new IClientItemExtensions()
		{
			@Override
			public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot slot,
					HumanoidModel<?> defaultModel)
			{
				// Looked up by the stack's m_41720_(); with no entry the default model comes back
				// unchanged.
				HumanoidModel<LivingEntity> model = AkumaArmors.Client.ARMOR_MODELS.get(itemStack.m_41720_());
				if (model == null) return defaultModel;
				
				((HumanoidModel<LivingEntity>) defaultModel).m_102872_(model);
				model.m_8009_(true);
				return model;
			}
		});
	}
}
