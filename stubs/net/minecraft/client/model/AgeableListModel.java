// Stand-in for Minecraft's AgeableListModel: only the members that akuma calls (the base of the humanoid model).
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    protected AgeableListModel() {
        super();
    }

    protected AgeableListModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }
}
