// Stand-in for the host mod's NPCPhase: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.api.entities.ai;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * A named set of goals of an NPC: they join the NPC's goals while the phase is the active one
 * and leave when it stops.
 */
public abstract class NPCPhase<T extends Mob> {
    private final String name;
    private final T entity;
    private final List<Goal> goals = new ArrayList<>();
    private final List<Integer> priorities = new ArrayList<>();
    private boolean active;

    protected NPCPhase(String name, T entity) {
        this.name = name;
        this.entity = entity;
    }

    public String getName() {
        return this.name;
    }

    public T getEntity() {
        return this.entity;
    }

    public boolean isActive() {
        return this.active;
    }

    /** Adds a goal to this phase (at once to the NPC when the phase is active). */
    public void addGoal(int priority, Goal goal) {
        this.goals.add(goal);
        this.priorities.add(priority);
        if (this.active)
            this.entity.f_21345_.m_25352_(priority, goal);
    }

    public void start() {
        if (this.active)
            return;
        this.active = true;
        for (int i = 0; i < this.goals.size(); i++)
            this.entity.f_21345_.m_25352_(this.priorities.get(i), this.goals.get(i));
    }

    public void stop() {
        if (!this.active)
            return;
        this.active = false;
        this.entity.f_21345_.m_262460_(this.goals::contains);
    }

    /** Runs each AI step while the phase is active. */
    public void tick() {
    }
}
