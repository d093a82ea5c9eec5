package unnamed;

/**
 * Handles callbacks from the validation EditText.
 *
 */
public interface ValidationListener {
    /**
     * Notifies the class if the validation of the EditText has succeeded or failed
     *
     * @param isValid indicates if the validation has been successful
     */
    void onValidationResult(boolean isValid);
}
