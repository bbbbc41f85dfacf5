// Stand-in for Minecraft's DifficultyInstance: only the members that akuma calls.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty difficulty;
    private final long dayTime;

    public DifficultyInstance(Difficulty difficulty, long dayTime) {
        this.difficulty = difficulty;
        this.dayTime = dayTime;
    }
}
