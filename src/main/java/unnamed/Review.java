/*
 * One fan review with date, author, headline, body, buzz text, a rating as label and as number,
 * helpfulness votes and a source. Three static helpers convert ratings between the display labels
 * in FanRatingLabels, compact names such as "OhNo" or "MustGo", and scores 1 to 5.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("serial")
public class Review implements Serializable {

  private static final long serialVersionUID = 7320685350957694123L;
  protected Date date;
  protected UserProfile person;
  protected String headline;
  protected String body;
  protected String fanbuzz; // Fanbuzz
  protected String fanrating; // Rating
  protected float fanratingNumeric; // Rating
  protected Helpfulness helpfulness;
  protected String source; // Source
  protected String sourceSub; // Source

  public Review() {
  }

  /**
   * Normalises the label with GeneralUtils.trimToEmpty and lowercases it before comparing with the
   * lowercased labels. So "MUST GO!" becomes "must go!" and maps to "MustGo". A null or unmatched
   * label gives "Unknown".
   */
  public static String fanRatingToEnumName(String label) {
	if (label != null) {
		final String fanRating = GeneralUtils.trimToEmpty(label).toLowerCase();
		if (fanRating.equals(FanRatingLabels.OH_NO.toLowerCase()))
	        return "OhNo";
	      else if (fanRating.equals(FanRatingLabels.NO.toLowerCase()))
	        return "No";
	      else if (fanRating.equals(FanRatingLabels.SO_SO.toLowerCase()))
	        return "SoSo";
	      else if (fanRating.equals(FanRatingLabels.GO.toLowerCase()))
	        return "Go";
	      else if (fanRating.equals(FanRatingLabels.MUST_GO.toLowerCase()))
	        return "MustGo";
	  }
      return "Unknown";
  }

  /**
   * Matches display labels, ignoring case: "so-so" gives 3. Compact names with punctuation removed
   * do not match, so "SoSo" or "OhNo" give 0, while "Go" and "No" still match. A null argument
   * throws NullPointerException.
   */
  public static float fanRatingToNumeric(String enumName) {
    return enumName.equalsIgnoreCase(FanRatingLabels.OH_NO) ?
      1 : enumName.equalsIgnoreCase(FanRatingLabels.NO) ?
        2 : enumName.equalsIgnoreCase(FanRatingLabels.SO_SO) ?
          3 : enumName.equalsIgnoreCase(FanRatingLabels.GO) ?
            4 : enumName.equalsIgnoreCase(FanRatingLabels.MUST_GO) ?
              5 : 0 ;
  }

  /**
   * Accepts a compact name or an exact display label, both case-sensitive: "SoSo" and "So-So" give
   * "So-So", but "so-so" or null give "0".
   */
  public static String fanRatingFromEnumName(String enumName) {
    return ("OhNo".equals(enumName) | FanRatingLabels.OH_NO.equals(enumName)) ?
      FanRatingLabels.OH_NO : ("No".equals(enumName) | FanRatingLabels.NO.equals(enumName)) ?
        FanRatingLabels.NO : ("SoSo".equals(enumName) | FanRatingLabels.SO_SO.equals(enumName)) ?
          FanRatingLabels.SO_SO : ("Go".equals(enumName) | FanRatingLabels.GO.equals(enumName)) ?
            FanRatingLabels.GO : ("MustGo".equals(enumName) | FanRatingLabels.MUST_GO.equals(enumName)) ?
              FanRatingLabels.MUST_GO : FanRatingLabels.NO_RATING;
  }

  public Date getDate() {
    return date;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  public UserProfile getPerson() {
    return person;
  }

  public void setPerson(UserProfile person) {
    this.person = person;
  }

  public String getHeadline() {
    return headline;
  }

  public void setHeadline(String headline) {
    this.headline = headline;
  }

  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public String getFanbuzz() {
    return fanbuzz;
  }

  public void setFanbuzz(String fanbuzz) {
    this.fanbuzz = fanbuzz;
  }

  public String getFanrating() {
    return fanrating;
  }

  public void setFanrating(String fanrating) {
    this.fanrating = fanrating;
  }

  public float getFanratingNumeric() {
    return fanratingNumeric;
  }

  public void setFanratingNumeric(float fanratingNumeric) {
    this.fanratingNumeric = fanratingNumeric;
  }

  public Helpfulness getHelpfulness() {
    return helpfulness;
  }

  public void setHelpfulness(Helpfulness helpfulness) {
    this.helpfulness = helpfulness;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getSourceSub() {
    return sourceSub;
  }

  public void setSourceSub(String sourceSub) {
    this.sourceSub = sourceSub;
  }

  public boolean hasBuzzWithoutRating() {
    // True when there is buzz text but the rating string is null or empty.
    return !GeneralUtils.isBlank(this.fanbuzz) && GeneralUtils.isEmpty(this.fanrating);
  }

  @Override
  public String toString() {
    // Dereferences person and helpfulness, so both must be set or this throws
    // NullPointerException.
    return "{Date} " + this.date + " {Person} " + this.person.getName() + " {Headline} " + this.headline + " {Body} "
        + this.body + " {Fanbuzz} " + this.fanbuzz + " {Fanrating} " + this.fanrating + " {FanratingNumeric} " + this.fanratingNumeric + " [helpfulness] yes: " + this.helpfulness.getYesVotes() + " [helpfulness] no: " + this.helpfulness.getNoVotes() // Helpfulness
        + " {source} " + this.source + " {sourceSub} " + this.sourceSub;
  }
}
