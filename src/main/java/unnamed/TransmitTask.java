package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Stack;
import java.util.concurrent.Callable;

import javax.net.ssl.SSLException;

/**
 * Runs one POST of the payload when submitted to an executor. A null payload gives a null result;
 * every other outcome comes back as the same payload with a response code set.
 */
@SuppressWarnings("rawtypes")
public final  class TransmitTask  implements Callable  {

	/**
	 * Chunk size used by readStream; the size arithmetic there depends on every chunk but the last
	 * being exactly this long.
	 */
	private static final int BUFFER_SIZE = 256;

	private String baseUrl;
	private String endpoint;
	private String service;
	private TransmitData payload;

	public TransmitTask(TransmitData payload, String baseUrl, String endpoint, String service) {
		super();
		this.baseUrl = baseUrl;
		this.endpoint = endpoint;
		this.service = service;
		this.payload = payload;
	}

	/**
	 * The actual transmission occurs in this method.
	 * 
	 * @param dataObject
	 *            the data to send
	 * @param urlString
	 *            the target URL
	 * @return the data object, or null if the data or the URL is missing
	 */
	private TransmitData  transmit( final TransmitData dataObject, final String urlString)   {

		InputStream responseStream = null;
		InputStream errorStream = null;
		OutputStream requestStream = null;

		// A null payload is returned as null, so callers see the same result for a missing payload
		// and a missing URL.
		if (dataObject == null) {
			return dataObject;
		}
		if (urlString == null) {
			return null;
		}

		HttpURLConnection con = null;
		int responseCode = 0;
		try {

			Analytics.getInstance().getLogger().logDebug("Start of data transmit");
			// Thread.interrupted() clears the flag. A cancelled task stops at the next checkpoint,
			// and the catch below records the response code.
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
			final String dataString = dataObject.getData();
			// Content-Length must count bytes, not characters, so the length is taken from this
			// array. It uses the platform default charset.
			final byte[] dataBytes = dataString.getBytes();
			Analytics.getInstance().getLogger().logDebug("URL:" + urlString);
			Analytics.getInstance().getLogger().logDebug("Data:" + dataObject.getData());
			con = (HttpURLConnection) (new URL(urlString).openConnection());
			// Reads wait up to 10 s and connecting up to 15 s. Hitting either raises
			// SocketTimeoutException, which is recorded as 500.
			con.setReadTimeout(10000 /* milliseconds */);
			con.setConnectTimeout(15000 /* milliseconds */);
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);

			con.setRequestMethod("POST");
			con.setRequestProperty("Accept", "*/*");
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			con.setRequestProperty("User-Agent", ParameterFactory.USER_AGENT);
			con.setRequestProperty("Content-Length", Integer.toString(dataBytes.length));

			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
			// Send the request
			final long startTime = System.currentTimeMillis();
			// The start time is taken before getOutputStream opens the connection, so the recorded
			// duration includes connecting as well as the exchange.
			dataObject.setStartTime(startTime);
			requestStream = con.getOutputStream();
			requestStream.write(dataBytes);
			requestStream.flush();

			responseCode = con.getResponseCode();

			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
			if (HttpURLConnection.HTTP_OK == responseCode) {
				responseStream = con.getInputStream();
				dataObject.setResponseCode(responseCode);

				// request completed and the time for request is stored in the object
				dataObject.setRequestDuration(System.currentTimeMillis() - startTime);
				Analytics.getInstance().getLogger().logDebug("Request took :" + dataObject.getRequestDuration() + "ms");
				final byte[] responseBytes = readStream(responseStream);
				// Response do nothing with the response data for now
				Analytics.getInstance().getLogger().logDebug("successful response :" + new String(responseBytes));
			} else {
				dataObject.setResponseCode(responseCode);

				// request completed and the time for request is stored in the object
				dataObject.setRequestDuration(System.currentTimeMillis() - startTime);
				Analytics.getInstance().getLogger().logError("Request errored out in :" + dataObject.getRequestDuration() + "ms . code:" + con.getResponseCode());
				// The error stream can be null when the server sent no body, so a fixed text is
				// logged instead.
				errorStream = con.getErrorStream();
				final byte[] responseBytes;
				if (errorStream != null) {
					responseBytes = readStream(errorStream);
				} else {
					responseBytes = "no error stream".getBytes();
				}
				Analytics.getInstance().getLogger().logDebug("Response was not ok, " + new String(responseBytes));
			}

			Analytics.getInstance().getLogger().logDebug("Transmission successfull");

		} catch (final SocketTimeoutException e) {

			// Timeout, unknown host and SSL failures are subclasses of IOException. They must be
			// caught before it to be recorded as 500 rather than 400.
			dataObject.setResponseCode(500);
			Analytics.getInstance().getLogger().logErrorWithThrowable("Socket exception occured", e);

		} catch (final UnknownHostException e) {

			dataObject.setResponseCode(500);
			Analytics.getInstance().getLogger().logErrorWithThrowable("UnknownHostexception thrown while transmitting data.", e);

		} catch (final SSLException e) {

			dataObject.setResponseCode(500);
			Analytics.getInstance().getLogger().logErrorWithThrowable("SSLException thrown while transmitting data.", e);

		} catch (final IOException e) {
			dataObject.setResponseCode(400);

			Analytics.getInstance().getLogger().logErrorWithThrowable("IOException thrown while trasnmitting data.", e);

		} catch (final InterruptedException e) {

			// fall back to 500 when no response code was received
			if (0 == responseCode) {
				// An interrupt before any response is recorded as 500. After one, the server's
				// code is kept.
				dataObject.setResponseCode(500);
			} else {

				dataObject.setResponseCode(responseCode);
			}
			Analytics.getInstance().getLogger().logErrorWithThrowable("InterruptedException occurred while transmitting data.", e);

		} catch (final Exception e) {
			// A code already received is left as it was.
			if (0 == responseCode) {
				dataObject.setResponseCode(400);
			}
			Analytics.getInstance().getLogger().logErrorWithThrowable("General Exception Error while transmitting data.", e);
		} finally {
			if (con != null) {
				con.disconnect();
			}

			if (requestStream != null) {
				// Close failures are ignored so the remaining streams still get closed.
				try {
					requestStream.close();
				} catch (final IOException e) {
					// cannot do anything
				}
			}
			if (responseStream != null) {
				try {
					responseStream.close();
				} catch (final IOException e) {
					// cannot do anything
				}
			}

			if (errorStream != null) {
				try {
					errorStream.close();
				} catch (final IOException e) {
					// cannot do anything
				}
			}
		}
		Analytics.getInstance().getLogger().logDebug("Transmission of data data.");
		return dataObject;
	}

	/**
	 * Reads the response stream from the connection.
	 * 
	 * @param in
	 *            InputStream
	 * @return byte[] Repsonse stream
	 * @throws IOException
	 */
	public static byte[] readStream(final InputStream in) throws IOException {
		// Buffer each read chunk byte buffer

		final Stack byteStrings = new Stack();
		// Each pass adds a 256-byte chunk and fills it completely unless the stream ends. At the
		// end, bufferIndex holds the byte count of the last chunk.
		boolean tryNext = true;
		byte[] b = null;
		int bufferIndex = 0;
		int overallIndex = 0;

		while (tryNext) {
			b = new byte[BUFFER_SIZE];
			byteStrings.push(b);
			int leftToRead = b.length;
			bufferIndex = 0;
			while (leftToRead > 0) {
				final int bytesRead = in.read(b, bufferIndex, leftToRead);
				if (-1 == bytesRead) {
					tryNext = false;
					break;
				}
				bufferIndex += bytesRead;
				leftToRead -= bytesRead;
			}
		}

		// Now, allocate the response byte array
		// and copy the read chunks into it; only the last chunk is partly filled
		final byte[] resource = new byte[(byteStrings.size() - 1) * BUFFER_SIZE + bufferIndex];
		overallIndex = resource.length;
		// Chunks pop last-first, so the array fills from the end. Only the first pop copies the
		// partial count; every later chunk copies a full 256 bytes.
		while (byteStrings.size() > 0) {
			b = (byte[]) byteStrings.pop();
			overallIndex -= bufferIndex;
			System.arraycopy(b, 0, resource, overallIndex, bufferIndex);
			bufferIndex = BUFFER_SIZE;
		}

		return resource;

	}

	/**
	 * Builds the request URL and transmits the payload.
	 * 
	 * @return TransmitData
	 */

	public TransmitData sendRequest() {
		// Format the request

		final StringBuilder sbUrl = new StringBuilder();
		// The URL has the form baseUrl/service/endpoint, with no separator checks on the parts.
		sbUrl.append(baseUrl).append("/").append(service).append("/").append(endpoint);
		boolean hasQMark = false;
		// Any format other than PLAIN asks the server for XML through the first query parameter.
		if (Analytics.getRequestFormat() != RequestFormat.PLAIN) {

			sbUrl.append("?").append(EventKeys.DCS_FORMAT).append("=xml");
			hasQMark = true;
		}

		if (Analytics.isVerbose()) {

			if (!hasQMark) {
				// not yet added
				sbUrl.append("?");

			}
			sbUrl.append(EventKeys.DCS_VERBOSE).append("=true");
		}

		final TransmitData dataObject = transmit(payload, sbUrl.toString());

		return dataObject;
	}
	/**
	 * Sends the request and returns the TransmitData object.
	 * @return Object - TranmitData object sent or null
	 */
	@Override
	public Object call() {
		return this.sendRequest();
	}
	/**
	 * Throws CloneNotSupportedException as cloning is not supported.
	 *
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException("Clone the TransmitTask, You can not, hmm");
	}
}
