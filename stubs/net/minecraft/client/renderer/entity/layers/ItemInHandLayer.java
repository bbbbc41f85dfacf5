// Stand-in for Minecraft's ItemInHandLayer: the held-item layer of humanoid renderers. Draws (nothing) each non-empty hand's item at that hand, after the mods' held-item hook has turned it.
package net.minecraft.client.renderer.entity.layers;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    /** What mods do to a held item's pose before it is drawn, as a hook there does (the host sets it: the entity's playing animation). */
    public static HeldItemHook heldItemHook = (entity, stack, context, arm, poseStack, buffer, light) -> {};

    /** an item drawn: its hand, stack and the turn the hook gave it */
    public record Held(HumanoidArm arm, ItemStack stack, Quaternionf turn) {}

    /** the items drawn, oldest first; the start's render pass reads and clears them */
    public static final List<Held> drawn = new ArrayList<>();

    public ItemInHandLayer(RenderLayerParent<T, M> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                        float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        boolean rightMain = entity.m_5737_() == HumanoidArm.RIGHT;
        draw(entity, rightMain ? entity.m_21205_() : entity.m_21206_(), HumanoidArm.RIGHT, poseStack, buffer, packedLight);
        draw(entity, rightMain ? entity.m_21206_() : entity.m_21205_(), HumanoidArm.LEFT, poseStack, buffer, packedLight);
    }

    private void draw(T entity, ItemStack stack, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (stack.m_41619_()) return;
        poseStack.m_85836_();
        m_117386_().m_6002_(arm, poseStack);
        Matrix4f atHand = new Matrix4f(poseStack.m_85850_().m_252922_());
        heldItemHook.render(entity, stack, arm == HumanoidArm.LEFT ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                arm, poseStack, buffer, packedLight);
        drawn.add(new Held(arm, stack, atHand.invert().mul(poseStack.m_85850_().m_252922_()).getNormalizedRotation(new Quaternionf())));
        poseStack.m_85849_();
    }

    public interface HeldItemHook {
        void render(LivingEntity entity, ItemStack stack, ItemDisplayContext context, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int light);
    }
}
