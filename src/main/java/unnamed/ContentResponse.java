/*
 * Holds a content record that also carries customer details, copying them field by field to and
 * from a Customer. The copy methods pair fields by position, not by name, and the card-related
 * fields move only when a flag allows it. Two static factories build responses that carry only an
 * error.
 */
package unnamed;

/**
 * Response whose values can be copied to and from a Customer.
 */
public class ContentResponse extends BaseResponse {

	protected String name;
	protected boolean enabled;

	private boolean premium;
	private String description;
	private String thumbnail;
	private String poster;
	private String releaseDate;
	private String director;
	private String studio;
	private String rating;
	private String duration;

	private CardType extras;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPremium(boolean premium) {
		this.premium = premium;
	}

	public boolean isPremium() {
		return premium;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getDescription() {
		return description;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getPoster() {
		return poster;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public void setStudio(String studio) {
		this.studio = studio;
	}

	public String getDirector() {
		return director;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getStudio() {
		return studio;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getRating() {
		return rating;
	}

	public String getDuration() {
		return duration;
	}

	public CardType getExtras() {
		return extras;
	}

	public void setExtras(CardType extras) {
		this.extras = extras;
	}

	/**
	 * Writes thumbnail, poster and releaseDate into the customer's user name, last name and first
	 * name. The guid is replaced only when name is not blank by GeneralUtils.isBlank, so a blank
	 * name leaves the customer's existing guid. customer must not be null here.
	 */
	public void copyTo(Customer customer, boolean useCard) {
		customer.setUserName(thumbnail);
		customer.setLastName(poster);
		customer.setFirstName(releaseDate);
		if (!GeneralUtils.isBlank(name)) {
			customer.setGuid(name);
		}

		// director, studio, rating and duration go to the billing postal code, expiry month,
		// expiry year and card number, and extras goes to the card type. With useCard false, the
		// customer's card fields are left untouched.
		if (useCard) {
			customer.setBillingPostalCode(director);
			customer.setCreditCardExpMonth(studio);
			customer.setCreditCardExpYear(rating);
			customer.setCreditCardNumber(duration);
			customer.setCreditCardType(extras);
		}
	}

	/**
	 * Mirror of copyTo, except that a null customer is ignored and leaves every field as it was.
	 * When the customer's guid is blank, name keeps its previous value.
	 */
	public void copyFrom(Customer customer, boolean useCard) {
		if (customer != null) {
			thumbnail = customer.getUserName();
			poster = customer.getLastName();
			releaseDate = customer.getFirstName();
			if (!GeneralUtils.isBlank(customer.getGuid())) {
				name = customer.getGuid();
			}

			if (useCard) {
				director = customer.getBillingPostalCodeValue();
				studio = customer.getCreditCardExpMonth();
				rating = customer.getCreditCardExpYear();
				duration = customer.getCreditCardNumber();
				extras = customer.getCreditCardType();
			}
		}
	}

	/**
	 * The error has code GENERAL_NETWORK_ERROR, an empty message and no cause. The success flag
	 * stays true, so callers must test hasError rather than isSuccess.
	 */
	public static ContentResponse generalNetworkError() {
		ContentResponse response = new ContentResponse();
		BaseException exception = new BaseException("GENERAL_NETWORK_ERROR", "",
				null);
		response.setError(exception);
		return response;
	}

	/**
	 * The given fault code and text become the error's code and message, and no cause is attached.
	 */
	public static ContentResponse error(String soapFaultCode, String string) {
		ContentResponse response = new ContentResponse();
		BaseException exception = new BaseException(soapFaultCode, string, null);
		response.setError(exception);
		return response;
	}
}
