// Stand-in for Minecraft's HumanoidArmorLayer: only the members that akuma calls. Draws (nothing) each worn armour piece with the model and texture its item gives, a dyeable one tinted with its colour.
package net.minecraft.client.renderer.entity.layers;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    /** a piece drawn: its slot, model, texture and tint (0xRRGGBB, white for none) */
    public record Piece(EquipmentSlot slot, Model model, ResourceLocation texture, int tint) {}

    /** the pieces drawn, oldest first; the start's render pass reads and clears them */
    public static final List<Piece> drawn = new ArrayList<>();

    private final A innerModel;
    private final A outerModel;

    public HumanoidArmorLayer(RenderLayerParent<T, M> renderer, A innerModel, A outerModel, ModelManager modelManager) {
        super(renderer);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                        float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        m_117386_().m_102872_(innerModel);
        m_117386_().m_102872_(outerModel);
        for (EquipmentSlot slot : new EquipmentSlot[] { EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD }) {
            ItemStack stack = entity.m_6844_(slot);
            if (!(stack.m_41720_() instanceof ArmorItem armor) || armor.m_40402_() != slot) continue;
            A original = slot == EquipmentSlot.LEGS ? innerModel : outerModel;
            // Forge: the item's client extensions may give its own model, and the item its texture
            Model[] model = { original };
            armor.initializeClient(ext -> model[0] = ext.getHumanoidArmorModel(entity, stack, slot, original));
            String texture = armor.getArmorTexture(stack, entity, slot, null);
            ResourceLocation location = ResourceLocation.parse(texture != null ? texture : "minecraft:textures/models/armor/"
                    + net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(armor).m_135815_() + ".png");
            int tint = armor instanceof DyeableLeatherItem dyeable ? dyeable.m_41121_(stack) : 0xFFFFFF;
            model[0].m_7695_(poseStack, buffer.m_6299_(RenderType.m_110458_(location)), packedLight, LivingEntityRenderer.m_115338_(entity, 0.0F),
                    (tint >> 16 & 255) / 255F, (tint >> 8 & 255) / 255F, (tint & 255) / 255F, 1F);
            drawn.add(new Piece(slot, model[0], location, tint));
        }
    }
}
