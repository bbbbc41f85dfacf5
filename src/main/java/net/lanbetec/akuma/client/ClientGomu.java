package net.lanbetec.akuma.client;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Client-side Gomu state tracked by entity id: the drum sound loops and the
 * swell-and-pop scale.
 */
public class ClientGomu {

    /**
     * Entity ids whose drum loops have started. Membership stops the loops from starting twice.
     */
    private static final Set<Integer> DRUMS = new HashSet<>();

    private static final Map<Integer, Swell> SWELLS = new HashMap<>();
    private record Swell(long start, long pop) {} // pop < 0 while still swelling
    private static final float MAX_SWELL = 1.4F;
    private static final float POP_TICKS = 3.0F;

    /** True while the drums are playing for this entity. */
    public static boolean hasDrums(int entityId) {
        return DRUMS.contains(entityId);
    }

    /** Starts both drum loops once per entity, or stops tracking them. */
    public static void setDrums(int entityId, boolean on) {
        Minecraft mc = Minecraft.m_91087_();
        if (!on) {
            DRUMS.remove(entityId);
            return;
        }
        // add returns false for an id already tracked, so the two sounds start only once. With no
        // level, nothing is recorded.
        if (mc.f_91073_ != null && DRUMS.add(entityId)) {
            Entity entity = mc.f_91073_.m_6815_(entityId);
            // An id not loaded yet is dropped again, so a later call can retry.
            if (entity == null) {
                DRUMS.remove(entityId);
                return;
            }
            mc.m_91106_().m_120367_(new NikaDrumsSound(ModSounds.DRUMS_OF_LIBERATION_1.get(), entity, true));
            mc.m_91106_()
                    .m_120367_(new NikaDrumsSound(ModSounds.DRUMS_OF_LIBERATION_2.get(), entity, false));
        }
    }

    /**
     * State 0 starts a swell, 2 clears it, anything else pops it while keeping
     * the swell's start time.
     */
    public static void setSwell(int entityId, byte state) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        // Timestamps use level game time, the same clock getSwellScale reads.
        long now = mc.f_91073_.m_46467_();
        if (state == 2) {
            SWELLS.remove(entityId);
        } else if (state == 0) {
            SWELLS.put(entityId, new Swell(now, -1L));
        } else {
            Swell old = SWELLS.get(entityId);
            // A pop with no recorded swell uses a start 30 ticks back, the full ease-in length.
            SWELLS.put(entityId, new Swell(old == null ? now - 30L : old.start, now));
        }
    }

    /**
     * Returns the {width, height} scale, or null when neutral. The swell eases
     * in over 30 ticks with a slight wobble; after the pop it snaps thin within
     * POP_TICKS, then springs back to neutral over 20 ticks.
     */
    public static float[] getSwellScale(Entity entity, float partialTicks) {
        Swell s = SWELLS.get(entity.m_19879_());
        if (s == null || entity.m_9236_() == null) return null;
        float age = entity.m_9236_().m_46467_() + partialTicks;

        if (s.pop < 0) { // swelling: ease in + wobble
            float c = Mth.m_14036_((age - s.start) / 30.0F, 0f, 1f);
            c = c * c * (3f - 2f * c); // smoothstep
            float breath = Mth.m_14031_(age * 1.6f) * 0.06f * c;
            // At full swell (c = 1) this is about 2.4 wide by 1.98 high before the wobble. Those
            // are the values the pop snap starts from.
            return new float[] { 1f + MAX_SWELL * c + breath, 1f + 0.97999996F * c - breath };
        }
        float t = age - s.pop;
        // 23 is POP_TICKS plus the 20 spring ticks. The entry is removed here, so the entity reads
        // neutral afterwards.
        if (t > 23f) { // snap and spring-back finished
            SWELLS.remove(entity.m_19879_());
            return null;
        }
        if (t < POP_TICKS) { // snap from full swell to a thin disc
            float c = t / POP_TICKS;
            return new float[] {
                    Mth.m_14179_(c, 2.4f, 0.55f),
                    Mth.m_14179_(c, 1.98f, 0.7f) };
        }
        // damped spring back to neutral
        float c = (t - POP_TICKS) / 20.0F;
        // The spring makes 1.5 sine cycles over 20 ticks and shrinks linearly to 0. Height moves
        // opposite to width at 0.6 strength.
        float damp = 1f - c;
        float spring = Mth.m_14031_(c * 3.1415927F * 3.0F) * 0.25f * damp;
        float width = Mth.m_14179_(c, 0.55f, 1.0f) + spring;
        float height = Mth.m_14179_(c, 0.7f, 1.0f) - spring * 0.6f;
        return new float[] { width, height };
    }
}
