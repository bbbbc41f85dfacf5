// Stand-in for the host mod's AttributeHelper: the fixed modifier ids of morph stat changes, and doriki toughness.
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class AttributeHelper {
	public static final UUID MORPH_HEALTH_UUID = UUID.fromString("1a2b8f3c-0d41-4e6a-9b01-6f1c2d3e4a01");
	public static final UUID MORPH_STRENGTH_UUID = UUID.fromString("1a2b8f3c-0d41-4e6a-9b01-6f1c2d3e4a02");
	public static final UUID MORPH_ARMOR_UUID = UUID.fromString("1a2b8f3c-0d41-4e6a-9b01-6f1c2d3e4a03");
	public static final UUID MORPH_TOUGHNESS_UUID = UUID.fromString("1a2b8f3c-0d41-4e6a-9b01-6f1c2d3e4a04");
	public static final UUID MORPH_MOVEMENT_SPEED_UUID = UUID.fromString("1a2b8f3c-0d41-4e6a-9b01-6f1c2d3e4a05");
	public static final UUID MORPH_ATTACK_SPEED_UUID = UUID.fromString("1a2b8f3c-0d41-4e6a-9b01-6f1c2d3e4a06");
	public static final UUID MORPH_ATTACK_REACH_UUID = UUID.fromString("1a2b8f3c-0d41-4e6a-9b01-6f1c2d3e4a07");
	public static final UUID MORPH_JUMP_BOOST_UUID = UUID.fromString("1a2b8f3c-0d41-4e6a-9b01-6f1c2d3e4a08");
	public static final UUID MORPH_STEP_HEIGHT_UUID = UUID.fromString("1a2b8f3c-0d41-4e6a-9b01-6f1c2d3e4a09");
	public static final UUID MORPH_FALL_RESISTANCE_UUID = UUID.fromString("1a2b8f3c-0d41-4e6a-9b01-6f1c2d3e4a0a");

	private static final UUID DORIKI_TOUGHNESS_UUID = UUID.fromString("1a2b8f3c-0d41-4e6a-9b01-6f1c2d3e4b01");

	/** Gives the entity toughness from its doriki: 1 per 1000 doriki (a modifier, renewed on each call). */
	public static void updateToughnessAttribute(LivingEntity entity) {
		AttributeInstance toughness = entity.m_21051_(ModAttributes.TOUGHNESS.get());
		if (toughness == null) return;
		double doriki = EntityStatsCapability.get(entity).map(props -> props.getDoriki()).orElse(0.0);
		toughness.m_22120_(DORIKI_TOUGHNESS_UUID);
		if (doriki > 0) {
			toughness.m_22118_(new AttributeModifier(DORIKI_TOUGHNESS_UUID, "Doriki Toughness", doriki / 1000.0, AttributeModifier.Operation.ADDITION));
		}
	}
}
