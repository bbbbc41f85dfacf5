/*
 * Keeps each living entity's visual mask as an int in its server-side data and sends it to clients
 * in SSyncVisualsPacket. On a client level, reads go to ClientVisuals by entity id. Writes only
 * take effect on the server.
 */
package net.lanbetec.akuma.api.visuals;

import net.lanbetec.akuma.client.ClientVisuals;
import net.lanbetec.akuma.network.AkumaNetwork;
import net.lanbetec.akuma.network.SSyncVisualsPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

public class AkumaVisuals {
    private static final String TAG = "akumaVisuals";

    public static boolean has(LivingEntity entity, AkumaVisual visual) {
        return visual.isIn(getMask(entity));
    }

    /** May be called on either side. */
    public static int getMask(LivingEntity entity) {
        if (entity.m_9236_().m_5776_()) {
            return ClientVisuals.get(entity.m_19879_());
        }
        return getData(entity).m_128451_(TAG);
    }

    public static void set(LivingEntity entity, AkumaVisual visual, boolean enable) {
        // Client calls and no-op changes return early, so no packet is sent when the bit already
        // matches.
        if (entity.m_9236_().m_5776_() || has(entity, visual) == enable) return;

        int mask = getData(entity).m_128451_(TAG);
        // For example, mask 5 with DEPTHS_COVENANT (value 4) disabled gives 5 & ~4 = 1.
        int updated = enable ? mask | visual.bit() : mask & ~visual.bit();

        getData(entity).m_128405_(TAG, updated);
        // Sends to the entity's trackers and, for a player, to that player too.
        sync(entity);
    }

    public static void sync(LivingEntity entity) {
        AkumaNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                new SSyncVisualsPacket(entity.m_19879_(), getMask(entity)));
    }

    public static void syncTo(LivingEntity entity, ServerPlayer to) {
        AkumaNetwork.sendTo(new SSyncVisualsPacket(entity.m_19879_(), getMask(entity)), to);
    }

    private static CompoundTag getData(LivingEntity entity) {
        // Players keep the mask in the same PlayerPersisted compound that TraitData uses. Other
        // entities store it directly in their persistent data.
        if (!(entity instanceof Player)) return entity.getPersistentData();
        CompoundTag persisted = entity.getPersistentData().m_128469_("PlayerPersisted");
        entity.getPersistentData().m_128365_("PlayerPersisted", persisted);
        return persisted;
    }
}
