/*
 * Response carrying a token, a secret, a user id and a session key, filled by the constructor or
 * the setters, plus factories for responses that carry only an error.
 */
package unnamed;

public class TokenResponse extends BaseResponse {

	private String token;
	private String secret;
	private String userId;
	private String sessionKey;

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	/**
	 * userId is not taken here and stays null until setUserId is called.
	 */
	public TokenResponse(String token, String secret, String sessionKey) {
		this.token = token;
		this.secret = secret;
		this.sessionKey = sessionKey;

	}

	/**
	 * All four fields start null.
	 */
	public TokenResponse() {

	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public static TokenResponse generalNetworkError() {
		TokenResponse response = new TokenResponse();
		BaseException exception = new BaseException("GENERAL_NETWORK_ERROR", "",
				null);
		response.setError(exception);
		return response;
	}

	/**
	 * disconnected becomes the error code and warning becomes its message. The success flag stays
	 * true.
	 */
	public static TokenResponse error(String disconnected, String warning) {
		TokenResponse response = new TokenResponse();
		BaseException exception = new BaseException(disconnected, warning, null);
		response.setError(exception);
		return response;
	}
}
