/*
 * Builds a guest's loyalty-card record and profile values from SAX events for the results map.
 * startElement reacts only to loyaltycard: chain ids "Regal" or "REGL" get a RewardProgram, any
 * other chain a plain CatalogItem. endElement reads each closing tag's text and stores guest-level
 * values in results and card values on the current card. Reward-only fields are set only while
 * regalLoyaltyCard is non-null. inLoyaltyCard decides whether an email belongs to the card or to
 * the guest.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xml.sax.Attributes;

public class LoyaltyParser extends XmlResponseParser {

	public static final String TAG_GUEST_STATUS = "gueststatus";
	public static final String TAG_EMAIL = "email";
	public static final String TAG_BALANCE = "balance";
	public static final String TAG_ACTIVE = "active";
	public static final String TAG_LAST_REWARDED_DATE = "lastrewardeddate";
	public static final String TAG_LAST_REWARDED_POINTS = "lastrewardedpoints";
	public static final String TAG_NEXT_REWARD = "nextreward";
	public static final String TAG_NEXT_THRESHOLD = "nextthreshold";
	public static final String TAG_SUBSEQUENT_REWARD = "subsequentreward";
	public static final String TAG_SUBSEQUENT_THRESHOLD = "subsequentthreshold";
	public static final String TAG_LOYALTY_CARD = "loyaltycard";
	public static final String CHAIN_REGAL = "Regal";
	public static final String CHAIN_REGL = "REGL";
	public static final String TAG_FIRST_NAME = "firstname";
	public static final String TAG_LAST_NAME = "lastname";
	public static final String TAG_BIRTH_DATE = "birthdate";
	public static final String TAG_RCC_NEWSLETTER = "rccnewsletter";
	public static final String TAG_RCC_MOBILE_SMS = "rccmobilesms";
	public static final String TAG_REG_PARTNER_GROUP = "regpartnergroup";
	
	
	public static final String TAG_RESPONSE_MESSAGE = "responsemessage";

	public static String LOG_TAG = LoyaltyParser.class.getSimpleName();

	/**
	 * Card being built, replaced at each loyaltycard start. It is not cleared when the card
	 * closes, so a later balance tag still writes into the last card.
	 */
	protected CatalogItem loyaltyCard;

	/**
	 * The same object as loyaltyCard when it is a RewardProgram, otherwise null. Being null is
	 * what disables the active, date, points and reward branches for other chains.
	 */
	protected RewardProgram regalLoyaltyCard;

	/**
	 * True only between the start and end of loyaltycard, so an email inside the card is kept
	 * apart from the guest's own email.
	 */
	protected boolean inLoyaltyCard = false;

	
	@Override
	public void startElement (String uri, String localName,
			String name, Attributes attributes) {

		// Falls back to the qualified name when the parser leaves localName blank, so tag matching
		// works either way.
		localName = GeneralUtils.isBlank(localName) ? name : localName;
		Log2.debug(LOG_TAG, "tag=" + localName + " name=" + name);

		if (GeneralUtils.equalsTrimmed(TAG_LOYALTY_CARD, localName)) {

			inLoyaltyCard = true;

			// The chain id is compared against both spellings, and either one selects the
			// reward-program type.
			if ( (GeneralUtils.equalsTrimmed(CHAIN_REGAL, attributes.getValue("chainid")))  
				|| (GeneralUtils.equalsTrimmed(CHAIN_REGL, attributes.getValue("chainid"))) ) {

				
				loyaltyCard = new RewardProgram();
				regalLoyaltyCard = (RewardProgram) loyaltyCard;

			} else {

				loyaltyCard = new CatalogItem();
				regalLoyaltyCard = null;
			}

			// The raw chain id becomes the title and the card number becomes the code, for both
			// card types.
			loyaltyCard.setTitle(attributes.getValue("chainid") );
			loyaltyCard.setCode(attributes.getValue("number") );

		}
	}

	@Override
	public void endElement (String uri, String localName, String name)
	{
		

		localName = GeneralUtils.isBlank(localName) ? name : localName;

		if (GeneralUtils.equalsTrimmed(TAG_GUEST_STATUS, localName)) {

			results.put(TAG_GUEST_STATUS, text);

		} else if (GeneralUtils.equalsIgnoreCase(TAG_EMAIL, localName) && inLoyaltyCard && loyaltyCard != null) {

			// An email inside the card becomes the card's summary instead of a results entry.
			loyaltyCard.setSummary(text);

		} else if (GeneralUtils.equalsIgnoreCase(TAG_EMAIL, localName) && !inLoyaltyCard) {

			results.put(TAG_EMAIL, text);
			
		} else if (GeneralUtils.equalsIgnoreCase(TAG_FIRST_NAME, localName)) {

			results.put(TAG_FIRST_NAME, text);

		} else if (GeneralUtils.equalsIgnoreCase(TAG_LAST_NAME, localName)) {

			results.put(TAG_LAST_NAME, text);

		} else if (GeneralUtils.equalsIgnoreCase(TAG_RESPONSE_MESSAGE, localName)) {

			results.put(TAG_RESPONSE_MESSAGE, text);

		} else if (GeneralUtils.equalsIgnoreCase(TAG_BIRTH_DATE, localName)) {

			try {
				// The pattern expects month/day/year, for example "3/07/1990". Any failure leaves
				// TAG_BIRTH_DATE out of results rather than storing null.
				SimpleDateFormat dateFormat = new SimpleDateFormat("M/dd/yyyy");
				Date birthDate = dateFormat.parse(text);
				results.put(TAG_BIRTH_DATE, birthDate);
			} catch(Exception e) {
				// keep quiet
			}
			
		} else if (GeneralUtils.equalsIgnoreCase(TAG_RCC_NEWSLETTER, localName)) {
			// Each of the three consent flags is true only when the text matches "accept"; any
			// other or empty text stores false as a boxed Boolean.
			results.put(TAG_RCC_NEWSLETTER, (boolean)GeneralUtils.equalsTrimmed(text, "accept"));
		} else if (GeneralUtils.equalsIgnoreCase(TAG_REG_PARTNER_GROUP, localName)) {
			results.put(TAG_REG_PARTNER_GROUP, (boolean)GeneralUtils.equalsTrimmed(text, "accept"));
		} else if (GeneralUtils.equalsIgnoreCase(TAG_RCC_MOBILE_SMS, localName)) {
			results.put(TAG_RCC_MOBILE_SMS, (boolean)GeneralUtils.equalsTrimmed(text, "accept"));
			
		} else if (GeneralUtils.equalsIgnoreCase(TAG_BALANCE, localName) && loyaltyCard != null) {
			try {

				// The balance is stored as the card's position, for example "1250" gives 1250.
				// Text such as "12.5" throws, is logged, and leaves the position unchanged.
				loyaltyCard.setPosition(Integer.parseInt(text));

			} catch(Exception e) {
				Log2.error(e.getMessage());
			}

		} else if (GeneralUtils.equalsIgnoreCase(TAG_ACTIVE, localName) && regalLoyaltyCard != null) {
			
			// Only the text "false" deactivates the card; empty or any other text counts as
			// active.
			if (GeneralUtils.equalsTrimmed(text, "false") ) {
				regalLoyaltyCard.setActive(false);
			} else {
				regalLoyaltyCard.setActive(true);
			}

		} else if (GeneralUtils.equalsIgnoreCase(TAG_LAST_REWARDED_DATE, localName) && regalLoyaltyCard != null) {
			
			// The sentinel is parsed with the same pattern so the two Dates compare equal. Both
			// the sentinel and unparseable text map to Date(Long.MIN_VALUE), meaning no usable
			// reward date.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			try {
				if (sdf.parse(text).equals( sdf.parse("0001-01-01 00:00:00"))  ) {
					regalLoyaltyCard.setLastRewardedDate(new Date(Long.MIN_VALUE));
				} else {
					regalLoyaltyCard.setLastRewardedDate(sdf.parse(text));
				}
			} catch (ParseException e) {
				regalLoyaltyCard.setLastRewardedDate(new Date(Long.MIN_VALUE));
			} 

		} else if (GeneralUtils.equalsTrimmed(TAG_LAST_REWARDED_POINTS, localName) && regalLoyaltyCard != null) {
			// -1 is the fallback passed to toInt here and for both thresholds.
			regalLoyaltyCard.setLastRewardedPoints(GeneralUtils.toInt(text, -1));

		} else if (GeneralUtils.equalsTrimmed(TAG_NEXT_REWARD, localName) && regalLoyaltyCard != null) {
			regalLoyaltyCard.setNextReward(text);

		} else if (GeneralUtils.equalsTrimmed(TAG_NEXT_THRESHOLD, localName) && regalLoyaltyCard != null) {
			regalLoyaltyCard.setRewardThreshold(GeneralUtils.toInt(text, -1));

		} else if (GeneralUtils.equalsTrimmed(TAG_SUBSEQUENT_REWARD, localName) && regalLoyaltyCard != null) {
			regalLoyaltyCard.setSubsequentReward(text);

		} else if (GeneralUtils.equalsTrimmed(TAG_SUBSEQUENT_THRESHOLD, localName) && regalLoyaltyCard != null) {
			regalLoyaltyCard.setSubsequentThreshold(GeneralUtils.toInt(text, -1));
			
		} else if (GeneralUtils.equalsTrimmed(TAG_LOYALTY_CARD, localName) && loyaltyCard != null) {
			
			// The card is published when its element closes, and leaving the card sends later
			// emails back to results.
			results.put(TAG_LOYALTY_CARD, loyaltyCard);
			
			Log2.debug(LOG_TAG, loyaltyCard.toString());
			inLoyaltyCard = false;
		}

		// Clears text after every end tag, whether or not a branch matched.
		text = "";
	}

}
