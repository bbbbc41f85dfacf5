// Stand-in for Minecraft's HeadedModel: only the members that akuma calls or implements.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public interface HeadedModel {
    /** the head part */
    ModelPart m_5585_();
}
