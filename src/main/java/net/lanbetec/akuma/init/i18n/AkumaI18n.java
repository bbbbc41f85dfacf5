/*
 * Declares the mod's player-facing texts as constants, each built by passing a key and its English
 * default to ModRegistry.registerName while the class initializes, so registration is a side
 * effect of loading the class. Faction rank titles go through the FACTION_RANK category with a
 * short id, and every other text uses a full dotted key under the akuma prefix. Every text with a
 * %s placeholder is kept as the plain String that registerName returns, and every text without one
 * is wrapped at once with Component.m_237115_. The fields cover World Government and pirate rank
 * titles, traits, recruiter dialogue and Warlord status messages.
 */
package net.lanbetec.akuma.init.i18n;

import net.minecraft.network.chat.Component;

import xyz.pixelatedw.mineminenomi.init.ModRegistry;

public class AkumaI18n
{
	/**
	 * The body is empty because the call itself does the work: invoking a static method makes Java
	 * initialize the class, which runs every static field initializer below in textual order and
	 * so registers all texts. A second call does nothing more, since a class initializes only
	 * once.
	 */
	public static void init() {  }
	
	/**
	 * World Government rank titles, from Cipher Pol to King Of The World; each id is a bare name
	 * filed under FACTION_RANK rather than a dotted akuma key.
	 */
	public static final Component WORLD_GOV_TITLE_CIPHER_POL = Component.m_237115_(
			ModRegistry.registerName(ModRegistry.I18nCategory.FACTION_RANK, "world_gov_cipher_pol", "Cipher Pol"));
	public static final Component WORLD_GOV_TITLE_CIPHER_POL_0 = Component.m_237115_(
			ModRegistry.registerName(ModRegistry.I18nCategory.FACTION_RANK, "world_gov_cipher_pol_0", "Cipher Pol 0"));
	public static final Component WORLD_GOV_TITLE_CELESTIAL_DRAGON = Component.m_237115_(
			ModRegistry.registerName(ModRegistry.I18nCategory.FACTION_RANK, "world_gov_celestial_dragon", "Celestial Dragon"));
	public static final Component WORLD_GOV_TITLE_GODS_BLADE = Component.m_237115_(
			ModRegistry.registerName(ModRegistry.I18nCategory.FACTION_RANK, "world_gov_gods_blade", "Gods Blade"));
	public static final Component WORLD_GOV_TITLE_HOLY_KNIGHT = Component.m_237115_(
			ModRegistry.registerName(ModRegistry.I18nCategory.FACTION_RANK, "world_gov_holy_knight", "Holy Knight"));
	public static final Component WORLD_GOV_TITLE_HOLY_KNIGHT_COMMANDER = Component.m_237115_(
			ModRegistry.registerName(ModRegistry.I18nCategory.FACTION_RANK, "world_gov_holy_knight_commander", "Holy Knight Commander"));
	public static final Component WORLD_GOV_TITLE_GOROSEI = Component.m_237115_(
			ModRegistry.registerName(ModRegistry.I18nCategory.FACTION_RANK, "world_gov_gorosei", "Gorosei"));
	public static final Component WORLD_GOV_TITLE_KING_OF_THE_WORLD = Component.m_237115_(
			ModRegistry.registerName(ModRegistry.I18nCategory.FACTION_RANK, "world_gov_king_of_the_world", "King Of The World"));
	
	/**
	 * Kept as a String because of its %s slot, which by the wording takes the number of seats.
	 */
	public static final String WORLD_GOV_RANK_FULL = ModRegistry.registerName("akuma.info.world_gov_rank_full", "All %s seats are taken, you can't be promoted yet");
	/**
	 * Its one %s is the loyalty value the player was reset to.
	 */
	public static final String WORLD_GOV_TERM_ENDED = ModRegistry.registerName("akuma.info.world_gov_term_ended",
			"You were away too long and lost your seat. Your loyalty was reset to %s");
	
	/**
	 * Label for the trait display, followed by one name for each trait: none, Will of D.,
	 * Celestial Dragon Blood and Heavenly Demon.
	 */
	public static final Component GUI_TRAIT = Component.m_237115_(ModRegistry.registerName("akuma.gui.trait", "Trait"));
	public static final Component TRAIT_NONE = Component.m_237115_(ModRegistry.registerName("akuma.trait.none", "None"));
	public static final Component TRAIT_WILL_OF_D = Component.m_237115_(ModRegistry.registerName("akuma.trait.will_of_d", "Will of D."));
	public static final Component TRAIT_CELESTIAL_DRAGON_BLOOD = Component.m_237115_(
			ModRegistry.registerName("akuma.trait.celestial_dragon_blood", "Celestial Dragon Blood"));
	public static final Component TRAIT_HEAVENLY_DEMON = Component.m_237115_(ModRegistry.registerName("akuma.trait.heavenly_demon", "Heavenly Demon"));
	
	public static final Component HEAVENLY_DEMON_AWAKENED = Component.m_237115_(ModRegistry.registerName("akuma.info.heavenly_demon_awakened",
			"You have cast off the World Government. Your Celestial Dragon blood now marks you as a Heavenly Demon."));
	/**
	 * Two placeholders in order: the target comes first and the new family name second, so swapped
	 * arguments make the sentence read backwards.
	 */
	public static final String FAMILY_NAME_SET = ModRegistry.registerName("akuma.command.family_name_set", "Set the family name of %s to %s");
	
	/**
	 * Recruiter dialogue starts here: the refusal line, the greeting, then menu labels for quests,
	 * joining, the box shop and going back.
	 */
	public static final Component RECRUITER_REFUSE_TALK = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.refuse_talk",
			"The officer ignores you."));
	public static final Component RECRUITER_GREETING = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.greeting",
			"Cipher Pol is always looking for capable agents. What do you want?"));
	public static final Component RECRUITER_QUESTS = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.quests", "Quests"));
	public static final Component RECRUITER_JOIN = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.join", "Join the World Government"));
	public static final Component RECRUITER_SHOP = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.shop", "Sell Devil Fruit Boxes"));
	public static final Component RECRUITER_BACK = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.back", "Back"));
	/**
	 * One sell label for each box tier, each taking the Belly price as its only %s.
	 */
	public static final String RECRUITER_SELL_WOODEN = ModRegistry.registerName("akuma.recruiter.sell_wooden", "Sell Wooden Box (%s Belly)");
	public static final String RECRUITER_SELL_IRON = ModRegistry.registerName("akuma.recruiter.sell_iron", "Sell Iron Box (%s Belly)");
	public static final String RECRUITER_SELL_GOLDEN = ModRegistry.registerName("akuma.recruiter.sell_golden", "Sell Golden Box (%s Belly)");
	public static final Component RECRUITER_NO_QUESTS = Component.m_237115_(
			ModRegistry.registerName("akuma.recruiter.no_quests", "I don't have any for you."));
	public static final Component RECRUITER_SORRY_EXCELLENCE = Component.m_237115_(
			ModRegistry.registerName("akuma.recruiter.sorry_excellence", "I'm sorry, your excellence."));
	public static final Component RECRUITER_QUEST_GOLDEN_BOX = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.quest_golden_box",
			"Find me a golden devil fruit box and bring it here. Your loyalty will be rewarded."));
	public static final Component RECRUITER_QUEST_COMPLETE = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.quest_complete",
			"Good work, agent. The World Government will remember this."));
	/**
	 * The Belly amount fills the first %s and the reward item the second; formatting with 500 and
	 * an item name yields "take 500 Belly and this <item> for your trouble".
	 */
	public static final String RECRUITER_QUEST_COMPLETE_REWARD = ModRegistry.registerName("akuma.recruiter.quest_complete_reward",
			"Good work, agent. I can't vouch for you any further, but take %s Belly and this %s for your trouble.");
	/**
	 * Replies for the join option: already a member, accepted, restored for Celestial Dragon
	 * blood, denied below Commander, and refused for the Will of D.
	 */
	public static final Component RECRUITER_ALREADY_MEMBER = Component.m_237115_(
			ModRegistry.registerName("akuma.recruiter.already_member", "You already serve the World Government."));
	public static final Component RECRUITER_JOIN_SUCCESS = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.join_success",
			"Welcome to Cipher Pol, agent. Your service to the Marines ends here."));
	public static final Component RECRUITER_JOIN_CELESTIAL = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.join_celestial",
			"Forgive me, your excellence. Your rightful place in the World Government is restored."));
	public static final Component RECRUITER_JOIN_DENIED = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.join_denied",
			"Come back when you've made Commander in the Marines."));
	public static final Component RECRUITER_JOIN_WILL_OF_D = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.join_will_of_d",
			"The World Government has no place for one who carries the Will of D."));
	/**
	 * Keyed under akuma.will_of_d rather than akuma.recruiter, so a lookup by key needs this
	 * prefix.
	 */
	public static final Component WILL_OF_D_EXPELLED = Component.m_237115_(ModRegistry.registerName("akuma.will_of_d.expelled",
			"Those who carry the Will of D. cannot serve the World Government. You have been placed with the Marines instead."));
	public static final Component RECRUITER_NO_BOX = Component.m_237115_(
			ModRegistry.registerName("akuma.recruiter.no_box", "You don't have that box."));
	/**
	 * Its single %s is the Belly paid for the box.
	 */
	public static final String RECRUITER_BOX_SOLD = ModRegistry.registerName("akuma.recruiter.box_sold", "A fine find. Here's %s Belly.");
	
	/**
	 * Pirate rank titles, registered under FACTION_RANK in the same way as the World Government
	 * titles.
	 */
	public static final Component PIRATE_TITLE_PIRATE = Component.m_237115_(
			ModRegistry.registerName(ModRegistry.I18nCategory.FACTION_RANK, "pirate_pirate", "Pirate"));
	public static final Component PIRATE_TITLE_WARLORD = Component.m_237115_(
			ModRegistry.registerName(ModRegistry.I18nCategory.FACTION_RANK, "pirate_warlord", "Warlord"));
	
	/**
	 * Warlord offer dialogue: the offer, the accept and decline buttons, the reply to each choice,
	 * and the reply for an offer that no longer stands.
	 */
	public static final Component RECRUITER_WARLORD_OFFER = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.warlord_offer",
			"The World Government has taken notice of you. Accept a seat among the Seven Warlords of the Sea, and the Marines will look the other way."));
	public static final Component RECRUITER_WARLORD_ACCEPT = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.warlord_accept", "Accept the seat"));
	public static final Component RECRUITER_WARLORD_DECLINE = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.warlord_decline", "Decline"));
	public static final Component RECRUITER_WARLORD_ACCEPTED = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.warlord_accepted",
			"A wise choice. Do not make the World Government regret it."));
	public static final Component RECRUITER_WARLORD_DECLINED = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.warlord_declined",
			"Then you will remain a criminal. We will not ask again soon."));
	public static final Component RECRUITER_WARLORD_UNAVAILABLE = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.warlord_unavailable",
			"It seems the offer no longer stands."));
	public static final Component RECRUITER_JOIN_WARLORD = Component.m_237115_(ModRegistry.registerName("akuma.recruiter.join_warlord",
			"A Warlord serves the World Government from the seas, not from within its ranks."));
	/**
	 * Status messages for the Warlord seat use the akuma.info prefix, like the World Government
	 * seat messages.
	 */
	public static final Component WARLORD_GRANTED = Component.m_237115_(ModRegistry.registerName("akuma.info.warlord_granted",
			"You are now one of the Seven Warlords of the Sea. Your bounty is frozen and the Marines will stand down."));
	/**
	 * The only String among the Warlord texts, because its %s takes the loyalty value.
	 */
	public static final String WARLORD_LOYALTY_LOST = ModRegistry.registerName("akuma.info.warlord_loyalty_lost",
			"Warlord loyalty: %s");
	public static final Component WARLORD_REVOKED = Component.m_237115_(ModRegistry.registerName("akuma.info.warlord_revoked",
			"The World Government has revoked your Warlord title."));
	public static final Component WARLORD_TERM_ENDED = Component.m_237115_(ModRegistry.registerName("akuma.info.warlord_term_ended",
			"You were away too long and lost your Warlord seat."));
	public static final Component WARLORD_OFFER_ARRIVED = Component.m_237115_(ModRegistry.registerName("akuma.info.warlord_offer_arrived",
			"A Cipher Pol recruitment officer has come looking for you."));
}
