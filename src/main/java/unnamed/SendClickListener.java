package unnamed;

import android.view.View;
import android.view.ViewGroup;

class SendClickListener implements View.OnClickListener
{
    final FanAlertDialog dialog;
    final Movie2 filter;
    final Customer session;
    final RequestFactory resolver;
    final AppStorageManager query;
    final FanAlertListener listener;
    SendClickListener(FanAlertDialog dialog,Movie2 filter,Customer session,RequestFactory resolver,AppStorageManager query,FanAlertListener listener)
    {
        this.dialog = dialog;
        this.filter = filter;
        this.session = session;
        this.resolver = resolver;
        this.query = query;
        this.listener = listener;
    }
    
    @Override
    public void onClick(View v)
    {
        // The location field must hold a valid postal code and the email must be valid before
        // anything is sent.
        Boolean emailError = false;
        Boolean zipCodeError = false;

        // set the emailError if the email is invalid
        String emailInputValue = dialog.emailInput.getText().toString();

        // if it is blank we need to blank the zip
        String zipInputValue = dialog.locationInput.getText().toString();

        // if both are valid, then we can save, otherwise, we need to display an
        // error
        boolean isValidZip = Validator.isValidPostal(zipInputValue);
        boolean isValidEmail = Validator.isEmail(emailInputValue);

        // if either or both are not valid we have a problem
        if (!isValidZip || !isValidEmail)
        {
            // can not be submitted
            dialog.statusText.setText(DimenIds.fan_alert_invalid_input);

            // Setting the same layout params back makes each field request a new layout pass.
            ViewGroup.LayoutParams emailFieldLayoutReflection = dialog.emailInput.getLayoutParams();
            dialog.emailInput.setLayoutParams(emailFieldLayoutReflection);

            ViewGroup.LayoutParams locationFieldLayoutReflection = dialog.locationInput.getLayoutParams();
            dialog.locationInput.setLayoutParams(locationFieldLayoutReflection);

        }
        // otherwise our data is valid, proceed on with our request
        else
        {

            // we have a movie id, an email and a zip, we have all we
            // need to submit it
            if (!GeneralUtils.isEmpty(filter.getMovieId())
                    && !GeneralUtils.isEmpty(emailInputValue)
                    && !GeneralUtils.isEmpty(zipInputValue))
            {
                // update the session with the new email
                session.setEmail(emailInputValue);

                // build the location for fan alert submission
                BrabelioLocation location = new BrabelioLocation();
                // The entered postal code travels in the city field of the submitted location.
                location.setCity(zipInputValue);

                // submit the fan alert
                resolver.signUpForFanAlert(session, location, filter)
                        .executeWithObserver(new SendResponseHandler(this,
                                emailInputValue,
                                zipInputValue));
            }
        }
    }
}
