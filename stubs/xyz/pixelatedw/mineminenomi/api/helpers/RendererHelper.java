// Stand-in for the host mod's RendererHelper: model and HUD drawing helpers (the stand-in draws nothing).
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;

import xyz.pixelatedw.mineminenomi.api.morph.QuadrupedMorphModel;

public class RendererHelper {
	/** Puts every part of the model (all its ModelPart fields and their children) back to its initial pose. */
	public static void resetModelToDefaultPivots(EntityModel<?> model) {
		for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getType() != ModelPart.class || java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
				ModelPart part = (ModelPart) read(field, model);
				if (part != null) part.m_171331_().forEach(ModelPart::m_233569_);
			}
		}
	}

	/** The arm parts of one side (a humanoid's arm; none for other models). */
	public static List<ModelPart> getArmPartsFrom(EntityModel<?> model, HumanoidArm side) {
		List<ModelPart> parts = new ArrayList<>();
		if (model instanceof HumanoidModel<?> humanoid) {
			parts.add(side == HumanoidArm.RIGHT ? humanoid.f_102811_ : humanoid.f_102812_);
		}
		return parts;
	}

	/** The leg parts of one side (a humanoid's leg, or a quadruped's hind and front leg). */
	public static List<ModelPart> getLegPartsFrom(EntityModel<?> model, HumanoidArm side) {
		List<ModelPart> parts = new ArrayList<>();
		if (model instanceof HumanoidModel<?> humanoid) {
			parts.add(side == HumanoidArm.RIGHT ? humanoid.f_102813_ : humanoid.f_102814_);
		} else if (model instanceof QuadrupedMorphModel<?>) {
			String[] names = side == HumanoidArm.RIGHT ? new String[] { "f_170852_", "f_170854_" } : new String[] { "f_170853_", "f_170855_" };
			for (String name : names) {
				try {
					Object part = read(QuadrupedMorphModel.class.getDeclaredField(name), model);
					if (part instanceof ModelPart p) parts.add(p);
				} catch (NoSuchFieldException e) {
					// A model without that leg has nothing to add.
				}
			}
		}
		return parts;
	}

	private static Object read(Field field, Object owner) {
		try {
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}

	/** Draws a texture as an icon of the given size (on a gui, it is noted there). */
	public static void drawIcon(ResourceLocation texture, PoseStack poseStack, float x, float y, float z, float width, float height) {
		if (poseStack instanceof GuiGraphics.Pose gui) {
			gui.graphics.drawnIcons().add(texture + " " + (int) width + "x" + (int) height + " at " + (int) x + "," + (int) y);
		}
	}

	/** Draws text with a dark outline. */
	public static void drawStringWithBorder(Font font, GuiGraphics graphics, String text, int x, int y, int color) {
		graphics.drawnText().add(text);
	}

	public static void drawStringWithBorder(Font font, GuiGraphics graphics, Component text, int x, int y, int color) {
		drawStringWithBorder(font, graphics, text.getString(), x, y, color);
	}
}
