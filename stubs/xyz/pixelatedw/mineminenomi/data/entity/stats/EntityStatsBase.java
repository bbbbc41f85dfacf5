// Stand-in for the host mod's entity stats data: the stats of one entity, kept in its persistent NBT.
package xyz.pixelatedw.mineminenomi.data.entity.stats;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.RegistryManager;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Race;
import xyz.pixelatedw.mineminenomi.api.enums.Currency;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.events.stats.BountyEvent;
import xyz.pixelatedw.mineminenomi.api.events.stats.CurrencyEvent;
import xyz.pixelatedw.mineminenomi.api.events.stats.LoyaltyEvent;
import xyz.pixelatedw.mineminenomi.api.factions.IFactionRank;
import xyz.pixelatedw.mineminenomi.data.entity.EntityNbtData;
import xyz.pixelatedw.mineminenomi.init.ModFactions;
import xyz.pixelatedw.mineminenomi.init.ModRegistry;

public class EntityStatsBase extends EntityNbtData implements IEntityStats {
	public static final double MIN_LOYALTY = -5.0D;
	public static final double MAX_LOYALTY = 100.0D;

	public EntityStatsBase(Entity owner) {
		super(owner, "mineminenomi:stats");
	}

	private static <T> Optional<T> lookup(ResourceLocation registry, String id) {
		if (id.isEmpty()) return Optional.empty();
		return Optional.ofNullable(RegistryManager.ACTIVE.<T>getRegistry(registry).getValue(ResourceLocation.parse(id)));
	}

	private void putId(String key, @Nullable ResourceLocation id) {
		if (id == null) this.data().m_128473_(key);
		else this.data().m_128359_(key, id.toString());
	}

	@Override
	public Optional<Faction> getFaction() {
		return lookup(ModRegistry.FACTIONS_KEY, this.data().m_128461_("faction"));
	}

	@Override
	public void setFaction(@Nullable Faction faction) {
		this.putId("faction", faction == null ? null : faction.getRegistryName());
	}

	@Override
	public Optional<Race> getRace() {
		return lookup(ModRegistry.RACES_KEY, this.data().m_128461_("race"));
	}

	@Override
	public void setRace(@Nullable Race race) {
		this.putId("race", race == null ? null : race.getRegistryName());
	}

	@Override
	public Optional<FightingStyle> getFightingStyle() {
		return lookup(ModRegistry.FIGHTING_STYLES_KEY, this.data().m_128461_("fightingStyle"));
	}

	@Override
	public void setFightingStyle(@Nullable FightingStyle style) {
		this.putId("fightingStyle", style == null ? null : style.getRegistryName());
	}

	private boolean isFaction(net.minecraftforge.registries.RegistryObject<Faction> faction) {
		return faction.getId().toString().equals(this.data().m_128461_("faction"));
	}

	@Override
	public boolean isPirate() {
		return this.isFaction(ModFactions.PIRATE);
	}

	@Override
	public boolean isMarine() {
		return this.isFaction(ModFactions.MARINE);
	}

	@Override
	public boolean isWorldGovernment() {
		return this.isFaction(ModFactions.WORLD_GOVERNMENT);
	}

	@Override
	public boolean isBountyHunter() {
		return this.isFaction(ModFactions.BOUNTY_HUNTER);
	}

	@Override
	public boolean isRevolutionary() {
		return this.isFaction(ModFactions.REVOLUTIONARY_ARMY);
	}

	@Override
	public boolean isBandit() {
		return this.isFaction(ModFactions.BANDIT);
	}

	@Override
	public boolean isCivilian() {
		return this.isFaction(ModFactions.CIVILIAN);
	}

	@Override
	public boolean isRogue() {
		return this.data().m_128471_("rogue");
	}

	@Override
	public void setRogue(boolean rogue) {
		this.data().m_128379_("rogue", rogue);
	}

	@Override
	public double getDoriki() {
		return this.data().m_128459_("doriki");
	}

	@Override
	public void setDoriki(double doriki) {
		this.data().m_128347_("doriki", doriki);
	}

	@Override
	public double getLoyalty() {
		return this.data().m_128459_("loyalty");
	}

	@Override
	public void setLoyalty(double loyalty) {
		this.data().m_128347_("loyalty", loyalty);
	}

	@Override
	public void alterLoyalty(double change, StatChangeSource source) {
		Player player = this.getOwner() instanceof Player p ? p : null;
		if (player != null) {
			LoyaltyEvent.Pre pre = new LoyaltyEvent.Pre(player, change, source);
			if (MinecraftForge.EVENT_BUS.post(pre)) return;
			change = pre.getLoyalty();
		}
		double before = this.getLoyalty();
		this.setLoyalty(Math.max(MIN_LOYALTY, Math.min(MAX_LOYALTY, before + change)));
		if (player != null) {
			MinecraftForge.EVENT_BUS.post(new LoyaltyEvent.Post(player, this.getLoyalty() - before, source));
		}
	}

	@Override
	public long getBounty() {
		return this.data().m_128454_("bounty");
	}

	@Override
	public void setBounty(long bounty) {
		this.data().m_128356_("bounty", bounty);
	}

	@Override
	public void alterBounty(long change, StatChangeSource source) {
		if (this.getOwner() instanceof Player player) {
			BountyEvent.Pre pre = new BountyEvent.Pre(player, change, source);
			if (MinecraftForge.EVENT_BUS.post(pre)) return;
			change = pre.getBounty();
		}
		this.setBounty(Math.max(0L, this.getBounty() + change));
	}

	@Override
	public long getBelly() {
		return this.data().m_128454_("belly");
	}

	@Override
	public void setBelly(long belly) {
		this.data().m_128356_("belly", belly);
	}

	@Override
	public void alterBelly(long change, StatChangeSource source) {
		if (this.getOwner() instanceof Player player) {
			CurrencyEvent.Pre pre = new CurrencyEvent.Pre(player, Currency.BELLY, change, source);
			if (MinecraftForge.EVENT_BUS.post(pre)) return;
			change = pre.getAmount();
		}
		this.setBelly(Math.max(0L, this.getBelly() + change));
	}

	@Override
	@Nullable
	public IFactionRank getRank() {
		if (!(this.getOwner() instanceof LivingEntity living)) return null;
		Faction faction = this.getFaction().orElse(null);
		if (faction == null) return null;
		IFactionRank current = null;
		for (IFactionRank rank : faction.getRanks()) {
			if (rank.isUnlocked(living)) current = rank;
		}
		return current;
	}

	@Override
	public boolean hasRank(IFactionRank rank) {
		IFactionRank current = this.getRank();
		if (current == null || !(current instanceof Enum<?> cur) || !(rank instanceof Enum<?> want)) return false;
		return cur.getDeclaringClass() == want.getDeclaringClass() && cur.ordinal() >= want.ordinal();
	}
}
