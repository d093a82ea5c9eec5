/*
 * Default ActionListener behavior: service and local errors print their stack traces, and
 * cancellation does nothing.
 */
package unnamed;

public abstract class ErrorPrintingListener implements  ActionListener {

    @Override
    public void onFacebookError(ServiceException e) {
        e.printStackTrace();
    }

    @Override
    public void onLocalError(LocalError tError) {
        tError.printStackTrace();
    }

    @Override
    public void onCancel() {

    }
}
