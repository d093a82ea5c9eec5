/*
 * Builds the POST parameters for a customer purchase history lookup and returns a WebRequest aimed
 * at the transaction URL. It always asks for page 1 with the configured page size, passes a
 * PurchaseHistoryParser as the request context, and sets 75-second connect and socket timeouts.
 */
package unnamed;

import java.util.Locale;

public class PurchaseHistoryRequest extends UrlBuilder {

	@Override
	public WebRequest buildComplexSearchUrl(String email, String password, int xDpi, int yDpi, String phoneId, float size, String date, ResponseFactory factory) {
		int page = 1;
		UrlParameters params = new UrlParameters();
		
		params.addParam("email", email);
		params.addParam("password", password);
		params.addParam("pid", AppConfig.PartnerId);
		params.addParam("op", "customerpurchasehistorylookup");
        params.addParam("mtdelivery", "fnd");
        params.addParam("mtxdpi", String.format("%d", xDpi));
        params.addParam("mtydpi", String.format("%d", yDpi));
        params.addParam("mthid", phoneId);
        // Locale.US keeps a dot as the decimal separator on every device, and %f prints six
        // decimals, e.g. 4.3 becomes "4.300000".
        params.addParam("mtsize", String.format(Locale.US, "%f", size));
        params.addParam("page", String.format("%d", page));
        params.addParam("pagesize", String.format("%d", AppConfig.getProviderIntSettingAlt()));
        params.addParam("date", date);

        String url = encodeUrl(AppConfig.getTransactionOpUrl());
        return new WebRequest(url, params, 
        		new PurchaseHistoryParser(), 75000, 75000);
	}

}
