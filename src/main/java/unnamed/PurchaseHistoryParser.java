/*
 * Parses a purchase-history response into a list of Order objects stored under "data", plus an
 * optional BaseException under "error". Each transaction start creates an Order and adds it at
 * once. Nested performance, barcode, ticket-type, credit-card and fee tags fill the current Order.
 * The movie and theater attached to a performance come from the last movie and theater elements
 * seen outside the movies and theaters sections. Those later sections carry details that are
 * matched by id against every transaction's performance through moviesWithId and theatersWithId.
 * Credit-card fields are buffered and turned into a CreditCard when creditcard closes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;

public class PurchaseHistoryParser extends XmlResponseParser
{

	private static final String TAG_TRANSACTION = "transaction";
	private static final String TAG_MOVIES = "movies";
	private static final String TAG_THEATERS = "theaters";
	private static final String TAG_NAME = "name";
	private static final String TAG_TITLE = "title";
	private static final String TAG_ADDRESS1 = "address1";
	private static final String TAG_CITY = "city";
	private static final String TAG_STATE = "state";
	private static final String TAG_POSTAL_CODE = "postalcode";
	private static final String TAG_PURCHASE_DATE = "purchasedate";
	private static final String TAG_CONFIRMATION_NUMBER = "confirmationnumber";
	private static final String TAG_REDEMPTION_CODE = "redemptioncode";
	private static final String TAG_SERVICE_FEE = "servicefee";
	private static final String TAG_EMAIL = "email";
	private static final String TAG_BARCODE = "barcode";
	private static final String TAG_BARCODES = "barcodes";
	private static final String TAG_TOTAL_AMOUNT = "totalamount";
	private static final String TAG_CREDIT_CARD = "creditcard";
	private static final String TAG_TYPE = "type";
	private static final String TAG_EXP_DATE = "expdate";
	private static final String TAG_NUMBER = "number";
	private static final String TAG_BILLING_ZIP = "billingzip";
	private static final String TAG_AMOUNT = "amount";
	private static final String TAG_PERFORMANCE = "performance";
	private static final String TAG_MOVIE = "movie";
	private static final String TAG_THEATER = "theater";
	private static final String TAG_RUNTIME = "runtime";
	private static final String TAG_RATING = "rating";
	private static final String TAG_FAN_RATING = "fanrating";
	private static final String TAG_TICKET_TYPES = "tickettypes";
	private static final String TAG_TICKET_TYPE = "tickettype";
	private static final String TAG_FEE_AMT = "feeamt";
	private static final String TAG_SURCHARGE_AMT = "surchargeamt";
	private static final String TAG_TICKETS = "tickets";
	private static final String TAG_TICKET = "ticket";
	private static final String TAG_PRICE_CODE = "pricecode";
	private static final String TAG_PRICE_DESC = "pricedesc";
	private static final String TAG_PRICE = "price";
	private static final String TAG_ERROR = "error";
	private static final String TAG_TRANSACTION_SERIAL_NUMBER = "transactionserialnumber";
	private static final String TAG_AUDITORIUM = "auditorium";
	private static final String TAG_RESERVED_SEATS = "reservedseats";
	public static final String DATA_KEY = "data";

	private static final String LOG_TAG = "PurchaseHistoryParser";

	/**
	 * Every Order is added at its start tag, so the published list includes transactions whose
	 * later fields never arrived.
	 */
	private List transactions = new ArrayList();
	private Order transaction = null;
	private CreditCard creditCard = null;
	private BaseException error = null;
	private float serviceFee = 0f;
	private float surcharge = 0f;
	private Boolean inCreditCard = false, inMovies = false, inTheaters = false, inFanRating = false;
	/**
	 * Position of the current barcode within barcodes, reset when barcodes closes. Only position 0
	 * is remembered as a fallback.
	 */
	private int barcodeIndex = 0;
	/**
	 * Sum of ticket-type quantity attributes, reset at each transaction start and stored on the
	 * order when tickettypes closes.
	 */
	private int ticketCount;

	/**
	 * The barcode whose code equals this serial becomes the mobile barcode, so
	 * transactionserialnumber must close before the barcodes are read.
	 */
	private String serialNumber;
	private KeyValue2 barcode;

	private List ticketTypes = new ArrayList();
	private List theaters;
	private List movies;
	private Movie2 movie;
	private Theater theater;
	private ConcessionItem ticketType;

	private String cardNumber;
	private String cardType;
	private String cardExpiry;
	private String billingZip;


	@Override
	public void startElement (String uri, String localName,
			String qName, Attributes attributes) {

		// Uses the local name when present, otherwise the qualified name, and the rest of the
		// method matches on that.
		qName = !GeneralUtils.isBlank(localName) ? localName : qName;

		// Each tickettypes element starts a new list, so orders do not share ticket lists.
		if (qName.equals("tickettypes")) {
			ticketTypes = new ArrayList();
		}
		if(qName.equalsIgnoreCase(TAG_TICKET_TYPE)) {

			if (transaction != null) {
				Log2.debug(LOG_TAG, "In TicketType creating a ticket");

				// 0 is the fallback passed for quantity. For example, two ticket types with
				// quantities 2 and 1 give ticketCount 3.
				int quantity = GeneralUtils.toInt(attributes.getValue("quantity"), 0);
				ticketCount += quantity;
				ticketType = new ConcessionItem();
				// The type attribute becomes the name and the name attribute the code. Nested
				// pricecode, pricedesc and price tags later overwrite them.
				ticketType.setName(attributes.getValue("type"));
				ticketType.setCode(attributes.getValue("name"));
				ticketType.setPrice(Double.valueOf(GeneralUtils.toDouble(attributes.getValue("price"), 0.0)));
				ticketType.setQuantity(quantity);
			}
		} else if (qName.equals(TAG_TICKET)) {
			// nothing to do for a ticket
		} else if (qName.equalsIgnoreCase(TAG_CREDIT_CARD)) {
			inCreditCard = true;
		} else if (qName.equalsIgnoreCase(TAG_ERROR)) {
			String reason = attributes.getValue("id");
			Log2.debug(LOG_TAG, reason);
			// Only the id attribute is captured here; the reason text is added when error closes.
			error = new BaseException(!GeneralUtils.isBlank(reason) ? reason : "", "", null);
		} else if (qName.equalsIgnoreCase(TAG_TRANSACTION)) {
			String transId = attributes.getValue("id");
			transaction = new Order();
			transaction.setTransactionId(transId);
			transactions.add(transaction);
			ticketCount = 0;
		} else if (qName.equalsIgnoreCase(TAG_PERFORMANCE)) {
			if (transaction != null) {
				Performance performance = new Performance();
				Log2.debug(LOG_TAG, attributes.getValue("showdate") + "   " + attributes.getValue("showtime"));
				performance.setDate(DateUtil.parse(attributes.getValue("showdate"), "M/d/yyyy"));
				// The time pattern reads values like "7:30 PM"; the date and time are parsed
				// separately before moveToNextDayIfLate runs.
				performance.setTime(DateUtil.parse(attributes.getValue("showtime"), "h:mm a"));
				performance.moveToNextDayIfLate();

				// Uses whatever theater and movie were last created outside their sections when
				// performance opens.
				performance.setTheater(theater);
				performance.setMovie(movie);
				transaction.setPerformance(performance);
			}
		} else if (qName.equalsIgnoreCase(TAG_MOVIES)) {
			inMovies = true;
		} else if (qName.equalsIgnoreCase(TAG_FAN_RATING)) {
			inFanRating = true;
		} else if (qName.equalsIgnoreCase(TAG_MOVIE)) {
			String movieID = attributes.getValue("id");

			// Inside movies, a movie tag updates every existing performance movie with that id
			// instead of creating one; the matches stay in movies for the title, runtime and
			// rating tags.
			if (inMovies) {
				movies = moviesWithId(movieID);
				for (Iterator it = movies.iterator(); it.hasNext(); ) {
					Movie2 m = (Movie2) it.next();
					m.setTmsId(attributes.getValue("tmsid"));
					Photo p = new Photo();
					p.setImageUrl(attributes.getValue("posterhref"));
					m.setTheater(p);
				}
			} else {
				// Outside movies, a new stub is held for the next performance.
				movie = new Movie2();
				movie.setMovieId(movieID);
			}
		} else if (qName.equalsIgnoreCase(TAG_THEATERS)) {
			inTheaters = true;
			Log2.debug(LOG_TAG, "In Theaters...");
			String totalCount = attributes.getValue("totalcount");
			Log2.debug(LOG_TAG, "Total count of theaters: " + totalCount);
		} else if (qName.equalsIgnoreCase(TAG_THEATER)) {
			String id = attributes.getValue("id");
			// Inside theaters, details go to every existing performance theater with the same id;
			// elsewhere a new stub is held for the next performance.
			if (inTheaters) {
				theaters = theatersWithId(id);
				for (Iterator it = theaters.iterator(); it.hasNext(); ) {
					Theater t = (Theater) it.next();
					t.setTmsId(attributes.getValue("tmsid"));
					t.setRegion(attributes.getValue("purchaseid"));
					t.setFeatured(GeneralUtils.toBoolean(attributes.getValue("iswired"), false));
					t.setChainId(attributes.getValue("chainid"));
				}
			} else {
				theater = new Theater();
				theater.setId(id);
			}

		} else if (qName.equalsIgnoreCase(TAG_BARCODE)) {

			if (transaction != null) {

				String code = attributes.getValue("code");
				String url = attributes.getValue("url");

				if (!GeneralUtils.isEmpty(url) && !GeneralUtils.isEmpty(code)) {
					// A barcode needs both code and url. One whose code matches the serial number
					// becomes the mobile barcode at once.
					if (code.equals(serialNumber)) {
						transaction.setMobileBarcode(new KeyValue2(code, url));
					}

					// The first barcode is kept as a fallback. If it lacks a url, nothing is kept,
					// because later barcodes have index 1 or more.
					if (barcodeIndex == 0) {
						barcode = new KeyValue2(code, url);
					}

				}
			}
			barcodeIndex++;
		}
	}


	@Override
	public void endElement (String uri, String localName, String qName)
	{

		qName = !GeneralUtils.isBlank(localName) ? localName : qName;

		if (qName.equalsIgnoreCase(TAG_FEE_AMT)) {

			serviceFee = GeneralUtils.toFloat(text, 0);

		} else if (qName.equals(TAG_TRANSACTION_SERIAL_NUMBER)) {

			serialNumber = text;

		} else if (qName.equalsIgnoreCase(TAG_MOVIES)) {

			inMovies = false;

		} else if (qName.equalsIgnoreCase(TAG_FAN_RATING)) {

			inFanRating = false;

		} else if (qName.equalsIgnoreCase(TAG_THEATERS)) {

			inTheaters = false;

		} else if (inTheaters && qName.equalsIgnoreCase(TAG_NAME)) {
			Log2.debug(LOG_TAG, "Setting theater name to: " + text);
			for (Iterator it = theaters.iterator(); it.hasNext(); ) {
				Theater t = (Theater) it.next();
				t.setName(text);
			}
		} else if (inMovies && qName.equalsIgnoreCase(TAG_TITLE)) {

			for (Iterator it = movies.iterator(); it.hasNext(); ) {
				Movie2 m = (Movie2) it.next();
				m.setTitle(text);
			}

		} else if (inMovies && qName.equalsIgnoreCase(TAG_RUNTIME)) {
			for (Iterator it = movies.iterator(); it.hasNext(); ) {
				Movie2 m = (Movie2) it.next();
				m.setRuntime(GeneralUtils.toInt(text, 0));
			}
		} else if (qName.equalsIgnoreCase(TAG_RATING)) {
			// A rating inside fanrating is ignored. The MPAA rating is applied only inside movies.
			if (!inFanRating) {
				// this rating is the mpaa one
				if (inMovies) {
					for (Iterator it = movies.iterator(); it.hasNext(); ) {
						Movie2 m = (Movie2) it.next();
						m.setMpaaRating(text);
					}
				}
			}


		} else if(qName.equalsIgnoreCase(TAG_SURCHARGE_AMT)) {

			surcharge = GeneralUtils.toFloat(text, 0);

		} else if(qName.equalsIgnoreCase(TAG_PURCHASE_DATE)){

			if (transaction != null) {
				transaction.setPurchaseDate(DateUtil.parse(text, "M/d/yyyy HH:mm:ss"));
			}
		} else if(qName.equalsIgnoreCase(TAG_CONFIRMATION_NUMBER)){
			if (transaction != null) {
				transaction.setConfirmationNumber(text);
			}
		} else if(inCreditCard && qName.equalsIgnoreCase(TAG_TYPE)) {
			// Card values are buffered until creditcard closes.
			cardType = text;
		} else if(inCreditCard && qName.equalsIgnoreCase(TAG_EXP_DATE)) {
			cardExpiry = text;
		} else if(inCreditCard && qName.equalsIgnoreCase(TAG_BILLING_ZIP)) {
			billingZip = text;
		} else if(inCreditCard && qName.equalsIgnoreCase(TAG_NUMBER)) {
			cardNumber = text;
		} else if (qName.equalsIgnoreCase(TAG_BARCODES)) {

			// The first-barcode fallback is used only when no barcode matched the serial number.
			if (transaction != null && transaction.getMobileBarcode() == null && barcode != null) {
				transaction.setMobileBarcode(barcode);
			}
			barcodeIndex = 0;

		} else if (qName.equalsIgnoreCase(TAG_CREDIT_CARD)){
			if (inCreditCard) {
				if (transaction != null) {
					// The card is attached only when a transaction exists; the flag clears either
					// way.
					creditCard = new CreditCard(cardNumber, cardExpiry);
					creditCard.setNumber(cardNumber);
					creditCard.setType(cardType);
					creditCard.setBillingPostalCode(billingZip);
					transaction.setCreditCard(creditCard);
				}
			}
			inCreditCard = false;
		} else if (inTheaters && qName.equals(TAG_ADDRESS1)) {
			for (Iterator it = theaters.iterator(); it.hasNext(); ) {
				Theater t = (Theater) it.next();
				t.getAddress().setAddress1(GeneralUtils.toStringOr(text, ""));
			}
		} else if (inTheaters && qName.equals(TAG_CITY)) {
			for (Iterator it = theaters.iterator(); it.hasNext(); ) {
				Theater t = (Theater) it.next();
				t.getAddress().setCity(GeneralUtils.toStringOr(text, ""));
			}
		} else if (inTheaters && qName.equals(TAG_STATE)) {
			for (Iterator it = theaters.iterator(); it.hasNext(); ) {
				Theater t = (Theater) it.next();
				t.getAddress().setState(GeneralUtils.toStringOr(text, ""));
			}
		} else if (inTheaters && qName.equals(TAG_POSTAL_CODE)) {
			for (Iterator it = theaters.iterator(); it.hasNext(); ) {
				Theater t = (Theater) it.next();
				// This postal-code field passes a fixed fallback where the other address fields
				// pass "".
				t.getAddress().setPostalCode(GeneralUtils.toStringOr(text, "90064"));
			}
		} else if(qName.equalsIgnoreCase(TAG_TOTAL_AMOUNT)) {

			if(transaction != null){
				transaction.setTotal(GeneralUtils.toFloat(text, 0));
			}
		} else if(qName.equalsIgnoreCase(TAG_REDEMPTION_CODE)) {
			if(transaction != null){
				transaction.setRedemptionCode(text);
			}

		} else if(qName.equalsIgnoreCase(TAG_SERVICE_FEE)) {
			if (transaction != null) {
				// The servicefee value is stored as the order's tickets total.
				transaction.setTicketsTotal(GeneralUtils.toFloat(text, 0));
			}
		} else if(qName.equalsIgnoreCase(TAG_EMAIL)) {
			if (transaction != null) {
				transaction.setConfirmationEmail(text);
			}
		} else if(qName.equalsIgnoreCase(TAG_PRICE_CODE)) {

			if (ticketType != null) {

				ticketType.setCode(text);
			}
		} else if(qName.equalsIgnoreCase(TAG_PRICE_DESC)) {

			if (ticketType != null) {

				ticketType.setName(text);
			}
		} else if(qName.equalsIgnoreCase(TAG_PRICE)) {

			if (ticketType != null) {

				ticketType.setPrice(Double.valueOf(GeneralUtils.toFloat(text, 0.0F)));
			}
		} else if (qName.equals(TAG_TICKET_TYPE)) {

			// Ticket types are appended as they close, so the list follows document order.
			ticketTypes.add(ticketType);

		} else if(qName.equalsIgnoreCase(TAG_TICKET_TYPES) ) {

			if (transaction != null) {

				transaction.setTotalTicketQuantity(ticketCount);
			}
		} else if(qName.equalsIgnoreCase(TAG_AUDITORIUM)) {

			if(transaction != null){
				transaction.setClaimNote(text);
			}

		} else if(qName.equalsIgnoreCase(TAG_RESERVED_SEATS)) {

			if(transaction != null){
				transaction.setPickupNote(text);
			}

		} else if(qName.equals(TAG_TRANSACTION)) {
			Log2.debug(LOG_TAG, "End tag of Transaction, adding tickets to order, size: " + ticketTypes.size());
			// The order receives the ticket list built since the last tickettypes start.
			transaction.setTickets(ticketTypes);
		} else if(qName.equalsIgnoreCase(DATA_KEY)) {
			// Closing data publishes every transaction parsed so far.
			results.put(DATA_KEY, transactions);
		} else if(qName.equalsIgnoreCase(TAG_ERROR) && error != null) {
			// The error is published only if an error start tag created it, with the closing text
			// as its reason.
			error.setReason(text);
			results.put(TAG_ERROR, error);
		}

		text = "";
	}

	/**
	 * return a List with all of the Movies from the transactions list with the given id 
	 */
	private List moviesWithId(String id) {
		List movies = new ArrayList();
		for (Iterator it = transactions.iterator(); it.hasNext(); ) {
			Order o = (Order) it.next();
			// Every order needs a performance with a movie and an id here. Two orders for the same
			// movie id both return, so one movies entry updates both.
			Movie2 m = o.getPerformance().getMovie();
			if (m.getMovieId().equals(id)) {
				movies.add(m);
			}
		}
		return movies;
	}

	/**
	 * return a List with all of the Theaters from the transactions list with the given id 
	 */
	private List theatersWithId(String id) {
		List theaters = new ArrayList();
		for (Iterator it = transactions.iterator(); it.hasNext(); ) {
			Order o = (Order) it.next();
			// The same rule holds for theaters: each order's performance needs a theater with an
			// id.
			Theater t = o.getPerformance().getTheater();
			if (t.getId().equals(id)) {
				theaters.add(t);
			}
		}
		return theaters;
	}
}
