/*
 * Parses a transaction lookup response into a list of Order objects, one for each transaction
 * element, published under the data key. Inside a transaction, bare movie and theater elements
 * create stub objects that carry only an id, and the performance element attaches them to the
 * order. Later movies and theaters sections are matched back by id: every stub with that id across
 * all orders is collected and filled with tmsid, poster, title, runtime, rating, name and address.
 * The inMovies, inTheaters, inCreditCard and inFanRating flags decide which object a shared child
 * tag belongs to.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;

public class TransactionLookupParser extends XmlResponseParser {
	public static final String BILLING_ZIP_TAG = "billingzip";
	public static final String AMOUNT_TAG = "amount";
	public static final String PERFORMANCE_TAG = "performance";
	public static final String MOVIE_TAG = "movie";
	public static final String THEATER_TAG = "theater";
	public static final String DATA_TAG = "data";
	public static final String RUNTIME_TAG = "runtime";
	public static final String RATING_TAG = "rating";
	public static final String FAN_RATING_TAG = "fanrating";
	public static final String TICKET_TYPES_TAG = "tickettypes";
	public static final String TICKET_TYPE_TAG = "tickettype";
	public static final String FEE_AMT_TAG = "feeamt";
	public static final String SURCHARGE_AMT_TAG = "surchargeamt";
	public static final String TICKET_TAG = "ticket";
	public static final String PRICE_CODE_TAG = "pricecode";
	public static final String PRICE_DESC_TAG = "pricedesc";
	public static final String PRICE_TAG = "price";
	public static final String ERROR_TAG = "error";
	
	private static final String LOG_TAG = "TransactionLookupParser";
	public static final String TRANSACTION_TAG = "transaction";
	public static final String MOVIES_TAG = "movies";
	public static final String THEATERS_TAG = "theaters";
	public static final String NAME_TAG = "name";
	public static final String TITLE_TAG = "title";
	public static final String ADDRESS1_TAG = "address1";
	public static final String CITY_TAG = "city";
	public static final String STATE_TAG = "state";
	public static final String POSTAL_CODE_TAG = "postalcode";
	public static final String PURCHASE_DATE_TAG = "purchasedate";
	public static final String CONFIRMATION_NUMBER_TAG = "confirmationnumber";
	public static final String REDEMPTION_CODE_TAG = "redemptioncode";
	public static final String SERVICE_FEE_TAG = "servicefee";
	public static final String EMAIL_TAG = "email";
	public static final String BARCODE_TAG = "barcode";
	public static final String BARCODES_TAG = "barcodes";
	public static final String TOTAL_AMOUNT_TAG = "totalamount";
	public static final String CREDIT_CARD_TAG = "creditcard";
	public static final String TYPE_TAG = "type";
	public static final String EXP_DATE_TAG = "expdate";
	public static final String NUMBER_TAG = "number";

	private Movie2 currentMovie;
	private Theater currentTheater;
	private List movies;
	private List theaters;
	private ArrayList ticketTypes;
	private ConcessionItem currentTicketType;
	
	private String cardNumber;
	private String cardType;
	private String expDate;
	private String billingZip;
	
	/**
	 * Each transaction is appended at its start tag, so its later children change the Order that
	 * is already in the list. The list starts non-null, so data always publishes a list, which may
	 * be empty.
	 */
	private List transactions = new ArrayList();
	private Order currentTransaction = null;
	private CreditCard card = null;
	private BaseException currentError = null;
	private float fee = 0.0f;
	private float surcharge = 0.0f;
	private int ticketQuantity = 0;
	
	/**
	 * Boxed Boolean flags, unboxed automatically in the if tests; each is set by its section's
	 * start tag and cleared by its end tag.
	 */
	private Boolean inCreditCard = false;
	private Boolean inMovies = false;
	private Boolean inTheaters = false;
	private Boolean inFanRating = false;
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals(TICKET_TYPES_TAG)) {
			ticketTypes = new ArrayList();
		} else if (localName.equals(TICKET_TAG)) {
			currentTicketType = new ConcessionItem();
			// Fee and surcharge come from the feeamt and surchargeamt elements that closed
			// earlier; the surcharge is stored as the tax rate.
			currentTicketType.setFee(fee);
			currentTicketType.setTaxRate(surcharge);
		} else if (localName.equalsIgnoreCase(TICKET_TYPE_TAG)) {
			if (currentTransaction != null) {
				Log2.log(LOG_TAG, attributes.getValue("code"));
				// Relies on a ticket element having opened first, because currentTicketType is not
				// created here.
				currentTicketType.setCode(attributes.getValue("code"));
				currentTicketType.setName(attributes.getValue("type"));
				// ticketQuantity is a running sum over every tickettype in the current transaction,
				// with a missing or unparseable quantity counting as 0. The sum is assigned to the
				// current transaction when tickettypes closes.
				ticketQuantity += GeneralUtils.toInt(attributes.getValue("quantity"), 0);
			}
		} else if (localName.equalsIgnoreCase(CREDIT_CARD_TAG)) {
			// Marks the span in which type, expdate, billingzip and number children belong to the
			// card.
			inCreditCard = true;
		} else if (localName.equalsIgnoreCase(ERROR_TAG)) {
			String id = attributes.getValue("id");
			Log2.log(LOG_TAG, id);
			// A blank or missing id becomes an empty string.
			currentError = new BaseException(
					GeneralUtils.isBlank(id) ? "" : id,
							"", null);
		}  else if (localName.equalsIgnoreCase(TRANSACTION_TAG)) {
			String transactionId = attributes.getValue("id");
			currentTransaction = new Order();
			currentTransaction.setTransactionId(transactionId);
			// Starting each transaction at 0 keeps quantities from earlier orders out of its
			// total.
			ticketQuantity = 0;
			transactions.add(currentTransaction);
			Log2.log(LOG_TAG, "new transaction: " + transactionId);
		} else if (localName.equalsIgnoreCase(PERFORMANCE_TAG)) {
			if (currentTransaction != null) {
				Performance performance = new Performance();
				// showdate is read as month/day/year, and showtime as a 12-hour time with a
				// marker, such as "9:30 PM".
				performance.setDate(DateUtil.parse(attributes.getValue("showdate"), "M/d/yyyy"));
				performance.setTime(DateUtil.parse(attributes.getValue("showtime"), "h:mm a"));
				performance.moveToNextDayIfLate();
				// Attaches the theater and movie stubs that were created last before this start
				// tag, so those elements must come before performance within the transaction.
				performance.setTheater(currentTheater);
				performance.setMovie(currentMovie);
				currentTransaction.setPerformance(performance);
			}
		} else if (localName.equalsIgnoreCase(MOVIES_TAG)) {
			inMovies = true;
		} else if (localName.equalsIgnoreCase(FAN_RATING_TAG)) {
			inFanRating = true;
		} else if (localName.equalsIgnoreCase(MOVIE_TAG)) {
			String movieId = attributes.getValue("id");
			
			if (inMovies) {
				// Several orders can hold separate stubs with this id; each of them gets the same
				// tmsid and its own new Photo built from posterhref.
				movies = findMoviesById(movieId);
				Iterator i = movies.iterator();
				while(i.hasNext()) {
					Movie2 movie = (Movie2) i.next();
					movie.setTmsId(attributes.getValue("tmsid"));
					Photo poster = new Photo();
					poster.setImageUrl(attributes.getValue("posterhref"));
					movie.setTheater(poster);
				}
			} else {
				// Outside the movies section, a movie element records only its id; its details
				// arrive later from the movies section.
				currentMovie = new Movie2();
				currentMovie.setMovieId(movieId);
			}
		} else if (localName.equalsIgnoreCase(THEATERS_TAG)) {
			inTheaters = true;
			Log2.log(LOG_TAG, "In Theaters...");
			Log2.log(LOG_TAG, "Total count of theaters: " + attributes.getValue("totalcount"));
		} else if (localName.equalsIgnoreCase(THEATER_TAG)) {
			String theaterId = attributes.getValue("id");
			
			if (inTheaters) {
				theaters = findTheatersById(theaterId);
				Iterator i = theaters.iterator();
				while(i.hasNext()) {
					Theater t = (Theater) i.next();
					t.setTmsId(attributes.getValue("tmsid"));
					t.setRegion(attributes.getValue("purchaseid"));
					t.setFeatured(GeneralUtils.toBoolean(attributes.getValue("iswired"), false));
					t.setChainId(attributes.getValue("chainid"));
				}
			} else {
				currentTheater = new Theater();
				currentTheater.setId(theaterId);
			}
		} else if (localName.equalsIgnoreCase(BARCODE_TAG)) {
			if (currentTransaction != null) {
				String code = attributes.getValue("code");
				String url = attributes.getValue("url");
				
				// Each barcode that has both a code and a url replaces the previous one, so the
				// last valid barcode of the transaction wins; the pair is stored as (code, url).
				if (!GeneralUtils.isEmpty(url) && !GeneralUtils.isEmpty(code)) {
					currentTransaction.setMobileBarcode(new KeyValue2(code, url));
				}
			}
		}
	}
		
	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equalsIgnoreCase(FEE_AMT_TAG)) {
			// feeamt and surchargeamt set the values used by every later ticket start tag.
			this.fee = GeneralUtils.toFloat(text, 0.0f);
		} else if (localName.equalsIgnoreCase(MOVIES_TAG)) {
			inMovies = false;
		} else if (localName.equalsIgnoreCase(FAN_RATING_TAG)) {
			inFanRating = false;
		} else if (localName.equalsIgnoreCase(THEATERS_TAG)) {
			inTheaters = false;
		} else if (localName.equalsIgnoreCase(NAME_TAG)) {
			// Names are applied only inside theaters, to every theater matched by the last theater
			// start tag; movies take their names from title instead.
			if (inTheaters) {
				Log2.log(LOG_TAG, "Setting theater name to: " + text);
				Iterator i = theaters.iterator();
				while(i.hasNext()) {
					Theater t = (Theater) i.next();
					t.setName(text);
				}
			}
		} else if (localName.equalsIgnoreCase(TITLE_TAG)) {
			if (inMovies) {
				Iterator i = movies.iterator();
				while(i.hasNext()) {
					Movie2 movie = (Movie2) i.next();
					movie.setTitle(text);
				}
			}
		} else if (localName.equalsIgnoreCase(RUNTIME_TAG)) {
			if (inMovies) {
				Iterator i = movies.iterator();
				while(i.hasNext()) {
					Movie2 movie = (Movie2) i.next();
					// Runtime text that is missing or cannot be parsed becomes 0.
					movie.setRuntime(GeneralUtils.toInt(text, 0));
				}
			}
		} else if (localName.equalsIgnoreCase(RATING_TAG)) {
			// Skipping ratings inside fanrating keeps a fan score's rating child from overwriting
			// the MPAA rating.
			if (!inFanRating && inMovies) {
				Iterator i = movies.iterator();
				while(i.hasNext()) {
					Movie2 movie = (Movie2) i.next();
					movie.setMpaaRating(text);
				}
			}
		} else if (localName.equalsIgnoreCase(SURCHARGE_AMT_TAG)) {
			this.surcharge = GeneralUtils.toFloat(text, 0.0f);
		} else if (localName.equalsIgnoreCase(PURCHASE_DATE_TAG)) {
			if (currentTransaction != null) {
				// The purchase date pattern uses a 24-hour clock, unlike the showtime pattern.
				currentTransaction.setPurchaseDate(DateUtil.parse(text, "M/d/yyyy HH:mm:ss"));
			}
		} else if (localName.equalsIgnoreCase(CONFIRMATION_NUMBER_TAG)) {
			if (currentTransaction != null) {
				currentTransaction.setConfirmationNumber(text);
			}
		} else if (localName.equalsIgnoreCase(TYPE_TAG)) {
			if (inCreditCard) {
				cardType = text;
			}
		} else if (localName.equalsIgnoreCase(EXP_DATE_TAG)) {
			if (inCreditCard) {
				expDate = text;
			}
		} else if (localName.equalsIgnoreCase(BILLING_ZIP_TAG)) {
			if (inCreditCard) {
				billingZip = text;
			}
		} else if (localName.equalsIgnoreCase(NUMBER_TAG)) {
			if (inCreditCard) {
				cardNumber = text;
			}
		} else if (localName.equalsIgnoreCase(CREDIT_CARD_TAG)) {
			if (inCreditCard && currentTransaction != null) {
				// Built from the values captured most recently inside creditcard.
				CreditCard creditCard = new CreditCard(cardNumber, expDate);
				creditCard.setNumber(cardNumber);
				creditCard.setType(cardType);
				creditCard.setBillingPostalCode(billingZip);
				currentTransaction.setCreditCard(creditCard);
			}
			// Cleared even when no transaction is open, so type or number tags outside a
			// creditcard element are ignored.
			inCreditCard = false;
		} else if (localName.equals(ADDRESS1_TAG)) {
			if (inTheaters) {
				Iterator i = theaters.iterator();
				while(i.hasNext()) {
					Theater t = (Theater) i.next();
					t.getAddress().setAddress1(GeneralUtils.toStringOr(text, ""));
				}
			}
		} else if (localName.equals(CITY_TAG)) {
			if (inTheaters) {
				Iterator i = theaters.iterator();
				while(i.hasNext()) {
					Theater t = (Theater) i.next();
					t.getAddress().setCity(GeneralUtils.toStringOr(text, ""));
				}
			}
		} else if (localName.equals(STATE_TAG)) {
			if (inTheaters) {
				Iterator i = theaters.iterator();
				while(i.hasNext()) {
					Theater t = (Theater) i.next();
					t.getAddress().setState(GeneralUtils.toStringOr(text, ""));
				}
			}
		} else if (localName.equals(POSTAL_CODE_TAG)) {
			if (inTheaters) {
				Iterator i = theaters.iterator();
				while(i.hasNext()) {
					Theater t = (Theater) i.next();
					t.getAddress().setPostalCode(GeneralUtils.toStringOr(text, "90064"));
				}
			}
		} else if (localName.equalsIgnoreCase(TOTAL_AMOUNT_TAG)) {
			if (currentTransaction != null) {
				// Totals that are missing or cannot be parsed become 0.
				currentTransaction.setTotal(GeneralUtils.toFloat(text, 0.0f));
			}
		} else if (localName.equalsIgnoreCase(REDEMPTION_CODE_TAG)) {
			if (currentTransaction != null) {
				currentTransaction.setRedemptionCode(text);
			}
		} else if (localName.equalsIgnoreCase(SERVICE_FEE_TAG)) {
			if (currentTransaction != null) {
				currentTransaction.setTicketsTotal(GeneralUtils.toFloat(text, 0.0f));
			}
		} else if (localName.equalsIgnoreCase(EMAIL_TAG)) {
			if (currentTransaction != null) {
				currentTransaction.setConfirmationEmail(text);
			}
		} else if (localName.equalsIgnoreCase(PRICE_CODE_TAG)) {
			if (currentTicketType != null) {
				currentTicketType.setCode(text);
			}
		} else if (localName.equalsIgnoreCase(PRICE_DESC_TAG)) {
			if (currentTicketType != null) {
				currentTicketType.setName(text);
			}
		} else if (localName.equalsIgnoreCase(PRICE_TAG)) {
			if (currentTicketType != null) {
				currentTicketType.setPrice(Double.valueOf(GeneralUtils.toFloat(text, 0.0f)));
			}
		} else if (localName.equalsIgnoreCase(TICKET_TAG)) {
			if (currentTicketType != null) {
				ticketTypes.add(currentTicketType);
			}
		} else if (localName.equalsIgnoreCase(TICKET_TYPES_TAG)) {
			if (currentTransaction != null) {
				currentTransaction.setTotalTicketQuantity(ticketQuantity);
			}
		} else if (localName.equalsIgnoreCase(DATA_TAG)) {
			// Publishes the whole list, with orders in document order.
			results.put(DATA_TAG, transactions);
		} else if (localName.equalsIgnoreCase(ERROR_TAG)) {
			if (currentError != null) {
				currentError.setReason(text);
				// Only the most recent error is kept in results.
				results.put(ERROR_TAG, currentError);
			}
		}
		text = "";
	}
	
	/**
	 * Collects every order's performance movie whose id matches the given id exactly. It expects
	 * each order seen so far to have a performance with a movie, since neither is checked for
	 * null.
	 */
	private List findMoviesById(String id) {
		List result = new ArrayList();
		Iterator i = transactions.iterator();
		while(i.hasNext()) {
			Order o = (Order) i.next();
			Movie2 movie = o.getPerformance().getMovie();
			if (movie.getMovieId().equals(id)) {
				result.add(movie);
			}
		}
		
		return result;
	}
	
	/**
	 * Collects every order's performance theater whose id matches the given id exactly; as with
	 * movies, each order is expected to already have a performance with a theater.
	 */
	private List findTheatersById(String id) {
		List result = new ArrayList();
		Iterator i = transactions.iterator();
		while(i.hasNext()) {
			Order o = (Order) i.next();
			Theater t = o.getPerformance().getTheater();
			if (t.getId().equals(id)) {
				result.add(t);
			}
		}
		
		return result;
	}
}
