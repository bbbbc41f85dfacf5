// Stand-in for the host mod's ICollectItemObjective: marks objectives whose progress is the count of items held.
package xyz.pixelatedw.mineminenomi.api.quests.objectives;

public interface ICollectItemObjective {
}
