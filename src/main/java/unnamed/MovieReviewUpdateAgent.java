/*
 * Submits a fan review update built from the customer, movie and review held in customerData, and
 * reports a DetailResponse. isAvailable requires all three to be present; getParams turns them
 * into URL parameters and adds surrogate account fields when the Facebook account stands in for
 * the site account; getUrl supplies the encoded endpoint. Any non-null response yields an empty
 * DetailResponse, while a null response or an error yields a general network error.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;

/**
 * Updates Movie Reviews
 */
public class MovieReviewUpdateAgent extends BaseRequest {

    /**
     * Constructor
     */
    @Inject
    public MovieReviewUpdateAgent(NetworkHandler handler) {
        super(handler);
    }
    
    @Override
    public void onResult(Hashtable values) {
        // Make sure we have results
        if (values != null) {
            // The response content is not parsed; a new, empty DetailResponse is what signals
            // success.
            DetailResponse response = new DetailResponse();
            notifyListener(response);
        } 
        else {
            notifyListener(DetailResponse.generalNetworkError());
            Logger.logMessage("Null value in MovieDetail response.");
        }
    }

    @Override
    public void onError(String error) {
        notifyListener(DetailResponse.generalNetworkError());
    }

    @Override
    public boolean isAvailable() {
        // getParams dereferences customer, movie and review without null checks, so all three must
        // be present when it runs.
        boolean isDataValid = true;
        Customer customer = customerData.getSettings();
        Movie2 movie = customerData.getFilter();
        Review review = customerData.getPreference();
        
        if (customer == null || movie == null || review == null) {
           isDataValid = false;
        }
        
        return isDataValid;
    }

    @Override
    public UrlParameters getParams() {
        Customer customer = customerData.getSettings();
        Movie2 movie = customerData.getFilter();
        Review review = customerData.getPreference();
        
        // Create url params
        UrlParameters params = new UrlParameters();
    
        // Start setting up results
        params.addParam("pid", GeneralUtils.defaultIfEmpty(AppConfig.PartnerId, ""));
        params.addParam("op", GeneralUtils.defaultIfEmpty("fanreviewupdate", ""));
    
        // Check for surrogate user data. The site's own log in overrides Facebook.
        Booking siteServiceModel = null;
        Booking facebookServiceModel = null;
        // Both accounts are looked up before the decision, and either may be null.
        facebookServiceModel = customer.getAccount(SharingService.Facebook);
        siteServiceModel = customer.getAccount(SharingService.Brabelio);
        // Surrogate fields are sent when the other service's model exists and the site has no
        // service model, or when the site's model is inactive while the other service's model is active.
        if (facebookServiceModel != null && (siteServiceModel == null || (!siteServiceModel.isActive() && facebookServiceModel.isActive()))) {
            // Example: a Facebook account that is active plus a site account that is inactive
            // sends the surrogate fields; if both are active, nothing is sent and the site account
            // wins.
            params.addParam("surrogateid", facebookServiceModel.getCode()); 
            params.addParam("surrogateAppType", "FacebookConnect"); 
            // The surrogate email is the Facebook account code followed by a fixed domain suffix.
            params.addParam("surrogateemail", facebookServiceModel.getCode() + "@surrogate-user.example"); 
        }
    
        // Add customer info.
        params.addParam("email", GeneralUtils.defaultIfEmpty(customer.getEmail(), ""));
        // A missing email, password or guid is sent as an empty string rather than left out.
        params.addParam("password", GeneralUtils.defaultIfEmpty(customer.getPassword(), ""));
        params.addParam("customerguid", GeneralUtils.defaultIfEmpty(customer.getGuid(), ""));
        
        // Add movie data
        params.addParam("movieid", GeneralUtils.defaultIfEmpty(movie.getMovieId(), ""));
        params.addParam("title", GeneralUtils.defaultIfEmpty(review.getHeadline(), ""));
        params.addParam("body", GeneralUtils.defaultIfEmpty(review.getBody(), ""));
        // A review with buzz but no rating sends an empty rating plus the buzz text. Otherwise the
        // rating is converted to a number, truncated by the int cast, and sent with empty buzz;
        // for example, a numeric value of 3.5 is sent as "3".
        if (review.hasBuzzWithoutRating()) {
            params.addParam("rating", "");
            params.addParam("buzz", GeneralUtils.defaultIfEmpty(review.getFanbuzz(), ""));
        }
        else {
            params.addParam("rating", GeneralUtils.defaultIfEmpty(((int) Review.fanRatingToNumeric(review.getFanrating()) + ""), ""));
            params.addParam("buzz", GeneralUtils.defaultIfEmpty("", ""));
        }
        params.addParam("type", "full");
    
        // Add source.
        params.addParam("source", GeneralUtils.defaultIfEmpty(AppConfig.getFanReviewSource(), ""));    
        params.addParam("showreview", "true");
        params.addParam("relations", "true");
       
        return params;
    }

    @Override
    public String getUrl() {
        // The endpoint comes from AppConfig and is passed through encodeUrl before use.
        return encodeUrl(AppConfig.getFanReviewUpdateUrl());
    }
}
