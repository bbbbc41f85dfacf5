package net.lanbetec.akuma.client;

import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.lanbetec.akuma.init.AkumaWeapons;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/**
 * Spawns short-lived flame particles along the arm and each wielded flame
 * weapon while its Haki imbuement is active.
 */
@Mod.EventBusSubscriber(modid = "akuma", value = Dist.CLIENT)
public class HakiFlameWeaponHandler
{
	/**
	 * Only stacks that pass the flame weapon check and have a tag are looked up with this key. A
	 * stack without a tag never counts as imbued.
	 */
	private static final String IMBUED_TAG = "imbuingHakiActive";

	/** Horizontal offset (blocks) of each arm from the body centre line. */
	private static final double ARM_OFFSET = 0.35;
	/** Forward length (blocks) of the rendered weapon. */
	private static final double WEAPON_LENGTH = 1.3;

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event)
	{
		LivingEntity entity = event.getEntity();
		// Both checks run before the tick filter, so entities that fail either one never reach the
		// every-other-tick test.
		if (!entity.m_9236_().m_5776_() || entity.m_20145_())
			return;
		// Only emit particles every other tick to keep the effect light.
		if (entity.f_19797_ % 2 != 0)
			return;

		HumanoidArm mainArm = entity.m_5737_();
		// Each stack is checked on its own. Two imbued stacks mean two sets of flames, the second
		// placed on the arm from mainArm.m_20828_().
		if (isImbued(entity.m_21205_()))
			spawnFlames(entity, mainArm);
		if (isImbued(entity.m_21206_()))
			spawnFlames(entity, mainArm.m_20828_());
	}

	private static boolean isImbued(ItemStack stack)
	{
		// The && operators run left to right and stop at the first false, so m_41783_() is reached
		// only after m_41782_() returns true.
		return AkumaWeapons.isFlameHakiWeapon(stack) && stack.m_41782_() && stack.m_41783_().m_128441_(IMBUED_TAG);
	}

	/** Spawns flames spanning the shoulder to the tip of the weapon. */
	private static void spawnFlames(LivingEntity entity, HumanoidArm arm)
	{
		// Degrees to radians: 90 becomes π/2 ≈ 1.571.
		float yaw = entity.f_20883_ * ((float) Math.PI / 180F);
		// RIGHT maps to -1 and any other arm to +1, which flips the offset to the other side of
		// the body line.
		double side = (arm == HumanoidArm.RIGHT) ? -1.0 : 1.0;

		// At yaw 0 a right arm gives (1, 0, 0) * -0.35 = (-0.35, 0, 0).
		Vec3 right = new Vec3(Math.cos(yaw), 0.0, Math.sin(yaw)).m_82490_(side * ARM_OFFSET);
		Vec3 forward = new Vec3(-Math.sin(yaw), 0.0, Math.cos(yaw));
		Vec3 look = entity.m_20154_();
		double height = entity.m_20206_();

		// The shoulder sits at 78% of the height and the hand at 45%, with the hand also 0.3
		// forward. For a height of 1.8 these are 1.404 and 0.81 blocks.
		Vec3 shoulder = entity.m_20182_().m_82549_(right).m_82520_(0.0, height * 0.78, 0.0);
		Vec3 hand = entity.m_20182_().m_82549_(right).m_82549_(forward.m_82490_(0.3)).m_82520_(0.0, height * 0.45, 0.0);
		// Adding 0.6 to Y before normalising tilts the weapon upward. Rescaling puts the tip
		// exactly 1.3 blocks from the hand.
		Vec3 tip = hand.m_82549_(look.m_82520_(0.0, 0.6, 0.0).m_82541_().m_82490_(WEAPON_LENGTH));

		// This gives six particles per imbued stack on each emitting tick, three on the arm and
		// three on the weapon.
		for (int i = 0; i < 3; i++)
		{
			// Arm portion: smaller particles.
			spawnAlong(entity, shoulder, hand, 0.8F);
			// Weapon portion: larger particles.
			spawnAlong(entity, hand, tip, 1.2F);
		}
	}

	/** Places an Immortality particle at a random point along the {@code from} → {@code to} line. */
	private static void spawnAlong(LivingEntity entity, Vec3 from, Vec3 to, float size)
	{
		double t = entity.m_217043_().m_188500_();
		// t scales the from-to offset, so t = 0.5 places the particle at the midpoint.
		Vec3 pos = from.m_82549_(to.m_82546_(from).m_82490_(t));

		double spread = 0.12;

		SimpleParticleData data = new SimpleParticleData(AkumaParticleTypes.IMMORTALITY.get());
		data.setLife(8);
		data.setSize(size);
		// Each axis gets (r - 0.5) * 0.12 of jitter. For example, r = 0.9 shifts it by +0.048.
		entity.m_9236_().m_6493_(data, true,
				pos.f_82479_ + (entity.m_217043_().m_188500_() - 0.5) * spread,
				pos.f_82480_ + (entity.m_217043_().m_188500_() - 0.5) * spread,
				pos.f_82481_ + (entity.m_217043_().m_188500_() - 0.5) * spread,
				0.0, 0.03, 0.0);
	}
}
