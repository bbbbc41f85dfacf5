// Stand-in for Minecraft's LightningBolt: only the members that akuma calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A bolt that strikes once: unless visual only, it burns and hurts what stands within 3 blocks, then goes away. */
public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    /** visual only: no damage, no fire */
    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ == 1 && !visualOnly && !m_9236_().m_5776_()) {
            for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82400_(3.0), Entity::m_6084_)) {
                e.m_20254_(8);
                e.m_6469_(m_269291_().m_269548_(), 5.0F);
            }
        }
        if (f_19797_ >= 3) m_146870_();
    }
}
