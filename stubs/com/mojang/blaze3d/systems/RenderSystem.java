// Stand-in for Mojang's RenderSystem: only the members that akuma calls. Keeps the state it is given; draws nothing.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static boolean blend;
    private static final ResourceLocation[] SHADER_TEXTURES = new ResourceLocation[12];

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    public static void setShaderTexture(int slot, ResourceLocation texture) { SHADER_TEXTURES[slot] = texture; }
}
