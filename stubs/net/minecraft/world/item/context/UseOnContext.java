// Stand-in for Minecraft's UseOnContext: a player using the item in its hand on the top face of a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockPos pos;

    public UseOnContext(Player player, InteractionHand hand, BlockPos pos) {
        this.player = player;
        this.hand = hand;
        this.pos = pos;
    }

    /** the level */
    public Level m_43725_() { return player.m_9236_(); }

    /** the player */
    public Player m_43723_() { return player; }

    /** the stack used */
    public ItemStack m_43722_() { return hand == InteractionHand.MAIN_HAND ? player.m_21205_() : player.m_21206_(); }

    /** the block clicked */
    public BlockPos m_8083_() { return pos; }
}
