package unnamed;

class SendResponseHandler implements ResultCallback3
{
    final SendClickListener parent;
     final String email;
     final String location;
    SendResponseHandler(SendClickListener parent, String email, String location)
    {
        this.parent = parent;
        this.email = email;
        this.location = location;
    }
    @Override public void onResult(BaseResponse result)
    {
        // Any result that is not a TokenResponse throws ClassCastException here.
        this.handleResponse((TokenResponse)result);
        
    }
    public void handleResponse(TokenResponse response)
    {        
        // this handles our response, it will return a reference
        // to success or error
        if (response != null)
        {
            // On an error only the status text changes. The submit listener is not called.
            if (response.hasError()){
                parent.dialog.statusText.setText(DimenIds.fan_alert_error);                
            }
            else {
                
                final String userId = response.getUserId();
                // Success means the user id, after trimming, equals "true". Any other value is
                // reported to the listener as false.
                final boolean hasYielded = userId != null && GeneralUtils.equalsTrimmed(userId, "true");

                // check for an error before we get the user id data, as
                // otherwise it will be null
                if (!response.hasError() && response.getUserId() != null
                        && response.getUserId().equals("true"))
                {
                    // The movie, email and location are saved only when the user id is exactly
                    // "true". That email and postal code become the new defaults for the next
                    // dialog.
                    parent.query.saveFanAlert(parent.filter.getMovieId(),
                            email,
                            location,
                            true);

                    // this is what we have now set as the current account for
                    // the email, we may have a difference email then before,
                    // but we set reference that here
                    parent.query.setFanAlertEmail(email);

                    // this is where we were last placed
                    parent.query.setFanAlertZipCode(location);

                }

                // notify the submit listener of the result
                parent.listener.onSent(hasYielded);
            }
        }
    }
    
}
