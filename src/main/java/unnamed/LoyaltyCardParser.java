/*
 * Reads a loyalty-card XML response into the results map. Guest fields such as status, names,
 * email, birthdate and two accept flags go in under their tag names. A single loyaltycard element
 * becomes a CatalogItem or a RewardProgram, stored under LOYALTY_CARD_TAG. startElement creates
 * the card when loyaltycard opens and picks its type from the chainid attribute. endElement fills
 * the card from the text of each closing child and publishes it when loyaltycard closes.
 * Reward-specific fields are written only through rewardCard, which is null for a plain
 * CatalogItem, so those tags have no effect for other chains.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xml.sax.Attributes;

public class LoyaltyCardParser extends XmlResponseParser {

    public static final String GUEST_STATUS_TAG = "gueststatus";
    public static final String EMAIL_TAG = "email";
    public static final String BALANCE_TAG = "balance";
    public static final String ACTIVE_TAG = "active";
    public static final String LAST_REWARDED_DATE_TAG = "lastrewardeddate";
    public static final String LAST_REWARDED_POINTS_TAG = "lastrewardedpoints";
    public static final String NEXT_REWARD_TAG = "nextreward";
    public static final String NEXT_THRESHOLD_TAG = "nextthreshold";
    public static final String SUBSEQUENT_REWARD_TAG = "subsequentreward";
    public static final String SUBSEQUENT_THRESHOLD_TAG = "subsequentthreshold";
    public static final String LOYALTY_CARD_TAG = "loyaltycard";
    public static final String PARTNER_CHAIN_NAME = "Regal";
    public static final String PARTNER_CHAIN_CODE = "REGL";

    public static final String FIRST_NAME_TAG = "firstname";
    public static final String LAST_NAME_TAG = "lastname";
    public static final String BIRTHDATE_TAG = "birthdate";
    public static final String NEWSLETTER_TAG = "rccnewsletter";
    public static final String REG_PARTNER_GROUP_TAG = "regpartnergroup";
    
    
    public static String TAG = LoyaltyCardParser.class.getSimpleName();

    /**
     * For a partner chain, loyaltyCard and rewardCard point to the same RewardProgram; otherwise
     * rewardCard is null.
     */
    protected CatalogItem loyaltyCard;
    protected RewardProgram rewardCard;
    /**
     * Separates the card's email, which becomes the card summary, from the guest email stored in
     * results.
     */
    protected boolean inLoyaltyCard = false;

    /**
     * called when the beginning of a new xml tag is found
     */
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) {

        // A parser that is not namespace-aware can pass an empty localName, so the qualified name
        // is used instead.
        if (GeneralUtils.isBlank(localName))
            localName = qName;

        Log2.debug(TAG, "tag=" + localName + " name=" + qName);

        if (GeneralUtils.equalsTrimmed(LOYALTY_CARD_TAG, localName)) {
            inLoyaltyCard = true;
            // chainid may match either the partner name or its code. For example, chainid "REGL"
            // produces a RewardProgram.
            if (GeneralUtils.equalsTrimmed(PARTNER_CHAIN_NAME,
                    attributes.getValue("chainid"))
                    || GeneralUtils.equalsTrimmed(PARTNER_CHAIN_CODE,
                            attributes.getValue("chainid"))) {
                loyaltyCard = new RewardProgram();
                rewardCard = (RewardProgram) loyaltyCard;
            } else {
                loyaltyCard = new CatalogItem();
                rewardCard = null;
            }
            // The title gets the raw chainid and the code gets the number attribute, for both card
            // types.
            loyaltyCard.setTitle(attributes.getValue("chainid"));
            loyaltyCard.setCode(attributes.getValue("number"));
        }
    }

    // ------------------------------------------------------------------------
    /**
     * called when the end of an xml tag is found
     */
    @Override
    public void endElement(String uri, String localName, String qName) {

        // The same fallback as in startElement, in reverse: matching uses qName, which is replaced
        // by localName when localName is present.
        if (!GeneralUtils.isBlank(localName))
            qName = localName;

        // <gueststatus>
        if (GeneralUtils.equalsTrimmed(GUEST_STATUS_TAG, qName)) {
            results.put(GUEST_STATUS_TAG, this.text);
        }

        // <email>
        else if (GeneralUtils.equalsIgnoreCase(EMAIL_TAG, qName)
                && inLoyaltyCard && loyaltyCard != null) {
            loyaltyCard.setSummary(this.text);
        }

        // <email>
        else if (GeneralUtils.equalsIgnoreCase(EMAIL_TAG, qName)
                && !inLoyaltyCard) {
            results.put(EMAIL_TAG, this.text);
        }

        // <firstname>
        else if (GeneralUtils.equalsIgnoreCase(FIRST_NAME_TAG, qName)) {
            results.put(FIRST_NAME_TAG, this.text);
        }

        // <lastname>
        else if (GeneralUtils.equalsIgnoreCase(LAST_NAME_TAG, qName)) {
            results.put(LAST_NAME_TAG, this.text);
        }

        // <birthdate>
        else if (GeneralUtils.equalsIgnoreCase(BIRTHDATE_TAG, qName)) {
            try {
                // Pattern M/dd/yyyy, for example "7/04/1985". Text that fails to parse is
                // swallowed and leaves BIRTHDATE_TAG out of results.
                SimpleDateFormat f = new SimpleDateFormat("M/dd/yyyy");
                results.put(BIRTHDATE_TAG, f.parse(this.text));
            } catch(Exception e) {
                
            }
        }

        // <rccnewsletter>
        else if (GeneralUtils.equalsIgnoreCase(NEWSLETTER_TAG, qName)) {
            // Stores true only when the text matches "accept" through equalsTrimmed. Any other
            // text, including empty text, stores false.
            results.put(NEWSLETTER_TAG, GeneralUtils.equalsTrimmed(this.text, "accept"));
        }

        // <regpartnergroup>
        else if (GeneralUtils.equalsIgnoreCase(REG_PARTNER_GROUP_TAG, qName)) {
            results.put(REG_PARTNER_GROUP_TAG, GeneralUtils.equalsTrimmed(this.text, "accept"));
        }

        // <balance>
        else if (GeneralUtils.equalsIgnoreCase(BALANCE_TAG, qName)
                && loyaltyCard != null) {
            try {
                // The balance is stored as the card's position. Text that is not an integer is
                // logged and leaves the position unchanged.
                loyaltyCard.setPosition(Integer.parseInt(text));
            } catch (Exception ex) {
                Log2.error(ex.getMessage());
            }
        }

        // <active>
        else if (GeneralUtils.equalsIgnoreCase(ACTIVE_TAG, qName)
                && rewardCard != null) {
            // Only the text "false" deactivates the card; empty or any other text makes it active.
            if (GeneralUtils.equalsTrimmed(this.text, "false"))
                rewardCard.setActive(false);
            else
                rewardCard.setActive(true);
        }

        // <lastrewardeddate>
        else if (GeneralUtils.equalsIgnoreCase(LAST_REWARDED_DATE_TAG, qName)
                && rewardCard != null) {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.US);
            try {
                // 0001-01-01 00:00:00 marks a card that was never rewarded
                if (fmt.parse(this.text).equals(fmt.parse("0001-01-01 00:00:00"))) {
                    rewardCard.setLastRewardedDate(new Date(Long.MIN_VALUE));
                } else {
                    rewardCard.setLastRewardedDate(fmt.parse(this.text));
                }
            } catch (ParseException ex) {
                rewardCard.setLastRewardedDate(new Date(Long.MIN_VALUE));
            }
        }

        // <lastrewardedpoints>
        else if (GeneralUtils.equalsTrimmed(LAST_REWARDED_POINTS_TAG, qName)
                && rewardCard != null) {
            // -1 is the fallback given to toInt for text it cannot convert; the two thresholds
            // below use the same value.
            rewardCard.setLastRewardedPoints(GeneralUtils.toInt(this.text, -1));
        }

        // <nextreward>
        else if (GeneralUtils.equalsTrimmed(NEXT_REWARD_TAG, qName)
                && rewardCard != null) {
            rewardCard.setNextReward(this.text);
        }

        // <nextthreshold>
        else if (GeneralUtils.equalsTrimmed(NEXT_THRESHOLD_TAG, qName)
                && rewardCard != null) {
            rewardCard.setRewardThreshold(GeneralUtils.toInt(this.text, -1));
        }

        // <subsequentreward>
        else if (GeneralUtils.equalsTrimmed(SUBSEQUENT_REWARD_TAG, qName)
                && rewardCard != null) {
            rewardCard.setSubsequentReward(this.text);
        }

        // <subsequentthreshold>
        else if (GeneralUtils.equalsTrimmed(SUBSEQUENT_THRESHOLD_TAG, qName)
                && rewardCard != null) {
            rewardCard.setSubsequentThreshold(GeneralUtils.toInt(this.text, -1));
        }

        // </loyaltycard>
        else if (GeneralUtils.equalsTrimmed(LOYALTY_CARD_TAG, qName)
                && loyaltyCard != null) {
            // The card appears in results only after its element closes. Clearing inLoyaltyCard
            // sends any later email to the guest entry.
            results.put(LOYALTY_CARD_TAG, loyaltyCard);
            Log2.debug(TAG, loyaltyCard.toString());
            inLoyaltyCard = false;
        }
        this.text = "";
    }
}
