// Stand-in for Minecraft's EntityModelSet: only the members that akuma calls. Layer definitions by location; bakes on request.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    /** starts with the game's own layers that the renderers use (player and player armour) */
    public EntityModelSet() {
        register(ModelLayers.PLAYER, LayerDefinition.m_171565_(PlayerModel.createMesh(CubeDeformation.f_171458_, false), 64, 64));
        register(ModelLayers.PLAYER_SLIM, LayerDefinition.m_171565_(PlayerModel.createMesh(CubeDeformation.f_171458_, true), 64, 64));
        register(ModelLayers.f_171164_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0.0F), 64, 32));
        register(ModelLayers.f_171165_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(1.0F), 0.0F), 64, 32));
    }

    /** adds (or replaces) a layer definition; the start does this for every registered definition */
    public void register(ModelLayerLocation location, LayerDefinition definition) {
        roots.put(location, definition);
    }

    /** bakes a fresh part tree of the layer; an unregistered layer is an error */
    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        ModelPart root = definition.bakeRoot();
        root.m_171331_().forEach(part -> part.layer = location);
        return root;
    }
}
