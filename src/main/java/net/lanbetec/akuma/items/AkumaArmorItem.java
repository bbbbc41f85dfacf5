package net.lanbetec.akuma.items;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import xyz.pixelatedw.mineminenomi.init.ModArmors;

/**
 * Cosmetic armor with leather protection. The armor name picks the texture, so pieces of one set
 * share a file; the model comes from ModArmors.Client.ARMOR_MODELS, filled by
 * AkumaCosmetics.Client. The setters return this item so they can be chained in the supplier.
 * Only a dyeable piece keeps a dye; the armour layer tints every piece with its colour.
 */
public class AkumaArmorItem extends ArmorItem implements DyeableLeatherItem
{
	private final String armorName;
	private boolean dyeable;
	private int defaultColor = 0xFFFFFF;
	private boolean baggyTrousers;
	
	public AkumaArmorItem(String armorName, ArmorItem.Type type)
	{
		super(ArmorMaterials.LEATHER, type, new Item.Properties());
		this.armorName = armorName;
	}
	
	public AkumaArmorItem setDyeable()
	{
		this.dyeable = true;
		return this;
	}
	
	/**
	 * The colour shown while no dye has been applied. White leaves the texture untinted.
	 */
	public AkumaArmorItem setDefaultColor(int color)
	{
		this.defaultColor = color;
		return this;
	}
	
	/**
	 * The dye, or the default colour until dyed (always the default for a piece that isn't dyeable).
	 */
	@Override
	public int m_41121_(ItemStack stack)
	{
		return this.dyeable && this.m_41113_(stack) ? DyeableLeatherItem.super.m_41121_(stack) : this.defaultColor;
	}
	
	@Override
	public void m_41115_(ItemStack stack, int color)
	{
		if (this.dyeable)
			DyeableLeatherItem.super.m_41115_(stack, color);
	}
	
	/**
	 * The piece's model hangs cloth from parts outside its own slot, such as a suit's tails over
	 * the legs or a belt on the body, so every part of the model is drawn.
	 */
	public AkumaArmorItem setBaggyTrousers()
	{
		this.baggyTrousers = true;
		return this;
	}
	
	/**
	 * For example "gorosei" gives akuma:textures/models/armor/gorosei.png.
	 */
	@Override
	public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type)
	{
		return "akuma:textures/models/armor/" + this.armorName + ".png";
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
				// A piece with no model in the map is drawn with defaultModel, untouched.
				HumanoidModel<?> model = ModArmors.Client.ARMOR_MODELS.get(itemStack.m_41720_());
				if (model == null) return defaultModel;
				
				// The pose follows the wearer. Without baggy trousers only the parts of the
				// piece's own slot are drawn.
				copyProperties(defaultModel, model);
				model.m_8009_(AkumaArmorItem.this.baggyTrousers);
				if (!AkumaArmorItem.this.baggyTrousers)
					showSlot(model, slot);
				return model;
			}
		});
	}
	
	@SuppressWarnings("unchecked")
	private static <T extends LivingEntity> void copyProperties(HumanoidModel<?> from, HumanoidModel<?> to)
	{
		((HumanoidModel<T>) from).m_102872_((HumanoidModel<T>) to);
	}
	
	/**
	 * Head and hat for the helmet, body and arms for the chest, body and legs for the leggings,
	 * legs for the boots.
	 */
	private static void showSlot(HumanoidModel<?> model, EquipmentSlot slot)
	{
		model.f_102808_.f_104207_ = slot == EquipmentSlot.HEAD;
		model.f_102809_.f_104207_ = slot == EquipmentSlot.HEAD;
		model.f_102810_.f_104207_ = slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS;
		model.f_102811_.f_104207_ = slot == EquipmentSlot.CHEST;
		model.f_102812_.f_104207_ = slot == EquipmentSlot.CHEST;
		model.f_102813_.f_104207_ = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
		model.f_102814_.f_104207_ = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
	}
}
