package net.lanbetec.akuma;

import static net.lanbetec.akuma.WorldGovernmentTest.has;
import static net.lanbetec.akuma.WorldGovernmentTest.near;
import static net.lanbetec.akuma.WorldGovernmentTest.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The term of a limited seat: a holder away longer than the term (a server stopped for days, its
 * saved lastSeen edited back with `editdata`) loses the seat at the first inactivity scan after
 * the load (every 1200 ticks) and learns it at the next join. Players are named term*, near x 26000.
 */
class SeatTermTest {

	/** Leave, save, age the seat's lastSeen by the term plus a day, load, let the scan run, join again. */
	static String awayPastTerm(String name, String data, String termConfig) {
		String uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
		Matcher days = Pattern.compile("(\\d+)\\s*$").matcher(run("config " + termConfig).trim());
		assertTrue(days.find(), "no term config " + termConfig);
		long back = (Long.parseLong(days.group(1)) + 1) * 86_400_000L;
		return run("leave " + name, "save", "editdata " + data + " data.seats.uuid=" + uuid + ".lastSeen ~-" + back, "load", "tick 1200",
				"join " + name, "messages " + name, "worlddata " + data, "show " + name);
	}

	@Test
	void aWarlordAwayLongerThanTheTermLosesTheSeatAndLoyalty() {
		String out = run("join termLord", "stat termLord faction pirate", "stat termLord bounty 200000", "move termLord 26000 64 26000",
				"config warlords.offerChance 100", "config warlords.offerInterval 20", "tick 21", "config warlords.offerChance 15",
				"config warlords.offerInterval 36000", "list");
		String id = near(out, "akuma:cipher_pol_recruiter", 26000, 26000);
		out = run("connect termLord", "move termLord " + id, "interact termLord " + id, "button Accept the seat", "worlddata akuma_warlords");
		has(out, "akuma_warlords: {seats=[", CommandsDataConfigTest.ints("termLord"));
		out = awayPastTerm("termLord", "akuma_warlords", "warlords.termDays");
		has(out, ".lastSeen: ", " termLord] You were away too long and lost your Warlord seat.", "rank PIRATE, doriki 0.0, loyalty 0.0,");
		assertFalse(out.substring(out.lastIndexOf("akuma_warlords:")).contains(CommandsDataConfigTest.ints("termLord")), out);
	}

	@Test
	void aLimitedWorldGovRankAwayLongerThanTheTermIsResetTo40AndReseated() {
		String out = run("join termGov", "move termGov 26100 64 26000", "stat termGov faction world_government", "stat termGov loyalty 55", "tick 20",
				"worlddata akuma_world_gov_ranks");
		has(out, CommandsDataConfigTest.ints("termGov"));
		out = awayPastTerm("termGov", "akuma_world_gov_ranks", "world_government.termDays");
		has(out, " termGov] You were away too long and lost your seat. Your loyalty was reset to 40", "rank GODS_BLADE, doriki 0.0, loyalty 40.0");
		// the reset loyalty's rank is limited too, so a fresh seat is claimed for it
		has(out.substring(out.lastIndexOf("akuma_world_gov_ranks:")), CommandsDataConfigTest.ints("termGov") + ", rank=GODS_BLADE");
	}
}
