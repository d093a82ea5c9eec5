/*
 * Runs the registration call on a background thread and logs the outcome afterwards.
 * doInBackground casts its parameters and returns the message built by registerWithGcm, and
 * onPostExecute logs that message. On success the id is stored on the GcmRegistration and passed
 * on through notifyRegistered. An IOException only produces an error message.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.IOException;

@SuppressWarnings({"UnusedDeclaration"})
class GcmRegistrationTask extends AsyncTask {

    final GcmRegistration registration;

    GcmRegistrationTask(GcmRegistration registration) {
        this.registration = registration;
    }

    @Override
    protected Object doInBackground(Object[] s) {
        String[] sender = (String[]) s;
        return registerWithGcm(sender);
    }

    @Override
    protected void onPostExecute(Object s) {
        String result = (String) s;
        logResult(result);
    }

    protected String registerWithGcm(String... params) {
        String logMsg = "";
        try {
            // Relies on register having set gcm before the task was executed.
            registration.registrationId = registration.gcm.a(registration.senderId);
            logMsg = "Device registered, registration ID=" + registration.registrationId;

            Log2.log("GcmRegistration", "GCM ID: " + registration.registrationId);
            registration.notifyRegistered(registration.registrationId);
        } catch (IOException ex) {
            logMsg = "Error :" + ex.getMessage();
            Log2.log("GcmRegistration", "could not get GCM id: " + ex.getMessage());
        }

        return logMsg;
    }

    protected void logResult(String s) {
        Log2.log("GcmRegistration", s);
    }
}
