/*
 * Collects reward or loyalty cards from an XML response into a List of Reward, driven by SAX start
 * and end events. A start tag of either container creates a fresh list, and each card tag creates
 * a fresh Reward. End tags of the child elements copy the accumulated text into the current card.
 * The container's end tag stores the list in results under REWARDS_CARDS_TAG, whichever container
 * was used, and the inherited text buffer is cleared after every end tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class RewardsLookupParser extends XmlResponseParser {

	/**
	 * This Hashtable key maps to an array of Reward instances.
	 */
	public static final String REWARDS_CARDS_TAG = "rewardscards";

	/**
	 * This XML element contains the data of one reward card.
	 */
	public static final String REWARD_CARD_TAG = "rewardcard";

	/**
	 * This XML element contains the movie theater brand name
	 */
	public static final String CHAIN_NAME_TAG = "chainname";

	public static final String PROGRAM_NAME_TAG = "programname";

	public static final String NUMBER_TAG = "number";

	public static final String VALID_TAG = "valid";

	public static final String STATUS_TAG = "status";

	public static final String MESSAGE_TAG = "message";

	public static final String LOYALTY_CARD_TAG = "loyaltycard";

	public static final String LOYALTY_CARDS_TAG = "loyaltycards";

	private static final String TAG = "RewardsLookupParser";
	private List<Reward> cards;
	private Reward currentCard;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		
		// SAX gives a local name only when namespace processing is on, so the qualified name is
		// used whenever the local name is blank.
		qName = (GeneralUtils.isBlank(localName)) ? qName : localName;
		// check the elementName and clear our temp buffer
		if ( (qName.equals(REWARDS_CARDS_TAG)) )
		{
			// A new list replaces any earlier one, so a second container starts empty.
			cards = new ArrayList<Reward>();
		}
		else if ( (qName.equals(REWARD_CARD_TAG)) )
		{
			currentCard = new Reward();
		}
		
		else if ( (qName.equals(LOYALTY_CARDS_TAG)) )
		{
			cards = new ArrayList<Reward>();
		}
		else if ( (qName.equals(LOYALTY_CARD_TAG)) )
		{
			currentCard = new Reward();
		}
		Log2.log(TAG, String.format("[%s]{%s}", qName, text));
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		
		qName = (GeneralUtils.isBlank(localName)) ? qName : localName;

		if ( (qName.equals(REWARDS_CARDS_TAG)) )
		{
			results.put(REWARDS_CARDS_TAG, cards);
		}
		else if ( (qName.equals(LOYALTY_CARDS_TAG)) )
		{
			// Loyalty cards are published under the same REWARDS_CARDS_TAG key, so callers read
			// one key whichever container arrived.
			results.put(REWARDS_CARDS_TAG, cards);
		}
		else if ( (qName.equals(REWARD_CARD_TAG)) )
		{
			// rewardcard entries are added as they are, whereas loyaltycard entries are added only
			// when their number is non-empty.
			cards.add(currentCard);
		}
		else if ( (qName.equals(LOYALTY_CARD_TAG)) )
		{
			if (!GeneralUtils.isEmpty(currentCard.getNumber())){
				cards.add(currentCard);
			}
		}
		else if ( (qName.equals(CHAIN_NAME_TAG)) )
		{
			currentCard.setName(text);
		}

		else if ( (qName.equals(PROGRAM_NAME_TAG)) )
		{
			currentCard.setProgram(text);
		}

		else if ( (qName.equals(NUMBER_TAG)) )
		{
			currentCard.setNumber(text);
		}

		else if ( (qName.equals(VALID_TAG)) )
		{
			// Boolean.valueOf(String) is true only for the text true in any letter case. Any other
			// text, including an empty string, stores false.
			currentCard.setRedeemed(Boolean.valueOf(text));
		}

		else if ( (qName.equals(STATUS_TAG)) )
		{
			currentCard.setRewardCode(text);
		}

		else if ( (qName.equals(MESSAGE_TAG)) && currentCard != null)
		{
			currentCard.setDescription(text);
		}


		Log2.log(TAG, String.format("[%s]{%s}", qName, text));
		// Cleared after every end tag so that an element with no text does not inherit the
		// previous value.
		text = "";
	}
}
