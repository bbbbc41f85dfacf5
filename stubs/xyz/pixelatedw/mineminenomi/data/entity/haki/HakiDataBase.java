// Stand-in for the host mod's haki data: kept in the entity's persistent NBT.
package xyz.pixelatedw.mineminenomi.data.entity.haki;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;

import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.events.stats.HakiExpEvent;
import xyz.pixelatedw.mineminenomi.data.entity.EntityNbtData;

public class HakiDataBase extends EntityNbtData implements IHakiData {
	public static final float MAX_EXP = 100.0F;

	public HakiDataBase(Entity owner) {
		super(owner, "mineminenomi:haki");
	}

	private float passEvent(float exp, StatChangeSource source) {
		if (this.getOwner() instanceof Player player) {
			HakiExpEvent.Pre pre = new HakiExpEvent.Pre(player, exp, source);
			if (MinecraftForge.EVENT_BUS.post(pre)) return 0.0F;
			return pre.getHakiExp();
		}
		return exp;
	}

	private static float clamp(float exp) {
		return Math.max(0.0F, Math.min(MAX_EXP, exp));
	}

	@Override
	public float getBusoshokuHakiExp() {
		return this.data().m_128457_("busoshoku");
	}

	@Override
	public void setBusoshokuHakiExp(float exp) {
		this.data().m_128350_("busoshoku", clamp(exp));
	}

	@Override
	public void alterBusoshokuHakiExp(float exp, StatChangeSource source) {
		this.setBusoshokuHakiExp(this.getBusoshokuHakiExp() + this.passEvent(exp, source));
	}

	@Override
	public float getKenbunshokuHakiExp() {
		return this.data().m_128457_("kenbunshoku");
	}

	@Override
	public void setKenbunshokuHakiExp(float exp) {
		this.data().m_128350_("kenbunshoku", clamp(exp));
	}

	@Override
	public void alterKenbunshokuHakiExp(float exp, StatChangeSource source) {
		this.setKenbunshokuHakiExp(this.getKenbunshokuHakiExp() + this.passEvent(exp, source));
	}

	@Override
	public int getHakiOveruse() {
		return this.data().m_128451_("overuse");
	}

	@Override
	public void alterHakiOveruse(int change) {
		this.data().m_128405_("overuse", Math.max(0, this.getHakiOveruse() + change));
	}
}
