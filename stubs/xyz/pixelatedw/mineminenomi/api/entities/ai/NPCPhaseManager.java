// Stand-in for the host mod's NPCPhaseManager: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.api.entities.ai;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Mob;

/** Holds the one active phase of an NPC: switching stops the old phase and starts the new one. */
public class NPCPhaseManager {
    private final Mob entity;
    @Nullable
    private NPCPhase<?> phase;

    public NPCPhaseManager(Mob entity) {
        this.entity = entity;
    }

    public void setPhase(@Nullable NPCPhase<?> phase) {
        if (phase == this.phase)
            return;
        if (this.phase != null)
            this.phase.stop();
        this.phase = phase;
        if (phase != null)
            phase.start();
    }

    @Nullable
    public NPCPhase<?> getPhase() {
        return this.phase;
    }

    public Mob getEntity() {
        return this.entity;
    }

    public void tick() {
        if (this.phase != null)
            this.phase.tick();
    }
}
