// Stand-in for the host mod's KillEntityObjective: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.quests.objectives;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;

/** Kill a number of entities that pass the objective's check; each such kill adds 1 to the progress. */
public class KillEntityObjective extends Objective {
    private final ICheckKill check;

    /** Whether a kill counts for the objective. */
    @FunctionalInterface
    public interface ICheckKill {
        boolean test(Player player, LivingEntity target, DamageSource source);
    }

    public KillEntityObjective(Quest parent, Component title, int count, ICheckKill check) {
        super(parent, title);
        this.check = check;
        this.setMaxProgress(count);
    }

    public boolean checkKill(Player player, LivingEntity target, DamageSource source) {
        return this.check.test(player, target, source);
    }

    /** Called when the player killed an entity: a kill that counts adds 1 to the progress. */
    public void onKill(Player player, LivingEntity target, DamageSource source) {
        if (this.checkKill(player, target, source))
            this.alterProgress(player, 1.0F);
    }
}
