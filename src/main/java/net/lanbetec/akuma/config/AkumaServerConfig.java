/*
 * Declares the mod's server-side settings as one Forge config spec and exposes each setting
 * through a static getter. A static initializer walks a single builder through named sections,
 * pushing and popping each group so keys land under paths such as world_government.rankLimits.
 * Every returned value handle is stored in a static final field, and SPEC is built last. World
 * Government rank caps are kept in an enum map that a helper fills during that walk, rather than
 * in separate fields. The boolean getters first check that the spec is loaded and answer false
 * until it is; the numeric getters read the value directly.
 */
package net.lanbetec.akuma.config;

import java.util.EnumMap;
import java.util.Map;

import net.lanbetec.akuma.api.factions.WorldGovRank;
import net.minecraftforge.common.ForgeConfigSpec;

public class AkumaServerConfig
{
    /**
     * Built once at the end of the static block from every value defined before it; its loaded
     * state is what each boolean getter checks before reading its flag.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Each handle below is assigned exactly once, inside the static block, which is why they can
     * be final and why every one must be defined there.
     */
    private static final ForgeConfigSpec.IntValue WORLD_GOV_TERM_DAYS;
    private static final ForgeConfigSpec.BooleanValue WORLD_GOV_SELECTABLE;

    private static final ForgeConfigSpec.BooleanValue TRAITS_ENABLED;
    private static final ForgeConfigSpec.IntValue TRAIT_CHANCE;
    private static final ForgeConfigSpec.IntValue CELESTIAL_BOX_UPGRADE_CHANCE;
    private static final ForgeConfigSpec.IntValue HEAVENLY_DEMON_BOUNTY;
    private static final ForgeConfigSpec.IntValue RECRUITER_SPAWN_CHANCE;
    private static final ForgeConfigSpec.IntValue WOODEN_BOX_PRICE;
    private static final ForgeConfigSpec.IntValue IRON_BOX_PRICE;
    private static final ForgeConfigSpec.IntValue GOLDEN_BOX_PRICE;
    private static final ForgeConfigSpec.IntValue QUEST_BELLY_REWARD;

    private static final ForgeConfigSpec.IntValue CP_AGENT_SPAWN_CHANCE;
    private static final ForgeConfigSpec.IntValue CP_SNIPER_SPAWN_CHANCE;
    private static final ForgeConfigSpec.IntValue CP0_AGENT_SPAWN_CHANCE;
    private static final ForgeConfigSpec.IntValue NOTORIOUS_CP0_SPAWN_CHANCE;
    private static final ForgeConfigSpec.IntValue NOTORIOUS_CP0_FRUIT_CHANCE;
    private static final ForgeConfigSpec.IntValue ROYAL_GUARD_SPAWN_CHANCE;

    private static final ForgeConfigSpec.IntValue WARLORD_MIN_BOUNTY;
    private static final ForgeConfigSpec.IntValue WARLORD_MAX_BOUNTY;
    private static final ForgeConfigSpec.IntValue WARLORD_OFFER_CHANCE;
    private static final ForgeConfigSpec.IntValue WARLORD_OFFER_INTERVAL;
    private static final ForgeConfigSpec.IntValue WARLORD_SEATS;
    private static final ForgeConfigSpec.IntValue WARLORD_TERM_DAYS;

    private static final ForgeConfigSpec.IntValue ABYSS_PORTAL_LIMIT;

    private static final ForgeConfigSpec.BooleanValue HOLY_KNIGHT_HUNTS_ENABLED;
    /**
     * A LongValue, unlike the int bounty settings, so its range reaches Long.MAX_VALUE and its
     * getter returns long.
     */
    private static final ForgeConfigSpec.LongValue HOLY_KNIGHT_MIN_BOUNTY;
    private static final ForgeConfigSpec.IntValue HOLY_KNIGHT_HUNT_INTERVAL;
    private static final ForgeConfigSpec.IntValue HOLY_KNIGHT_HUNT_CHANCE;
    private static final ForgeConfigSpec.IntValue HOLY_KNIGHT_SPAWN_DISTANCE;
    private static final ForgeConfigSpec.IntValue HOLY_KNIGHT_BUBBLE_CHANCE;

    private static final ForgeConfigSpec.BooleanValue AKUMALIB_SIZED_FORMS;

    /**
     * Must stay above the static block: static initializers run in source order, so the map has to
     * exist before defineLimit puts into it, or the first put would hit null. Only ranks passed to
     * defineLimit get an entry.
     */
    private static final Map<WorldGovRank, ForgeConfigSpec.IntValue> WORLD_GOV_RANK_LIMITS =
            new EnumMap<>(WorldGovRank.class);

    static
    {
        // One builder carries the current section path; every push below is matched by a pop so
        // the path is back at the root when build runs.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("world_government");

        WORLD_GOV_TERM_DAYS = builder
                .comment("Real-time days a player holding a limited World Government rank can stay offline before they lose their seat and their loyalty is reset to 40")
                .defineInRange("termDays", 7, 1, 365);
        WORLD_GOV_SELECTABLE = builder
                .comment("Whether World Government can be picked as a faction in the character creator")
                .define("selectableInCharacterCreator", false);

        // A comment given before push is attached to the section being opened, here rankLimits,
        // rather than to a single value.
        builder.comment(
                "Maximum number of players that can hold each rank at once. -1 means unlimited.",
                "Only limited ranks are subject to the term reset.");
        // Nested inside world_government, so each limit key ends up as world_government.rankLimits
        // followed by the lower-cased rank name.
        builder.push("rankLimits");
        defineLimit(builder, WorldGovRank.GODS_BLADE, 6);
        defineLimit(builder, WorldGovRank.HOLY_KNIGHT, 7);
        defineLimit(builder, WorldGovRank.HOLY_KNIGHT_COMMANDER, 1);
        defineLimit(builder, WorldGovRank.GOROSEI, 5);
        defineLimit(builder, WorldGovRank.KING_OF_THE_WORLD, 1);
        // The first pop closes rankLimits and the next one closes world_government; dropping
        // either would nest every later section inside it.
        builder.pop();

        builder.pop();

        builder.push("traits");

        TRAITS_ENABLED = builder
                .comment("Whether traits (Will of D. and Celestial Dragon Blood) are rolled, shown and have any effect")
                .define("enabled", true);
        TRAIT_CHANCE = builder
                .comment("Percent chance a player gets a random trait the first time they join")
                .defineInRange("chanceOnFirstJoin", 10, 0, 100);
        CELESTIAL_BOX_UPGRADE_CHANCE = builder
                .comment("Percent chance a Celestial Dragon Blood player opens a devil fruit box as the next tier up")
                .defineInRange("celestialDragonBoxUpgradeChance", 20, 0, 100);
        HEAVENLY_DEMON_BOUNTY = builder
                .comment("Bounty a former Celestial Dragon captaining a pirate crew needs before their Celestial Dragon Blood becomes Heavenly Demon")
                .defineInRange("heavenlyDemonBounty", 500_000, 0, Integer.MAX_VALUE);

        builder.pop();

        builder.push("cipher_pol_recruiter");

        RECRUITER_SPAWN_CHANCE = builder
                .comment("Percent chance a Cipher Pol Recruitment Officer spawns in a small or large marine base")
                .defineInRange("spawnChance", 25, 1, 100);
        // Each box price is an independent value from 1 to 1,000,000; the rising 50,000, 75,000
        // and 100,000 order holds only for the defaults.
        WOODEN_BOX_PRICE = builder
                .comment("Belly the recruiter pays for a wooden devil fruit box")
                .defineInRange("woodenBoxPrice", 50_000, 1, 1_000_000);
        IRON_BOX_PRICE = builder
                .comment("Belly the recruiter pays for an iron devil fruit box")
                .defineInRange("ironBoxPrice", 75_000, 1, 1_000_000);
        GOLDEN_BOX_PRICE = builder
                .comment("Belly the recruiter pays for a golden devil fruit box")
                .defineInRange("goldenBoxPrice", 100_000, 1, 1_000_000);
        QUEST_BELLY_REWARD = builder
                .comment("Belly the golden box quest pays once the player is at 20 loyalty and can no longer gain loyalty from quests")
                .defineInRange("questBellyReward", 50_000, 1, 1_000_000);

        builder.pop();

        // The four spawn chances share this section comment, which is why the first three values
        // define no comment of their own.
        builder.comment(
                "Percent chance each marine structure (small and large bases, watch towers and battleships) spawns each group of Cipher Pol NPCs.",
                "Each structure rolls once per group: agents come in 1 to 3, snipers in 1 to 2, Cipher Pol 0 agents alone.")
               .push("cipher_pol_spawns");

        // These chance ranges start at 1, so 0 is outside the allowed range and a group cannot be
        // switched off through them; in this section only the notorious fruit chance starts at 0.
        CP_AGENT_SPAWN_CHANCE = builder.defineInRange("agentSpawnChance", 40, 1, 100);
        CP_SNIPER_SPAWN_CHANCE = builder.defineInRange("sniperSpawnChance", 25, 1, 100);
        CP0_AGENT_SPAWN_CHANCE = builder.defineInRange("cp0AgentSpawnChance", 10, 1, 100);
        NOTORIOUS_CP0_SPAWN_CHANCE = builder
                .comment("Notorious Cipher Pol 0 agents spawn alone")
                .defineInRange("notoriousCp0AgentSpawnChance", 5, 1, 100);
        NOTORIOUS_CP0_FRUIT_CHANCE = builder
                .comment("Percent chance a notorious Cipher Pol 0 agent has a devil fruit")
                .defineInRange("notoriousCp0FruitChance", 100, 0, 100);

        builder.pop();

        builder.comment("Royal guards never spawn naturally; they only escort Celestial Dragons spawned by the Celestial Dragon visit event.")
               .push("royal_guard_spawns");

        // The range starts at 0, unlike the structure spawn chances, so a value of 0 means
        // Celestial Dragon visits get no escort.
        ROYAL_GUARD_SPAWN_CHANCE = builder
                .comment("Percent chance a Celestial Dragon visit is escorted by 2 to 4 royal guards")
                .defineInRange("royalGuardEscortChance", 100, 0, 100);

        builder.pop();

        builder.push("abyss_portals");

        // The range starts at 1, so the per-pact limit can never be set below one portal.
        ABYSS_PORTAL_LIMIT = builder
                .comment("Maximum number of abyss portals each pact can have open at once")
                .defineInRange("maxPortals", 6, 1, 100);

        builder.pop();

        builder.push("warlords");

        // Together with maxBounty this forms an eligibility window; with the defaults, a pirate at
        // 250,000 falls inside 100,000 to 800,000 and one at 900,000 does not.
        WARLORD_MIN_BOUNTY = builder
                .comment("Lowest bounty a pirate needs before the World Government offers them a Warlord seat")
                .defineInRange("minBounty", 100_000, 0, Integer.MAX_VALUE);
        WARLORD_MAX_BOUNTY = builder
                .comment("Highest bounty a pirate can have and still be offered a Warlord seat")
                .defineInRange("maxBounty", 800_000, 0, Integer.MAX_VALUE);
        WARLORD_OFFER_CHANCE = builder
                .comment("Percent chance, each roll, that a recruitment officer appears to offer an eligible pirate a Warlord seat")
                .defineInRange("offerChance", 15, 0, 100);
        // The floor of 20 ticks is one second at 20 ticks per second, the rate the
        // 36000-ticks-is-30-minutes comment assumes, so rolls cannot run every tick.
        WARLORD_OFFER_INTERVAL = builder
                .comment("Ticks between each Warlord offer roll (36000 ticks is 30 minutes)")
                .defineInRange("offerInterval", 36_000, 20, Integer.MAX_VALUE);
        // The range starts at 1, so at least one Warlord seat always exists.
        WARLORD_SEATS = builder
                .comment("Maximum number of Warlords at once")
                .defineInRange("seats", 7, 1, 1000);
        WARLORD_TERM_DAYS = builder
                .comment("Real-time days a Warlord can stay offline before they lose their seat")
                .defineInRange("termDays", 7, 1, 365);

        builder.pop();

        builder.push("holy_knights");

        HOLY_KNIGHT_HUNTS_ENABLED = builder
                .comment("Whether Holy Knights are sent after players with a high bounty")
                .define("huntsEnabled", true);
        HOLY_KNIGHT_MIN_BOUNTY = builder
                .comment("Bounty a pirate, bandit or revolutionary needs before Holy Knights can be sent after them")
                .defineInRange("minBounty", 1_000_000L, 0L, Long.MAX_VALUE);
        HOLY_KNIGHT_HUNT_INTERVAL = builder
                .comment("Ticks between each hunt roll for every eligible player (24000 ticks is 20 minutes)")
                .defineInRange("huntInterval", 24_000, 20, Integer.MAX_VALUE);
        HOLY_KNIGHT_HUNT_CHANCE = builder
                .comment("Percent chance, each roll, that a Holy Knight is sent after an eligible player")
                .defineInRange("huntChance", 25, 0, 100);
        HOLY_KNIGHT_SPAWN_DISTANCE = builder
                .comment("How many blocks away from the player a Holy Knight sets out from")
                .defineInRange("spawnDistance", 500, 64, 5000);
        HOLY_KNIGHT_BUBBLE_CHANCE = builder
                .comment("Percent chance a Holy Knight wears a Celestial Dragon bubble helmet")
                .defineInRange("bubbleHelmetChance", 30, 0, 100);

        builder.pop();

        builder.push("compat");

        AKUMALIB_SIZED_FORMS = builder
                .comment("Whether AkumaLib, when installed, sizes each Akuma form by its standing height; when off every form keeps a scale of 1")
                .define("akumalibSizedForms", true);

        builder.pop();

        // Built last so the spec contains every value defined above.
        SPEC = builder.build();
    }

    /**
     * Registers one limit under the current builder path and keeps its handle keyed by rank. The
     * key is the enum constant name in lower case, so GODS_BLADE becomes gods_blade; renaming a
     * constant renames its key, and a value saved under the old key is no longer read. The range
     * starts at -1 so that unlimited can be written.
     */
    private static void defineLimit(ForgeConfigSpec.Builder builder, WorldGovRank rank, int defaultLimit)
    {
        WORLD_GOV_RANK_LIMITS.put(rank, builder
                .defineInRange(rank.name().toLowerCase(), defaultLimit, -1, 1000));
    }

    public static boolean isWorldGovSelectable()
    {
        // The isLoaded check makes this answer false before the config has loaded, so World
        // Government stays unselectable until then instead of reading an unloaded value.
        return SPEC.isLoaded() && WORLD_GOV_SELECTABLE.get();
    }

    public static int getWorldGovTermDays()
    {
        return WORLD_GOV_TERM_DAYS.get();
    }

    public static int getWorldGovRankLimit(WorldGovRank rank)
    {
        // A rank never passed to defineLimit has no entry and reads as -1, the same as a rank
        // configured as unlimited; with defaults GOROSEI reads 5.
        ForgeConfigSpec.IntValue value = WORLD_GOV_RANK_LIMITS.get(rank);
        return value == null ? -1 : value.get();
    }

    public static boolean isWorldGovRankLimited(WorldGovRank rank)
    {
        // Zero counts as limited: a rank capped at 0 can be held by nobody and is still one of the
        // limited ranks. Only -1, or a rank missing from the map, makes this false.
        return getWorldGovRankLimit(rank) >= 0;
    }

    public static boolean areTraitsEnabled()
    {
        // Same load guard, so traits read as disabled until the config has loaded.
        return SPEC.isLoaded() && TRAITS_ENABLED.get();
    }

    public static int getTraitChance()
    {
        // This and the other numeric getters have no isLoaded check, so unlike the flags they have
        // no fallback value when read before the config loads.
        return TRAIT_CHANCE.get();
    }

    public static int getCelestialBoxUpgradeChance()
    {
        return CELESTIAL_BOX_UPGRADE_CHANCE.get();
    }

    public static int getHeavenlyDemonBounty()
    {
        return HEAVENLY_DEMON_BOUNTY.get();
    }

    public static int getRecruiterSpawnChance()
    {
        return RECRUITER_SPAWN_CHANCE.get();
    }

    public static int getWoodenBoxPrice()
    {
        return WOODEN_BOX_PRICE.get();
    }

    public static int getIronBoxPrice()
    {
        return IRON_BOX_PRICE.get();
    }

    public static int getGoldenBoxPrice()
    {
        return GOLDEN_BOX_PRICE.get();
    }

    public static int getQuestBellyReward()
    {
        return QUEST_BELLY_REWARD.get();
    }

    public static int getCipherPolAgentSpawnChance()
    {
        return CP_AGENT_SPAWN_CHANCE.get();
    }

    public static int getCipherPolSniperSpawnChance()
    {
        return CP_SNIPER_SPAWN_CHANCE.get();
    }

    public static int getCipherPol0AgentSpawnChance()
    {
        return CP0_AGENT_SPAWN_CHANCE.get();
    }

    public static int getNotoriousCipherPol0SpawnChance()
    {
        return NOTORIOUS_CP0_SPAWN_CHANCE.get();
    }

    public static int getNotoriousCipherPol0FruitChance()
    {
        return NOTORIOUS_CP0_FRUIT_CHANCE.get();
    }

    public static int getRoyalGuardSpawnChance()
    {
        return ROYAL_GUARD_SPAWN_CHANCE.get();
    }

    public static int getAbyssPortalLimit()
    {
        return ABYSS_PORTAL_LIMIT.get();
    }

    public static int getWarlordMinBounty()
    {
        return WARLORD_MIN_BOUNTY.get();
    }

    public static int getWarlordMaxBounty()
    {
        return WARLORD_MAX_BOUNTY.get();
    }

    public static int getWarlordOfferChance()
    {
        return WARLORD_OFFER_CHANCE.get();
    }

    public static int getWarlordOfferInterval()
    {
        return WARLORD_OFFER_INTERVAL.get();
    }

    public static int getWarlordSeats()
    {
        return WARLORD_SEATS.get();
    }

    public static int getWarlordTermDays()
    {
        return WARLORD_TERM_DAYS.get();
    }

    public static boolean areHolyKnightHuntsEnabled()
    {
        // Guarded like the other flags, so hunts count as disabled before load.
        return SPEC.isLoaded() && HOLY_KNIGHT_HUNTS_ENABLED.get();
    }

    public static long getHolyKnightMinBounty()
    {
        // Returns long to match its LongValue; comparing it with an int bounty widens the int, so
        // callers need no cast.
        return HOLY_KNIGHT_MIN_BOUNTY.get();
    }

    public static int getHolyKnightHuntInterval()
    {
        return HOLY_KNIGHT_HUNT_INTERVAL.get();
    }

    public static int getHolyKnightHuntChance()
    {
        return HOLY_KNIGHT_HUNT_CHANCE.get();
    }

    public static int getHolyKnightSpawnDistance()
    {
        return HOLY_KNIGHT_SPAWN_DISTANCE.get();
    }

    public static int getHolyKnightBubbleChance()
    {
        // A percent from 0 to 100: 0 means no Holy Knight wears the bubble helmet and 100 means
        // every one does.
        return HOLY_KNIGHT_BUBBLE_CHANCE.get();
    }

    /**
     * Same load guard as isWorldGovSelectable: before load, forms read as unsized.
     */
    public static boolean akumalibSizedForms()
    {
        return SPEC.isLoaded() && AKUMALIB_SIZED_FORMS.get();
    }
}
