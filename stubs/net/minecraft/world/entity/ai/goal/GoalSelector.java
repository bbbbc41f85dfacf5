// Stand-in for Minecraft's GoalSelector: the mob's goals by priority, started and stopped each tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Each tick: running goals that can't go on stop; then, in priority order (lower first), a goal
 * that can start does so if none of its flags is held by a running goal of the same or better
 * priority (a worse, interruptible holder is stopped); then the running goals tick.
 */
public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> lockedFlags = new EnumMap<>(Goal.Flag.class);

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;
        Entry(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        int i = 0;
        while (i < goals.size() && goals.get(i).priority <= priority) i++;
        goals.add(i, new Entry(priority, goal));
    }

    /** removeAllGoals matching the filter (running ones are stopped first) */
    public void m_262460_(Predicate<Goal> filter) {
        for (Entry e : new ArrayList<>(goals)) {
            if (!filter.test(e.goal)) continue;
            if (e.running) stop(e);
            goals.remove(e);
        }
    }

    /** the goals that are running now */
    public List<Goal> running() {
        List<Goal> list = new ArrayList<>();
        for (Entry e : goals) if (e.running) list.add(e.goal);
        return list;
    }

    public List<Goal> all() {
        List<Goal> list = new ArrayList<>();
        for (Entry e : goals) list.add(e.goal);
        return list;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.m_8041_();
        lockedFlags.values().removeIf(holder -> holder == e);
    }

    /** tick */
    public void m_25373_() {
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running && !e.goal.m_8045_()) stop(e);
        }
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running || !goals.contains(e)) continue;
            boolean free = true;
            for (Goal.Flag flag : e.goal.m_7684_()) {
                Entry holder = lockedFlags.get(flag);
                if (holder != null && (holder.priority <= e.priority || !holder.goal.m_6767_())) { free = false; break; }
            }
            if (!free || !e.goal.m_8036_()) continue;
            for (Goal.Flag flag : e.goal.m_7684_()) {
                Entry holder = lockedFlags.get(flag);
                if (holder != null) stop(holder);
                lockedFlags.put(flag, e);
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running) e.goal.m_8037_();
        }
    }
}
