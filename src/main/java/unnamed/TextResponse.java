package unnamed;

/**
 * Holds some text; the BaseResponse holds the error.
 */
public class TextResponse extends BaseResponse {

	/**
	 * Null until set, which is normal for an error response.
	 */
	String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
