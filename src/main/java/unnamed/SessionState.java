/*
 * Process-wide session holder. Every field and accessor is static, so whatever one screen stores
 * is what every other screen reads until it is overwritten. Nothing is synchronized or persisted:
 * object fields start null, loggedIn starts false, and a new process starts empty.
 */
package unnamed;

import java.util.List;

public class SessionState {
	private static boolean loggedIn;
	private static VideoContent ticketProvider;
	private static Movie2 paymentProvider;
	private static Theater cinemaCatalog;
	private static List storedList;
	private static String sessionToken;
	private static BrabelioLocation orderSource;

	/**
	 * The purchase in progress. getCurrentOrder returns null until setCurrentOrder runs, and
	 * setting it simply replaces the previous order.
	 */
	private static PurchaseOrder currentOrder;

	public static void setSessionToken(String token) {
		sessionToken = token;
	}

	public static String getSessionToken() {
		return sessionToken;
	}

	public static void setTicketProvider(VideoContent ticketProvider) {
		SessionState.ticketProvider = ticketProvider;
	}

	public static VideoContent getTicketProvider() {
		return SessionState.ticketProvider;
	}

	public static void setPaymentProvider(Movie2 provider) {
		paymentProvider = provider;
	}

	public static Movie2 getPaymentProvider() {
		return paymentProvider;
	}

	public static Theater getCinemaCatalog() {
		return cinemaCatalog;
	}

	public static void setCinemaCatalog(Theater catalog) {
		cinemaCatalog = catalog;
	}

	public static void setStoredList(List items) {
		storedList = items;
	}

	public static List getStoredList() {
		return storedList;
	}

	public static void setLoggedIn(boolean loggedIn) {
		SessionState.loggedIn = loggedIn;
	}

	public static boolean isLoggedIn() {
		return SessionState.loggedIn;
	}

	public static void setOrderSource(BrabelioLocation location) {
		orderSource = location;
	}

	public static BrabelioLocation getOrderSource() {
		return orderSource;
	}


	public static PurchaseOrder getCurrentOrder() {
		return currentOrder;
	}


	public static void setCurrentOrder(PurchaseOrder currentOrder) {
		SessionState.currentOrder = currentOrder;
	}
}
