package net.lanbetec.akuma.handlers;

import java.util.Map;
import java.util.UUID;

import net.lanbetec.akuma.abilities.akuma.OmenBlessingAbility;
import net.lanbetec.akuma.api.visuals.AkumaVisual;
import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.lanbetec.akuma.entities.projectiles.akuma.BestowHaloEntity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * NPC side of Omen Blessing: when a player's Bestow Halo enters the world, every
 * living non-player entity within {@value #RANGE} blocks of that player that
 * carries a Covenant or the Demon visual gets the Friendly Omen visual and the
 * attribute buffs below (each modifier is guarded against double-applying).
 *
 * <p>Blessed NPCs are rechecked every second; the blessing is revoked once the
 * bestower is gone, dead, unconscious, in another dimension, out of range, or
 * the NPC no longer has a Covenant.
 */
@Mod.EventBusSubscriber(modid = "akuma")
public class NpcOmenBlessingHandler
{
    /**
     * Persistent-data key holding the bestower's UUID; an NPC counts as blessed exactly while it
     * carries this key.
     */
    private static final String BESTOWER_TAG = "akumaOmenBestower";
    /**
     * Used both to size the search box and, squared (250 * 250 = 62,500), as the distance bound.
     */
    private static final double RANGE = 250.0;

    /**
     * The fixed UUIDs let bestow recognise a modifier that is already on an NPC and skip it, so
     * changing one would stack a second copy on NPCs that still carry the old one.
     */
    private static final AttributeModifier TOUGHNESS = new AttributeModifier(UUID.fromString("5b3d1c4e-8f2a-4c71-9e3b-1a6d2f7c8e01"), "Omen Blessing Toughness", 2.0D, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier REGEN_RATE = new AttributeModifier(UUID.fromString("5b3d1c4e-8f2a-4c71-9e3b-1a6d2f7c8e02"), "Omen Blessing Regen Rate", 0.05D, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier HEALTH = new AttributeModifier(UUID.fromString("5b3d1c4e-8f2a-4c71-9e3b-1a6d2f7c8e03"), "Omen Blessing Health", 20.0D, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier PUNCH_DAMAGE = new AttributeModifier(UUID.fromString("5b3d1c4e-8f2a-4c71-9e3b-1a6d2f7c8e04"), "Omen Blessing Punch Damage", 2.0D, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier JUMP_HEIGHT = new AttributeModifier(UUID.fromString("5b3d1c4e-8f2a-4c71-9e3b-1a6d2f7c8e05"), "Omen Blessing Jump Height", 2.0D, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier FALL_RESISTANCE = new AttributeModifier(UUID.fromString("5b3d1c4e-8f2a-4c71-9e3b-1a6d2f7c8e06"), "Omen Blessing Fall Resistance", 500.0D, AttributeModifier.Operation.ADDITION);

    /**
     * Built on each call, so the ModAttributes registry objects are only resolved when a blessing
     * is applied. Map.of rejects duplicate keys, so the six attributes must stay distinct.
     */
    private static Map<Attribute, AttributeModifier> modifiers()
    {
        return Map.of(
                ModAttributes.TOUGHNESS.get(), TOUGHNESS,
                ModAttributes.REGEN_RATE.get(), REGEN_RATE,
                Attributes.f_22276_, HEALTH,
                ModAttributes.PUNCH_DAMAGE.get(), PUNCH_DAMAGE,
                ModAttributes.JUMP_HEIGHT.get(), JUMP_HEIGHT,
                ModAttributes.FALL_RESISTANCE.get(), FALL_RESISTANCE);
    }

    /** Bestow Halo joined the world: bless every eligible NPC in range of its owner. */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event)
    {
        // Only a halo joining a server level and owned by a ServerPlayer blesses anyone. Halos
        // without an owner, or with another kind of owner, do nothing.
        if (!(event.getEntity() instanceof BestowHaloEntity halo) || !(event.getLevel() instanceof ServerLevel level)
                || !(halo.getOwner() instanceof ServerPlayer bestower))
            return;

        // Players are excluded here because OmenBlessingHandler applies the player side of the
        // blessing.
        for (LivingEntity npc : level.m_6443_(LivingEntity.class, bestower.m_20191_().m_82400_(RANGE),
                entity -> !(entity instanceof Player) && entity.m_6084_()))
        {
            // The search box reaches RANGE on each axis, so this squared check narrows it to
            // RANGE.
            if (npc.m_20280_(bestower) > RANGE * RANGE) continue;
            if (!hasCovenant(npc)) continue; // covenant-holders/demons only

            // This also runs on NPCs already blessed by someone else and overwrites their
            // bestower, so an NPC follows the most recent halo in range.
            bestow(npc, bestower);
        }
    }

    /** Ticks blessed NPCs: drop the blessing from dismissed/absent/out-of-range bestowers, otherwise refresh while held. */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event)
    {
        LivingEntity npc = event.getEntity();
        // The modulo-20 gate gives the once-a-second recheck at 20 ticks per second.
        if (npc instanceof Player || npc.m_9236_().f_46443_ || npc.f_19797_ % 20 != 0) return;

        CompoundTag nbt = npc.getPersistentData();
        // NPCs without the bestower key are never touched here. Revoking removes the key, so a
        // revoked NPC drops out of this check.
        if (!nbt.m_128403_(BESTOWER_TAG) || npc.m_20194_() == null) return;

        // The lookup covers only online players, so a bestower who logged out resolves to null and
        // breaks the blessing.
        ServerPlayer bestower = npc.m_20194_().m_6846_().m_11259_(nbt.m_128342_(BESTOWER_TAG));
        // The covenant is rechecked as well, so an NPC that loses every Covenant and Demon visual
        // loses the blessing within a second.
        boolean broken = bestower == null || !bestower.m_6084_() || bestower.m_21023_(ModEffects.UNCONSCIOUS.get())
                || bestower.m_9236_() != npc.m_9236_() || bestower.m_20280_(npc) > RANGE * RANGE
                || !hasCovenant(npc);
        if (broken)
            revoke(npc);
        else // still blessed — refresh (modifiers already applied are skipped)
            bestow(npc, bestower);
    }

    /**
     * Demon counts as a covenant here, on the same footing as the three Covenant visuals.
     */
    private static boolean hasCovenant(LivingEntity entity)
    {
        return AkumaVisuals.has(entity, AkumaVisual.SHALLOWS_COVENANT)
                || AkumaVisuals.has(entity, AkumaVisual.DEPTHS_COVENANT)
                || AkumaVisuals.has(entity, AkumaVisual.ABYSSAL_COVENANT)
                || AkumaVisuals.has(entity, AkumaVisual.DEMON);
    }

    private static void bestow(LivingEntity npc, ServerPlayer bestower)
    {
        npc.getPersistentData().m_128362_(BESTOWER_TAG, bestower.m_20148_());
        AkumaVisuals.set(npc, AkumaVisual.FRIENDLY_OMEN, true);
        modifiers().forEach((attribute, modifier) ->
        {
            AttributeInstance instance = npc.m_21051_(attribute);
            // Attributes the NPC's type does not have are skipped, so some NPCs receive only part
            // of the buffs.
            if (instance == null) return;
            // bestow runs every second on blessed NPCs, so this presence check must stay ahead of
            // the add.
            if (!instance.m_22109_(modifier)) instance.m_22125_(modifier);
        });
    }

    private static void revoke(LivingEntity npc)
    {
        // The key goes first, so the tick handler stops looking at this NPC whatever happens in
        // the calls after it.
        npc.getPersistentData().m_128473_(BESTOWER_TAG);
        AkumaVisuals.set(npc, AkumaVisual.FRIENDLY_OMEN, false);
        OmenBlessingAbility.clearModifiers(npc);
    }
}
