// Stand-in for the host mod's QuadrupedMorphModel: a four-legged morph model with Minecraft's quadruped parts.
package xyz.pixelatedw.mineminenomi.api.morph;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public abstract class QuadrupedMorphModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel, HeadedModel {
	/** head, body, right hind, left hind, right front and left front leg, as Minecraft's quadruped names them. */
	protected final ModelPart f_103492_;
	protected final ModelPart f_103493_;
	protected final ModelPart f_170852_;
	protected final ModelPart f_170853_;
	protected final ModelPart f_170854_;
	protected final ModelPart f_170855_;

	public QuadrupedMorphModel(ModelPart root) {
		this.f_103492_ = root.m_171324_("head");
		this.f_103493_ = root.m_171324_("body");
		this.f_170852_ = root.m_171324_("right_hind_leg");
		this.f_170853_ = root.m_171324_("left_hind_leg");
		this.f_170854_ = root.m_171324_("right_front_leg");
		this.f_170855_ = root.m_171324_("left_front_leg");
	}
}
