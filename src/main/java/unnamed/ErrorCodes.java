/*
 * Holds string error-code constants and turns a BaseException's numeric code into a user-facing
 * message or title taken from AppConfig. Both mappers parse the code as an integer. A code that
 * does not parse is logged, and the mapper then falls back to a default.
 */
package unnamed;

public class ErrorCodes {
	public static final String generalNetworkError = "GENERAL_NETWORK_ERROR";
	public static final String noShowtimesGeneralError = "NO_SHOWTIMES_GENERAL_ERROR";
	public static final String emptyShowtimesGeneral = "ERROR_EMPTY_SHOWTIMES_GENERAL";
	public static final String hasShowtimesFutureRelease = "ERROR_HAS_SHOWTIMES_FUTURE_RELEASE";
	public static final String hasShowtimesPastRelease = "ERROR_HAS_SHOWTIMES_PAST_RELEASE";
	public static final String noShowtimesFutureRelease = "ERROR_NO_SHOWTIMES_FUTURE_RELEASE";
	public static final String noShowtimesPastRelease = "ERROR_NO_SHOWTIMES_PAST_RELEASE";
	public static final String emptyLocation = "ERROR_EMPTY_LOCATION";
	public static final String noTicketTypesAvailable = "ERROR_NO_TICKETTYPES_AVAILABLE";
	public static final String facebookError = "ERROR_FACEBOOK";
	public static final String generalError = "ERROR_GENERAL";
	public static final String locationDisabled = "ERROR_LOCATION_DISABLED";
	public static final String noCustomerAccount = "ERROR_NO_CUSTOMER_ACCOUNT";
	public static final String accountAlreadyExists = "AccountAlreadyExists";

	public static String toErrorMessage(BaseException err) {
		String msg;
		String codeValue = err.getCode();
		// The default of 0 means a non-numeric code falls through to the exception's own reason
		// text.
		int code = 0;

		try {
			// A null code also makes parseInt throw NumberFormatException, so it is handled the
			// same way as non-numeric text.
			code = Integer.parseInt(codeValue);
		}
		catch (NumberFormatException nfe) {
			Log2.error("Marquee: ErrorCodeMapping", "Cannot Parse error code to string", nfe);
		}

		// Example: code "7" gives the purchase error followed by " (7)", while codes 4 and 5 share
		// the card-authorisation text.
		switch (code) {
		case 0: msg = err.getReason(); break;
		case 1: msg = AppConfig.getCreditCardNoSeatsError(); break;
		case 5:
		case 4:	msg = AppConfig.getCreditCardAuthError(); break;
		case 6:	msg = AppConfig.getPurchaseError(); break;
		default:msg = AppConfig.getPurchaseError() + " (" + code + ")";
		}

		return msg;
	}

	public static String toErrorTitle(BaseException err) {
		String msg;
		String codeValue = err.getCode();
		// The default of -1 sends a non-numeric code to the default communication error, unlike
		// toErrorMessage, where it selects the reason.
		int code = -1;

		try {
			code = Integer.parseInt (codeValue);
		}
		catch(NumberFormatException nfe) {
			Log2.error("Marquee: ErrorCodeMapping", "Cannot Parse error code to string", nfe);
		}

		// Every code from 0 to 6 maps to the no-tickets text; any other number, including a
		// negative one, gets the default communication error.
		switch (code)
		{
		case 0:
		case 1:
		case 2: msg = AppConfig.getNoTicketsAvailableError();	break;
		case 5:	msg = AppConfig.getNoTicketsAvailableError();	break;
		case 6:	msg = AppConfig.getNoTicketsAvailableError();	break;
		case 3: msg = AppConfig.getNoTicketsAvailableError();	break;
		case 4:	msg = AppConfig.getNoTicketsAvailableError();	break;
		default:msg = AppConfig.getDefaultCommError();		break;
		}

		return msg;
	}

}
