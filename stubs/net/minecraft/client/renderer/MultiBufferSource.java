// Stand-in for Minecraft's MultiBufferSource: only the members that akuma calls. Hands out a vertex sink per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

@FunctionalInterface
public interface MultiBufferSource {
    /** the buffer for a render type */
    VertexConsumer m_6299_(RenderType type);
}
