package unnamed;

/**
 * Interface for listener that processes results from a request.
 */
public interface ResultListener2 {
	
	/**
	 * Converts {@link BaseResponse} values to the
	 * listener specific results.
	 * @param result - results from request
	 */
	public void notifyListener(BaseResponse result);
}
