/*
 * Removes the current filter movie from the customer's saved list. It reuses the update request's
 * reply handling and availability check and replaces only the form fields and the endpoint.
 */
package unnamed;

import javax.inject.Inject;

public class MyMoviesRemoveAgent extends MyMoviesUpdateAgent {

	@Inject
	public MyMoviesRemoveAgent(NetworkHandler networkHandler) {
		super(networkHandler);
	}


	@Override
	public UrlParameters getParams() {

		Customer customer = customerData.getSettings();
		Movie2 movie = customerData.getFilter();

		UrlParameters params = new UrlParameters();
		params.addParam("pid", GeneralUtils.defaultIfEmpty(AppConfig.PartnerId,""));
		// operation
		params.addParam("op", GeneralUtils.defaultIfEmpty("userlistremoveitem", ""));
		params.addParam("customerguid", GeneralUtils.defaultIfEmpty(customer.getGuid(),""));

		// The movie id is embedded in a small XML document sent as the removedetail field; an
		// empty movie id still produces the document, with id="".
		params.addParam("removedetail", String.format("<?xml version=\"1.0\"?><removedetail listtype=\"0\"><items><item id=\"%s\" type=\"0\" /></items></removedetail>", GeneralUtils.defaultIfEmpty(movie.getMovieId(),"")));

		return params;
	}


	@Override
	public String getUrl() {
		return encodeUrl(AppConfig.getRemoveFromMovieListUrl());
	}


}
