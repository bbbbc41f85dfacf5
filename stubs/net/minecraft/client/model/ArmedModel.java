// Stand-in for Minecraft's ArmedModel: only the members that akuma calls or implements.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.HumanoidArm;

public interface ArmedModel {
    /** moves the pose stack to the given hand */
    void m_6002_(HumanoidArm arm, PoseStack poseStack);
}
