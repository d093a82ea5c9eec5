package unnamed;

/**
 * Holds a response together with a success flag.
 */
public class ResultHolder {

    /**
     * Starts false until a caller sets it.
     */
    public boolean success = false;
    public BaseResponse result;

}
