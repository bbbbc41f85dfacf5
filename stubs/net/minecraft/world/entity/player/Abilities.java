// Stand-in for Minecraft's Abilities: what a player may do (game-mode flags).
package net.minecraft.world.entity.player;

public class Abilities {
    /** invulnerable */
    public boolean f_35934_;
    /** flying */
    public boolean f_35935_;
    /** may fly */
    public boolean f_35936_;
    /** instant build (creative) */
    public boolean f_35937_;
}
