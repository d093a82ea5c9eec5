/*
 * Sends the request's parameters as an HTTPS POST body and, when the server answers with a status
 * of 400 or above, reads the WWW-Authenticate challenge and resends the request with a Digest
 * Authorization header. fetchData2 starts the chain with an empty header. sendWithAuth calls
 * itself once per rejected attempt, and buildAuthHeader turns the extracted realm, nonce and qop
 * into the header value with help from md5Hex and generateCnonce. The attemptCount field is shared
 * state: it caps the retries, is written as the digest's nc value, and is reset to zero after a
 * successful response.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

/**
 * Web request that implements Digest Access Authentication. If the server
 * rejects a POST, the WWW-Authenticate header is parsed and the request is
 * sent again with an Authorization header.
 * 
 * This isn't a complete digest auth implementation; only nonce, realm and qop
 * are read from the server's challenge.
 */
public class DigestHttpRequest extends WebRequest {

  /**
   * Number of hex characters in each client nonce; 32 random hex digits carry 128 bits of
   * randomness.
   */
  private static final int CNONCE_LENGTH = 32;
  /**
   * Shared by all instances and used only to pick the cnonce digits.
   */
  private static final Random RANDOM = new SecureRandom();
  private static final String HEX_CHARS = "0123456789abcdef";

  /**
   * Incremented at the start of every sendWithAuth call and zeroed on success, so it counts the
   * attempts of the current chain. It both ends the retries and is sent as the nc value.
   */
  private int attemptCount = 0;

  public DigestHttpRequest(String url, UrlParameters path, RequestContext context) {
    super(url, path, context);
    
    Log2.debug(TAG, "frdix: " + url);
    Log2.debug(TAG, "frdix: " + ((path == null) ? "null" : path.toString()));
  }
  
  /**
   * Executes a digest HTTP request
   */
  @Override
  public String fetchData2() {
    // Starts with no Authorization header, so the first POST is the one expected to draw the
    // server's challenge.
    return sendWithAuth("");
  }

  /**
   * Executes the HTTP POST request. If the server answers with an error, the
   * authentication challenge is parsed and the request is sent again with an
   * auth header; after more than three attempts it gives up.
   * 
   * <br>
   * Returns the string the server returned from the request, or null if the
   * server kept returning an error response or wasn't reachable for some
   * reason.
   */
  public String sendWithAuth(String authHeader) {
    try {// Prepare a request object

      // Counted first so the check in the error branch includes this attempt. The first call makes
      // the count 1, and rejections at counts 1, 2 and 3 each trigger a retry. A rejection at
      // count 4 returns null, so at most four requests are sent.
      attemptCount += 1;

      // The cast accepts only https URLs; any other connection type throws ClassCastException,
      // which the catch below turns into a null result.
      HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();

      connection.setConnectTimeout(30000);
      connection.setReadTimeout(30000);

      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setDoInput(true);

      // The length is the character count of the params string, which matches the bytes written
      // below only while each character encodes to one byte in the writer's default charset.
      connection.addRequestProperty("Content-Length", Integer.toString(params.toString().length()));

      // For subsequent requests after a successful auth
      if (authHeader != "") {
        connection.addRequestProperty("Authorization", authHeader);
      }

      // Actually make the request
      connection.connect();

      // Write the URL parameters to the body of our POST
      OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
      // Writes the same params string that was measured above; closing the writer ends the body
      // before the response code is read.
      wr.write(params.toString());
      wr.flush();
      wr.close();
      
      // If we received a good HTTP response, fetch the results from the web
      // service
      if (connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST) {

        // Lines are concatenated without their line breaks, so a multi-line response comes back as
        // a single line.
        BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));

        String line = null;
        String data = "";
        while ((line = rd.readLine()) != null) {
          data += line;
        }

        // Reset so that a later call on the same object starts with a fresh retry count.
        attemptCount = 0;
        Log2.error("movieappxml", data);
        return data;

        // If the server refused our request, digest authenticate
      } else {
        if (attemptCount <= 3) {

          // Flat list of alternating keys and values, e.g. ["realm", r, "nonce", n, "qop", q],
          // which buildAuthHeader reads by finding a key with indexOf and taking the next element.
          ArrayList<String> authenticationParts = new ArrayList<String>();

          for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            if ("WWW-Authenticate".equalsIgnoreCase(entry.getKey())) {
              // The header's value list prints inside square brackets. It is then split on commas
              // and spaces, so each token should be a key=value pair. A token whose value itself
              // contains '=' splits into more than two parts and is skipped.
              String authentication = entry.getValue().toString();
              authentication.replaceAll("\"", "");
              String[] foo = authentication.split("[, ]");
              for (String s : foo) {
                String[] bar = s.trim().split("=");
                if ((bar.length == 2) && (bar[0].equalsIgnoreCase("nonce"))) {
                  authenticationParts.add("nonce");
                  // Drops the first and last character, the surrounding quotes, e.g. nonce="abc"
                  // gives abc.
                  authenticationParts.add(bar[1].substring(1, bar[1].length() - 1));
                } else if ((bar.length == 2) && (bar[0].equalsIgnoreCase("realm"))) {
                  authenticationParts.add("realm");
                  authenticationParts.add(bar[1].substring(1, bar[1].length() - 1));
                } else if ((bar.length == 2) && (bar[0].equalsIgnoreCase("qop"))) {
                  authenticationParts.add("qop");
                  // Drops one leading and two trailing characters. For example, qop="auth"] gives
                  // auth when qop is the last token inside the bracketed list.
                  authenticationParts.add(bar[1].substring(1, bar[1].length() - 2));
                }

              }
            }
          }

          // The result of the retry is returned as-is, so the whole chain yields whatever the last
          // attempt produced.
          return sendWithAuth(buildAuthHeader(authenticationParts));
        } else {
          return null;
        }
      }

    } catch (Exception e) {

      // Any exception, including timeouts and an https cast failure, ends the chain and the method
      // returns null.
      Log2.error("movieapp", "OurHttpConnection: " + e.getLocalizedMessage());
    }
    return null;
  }

  /**
   * Builds a digest authentication header value.
   * 
   * @param mapResponse
   *          A list of parameters pulled from the response of the server, if
   *          auth is required
   * @return The 'Authorization' header value
   */
  @SuppressWarnings("unchecked")
  private String buildAuthHeader(ArrayList mapResponse) {
    // get the parts
    String realm = mapResponse.get(mapResponse.indexOf("realm") + 1).toString();

    String nonce = mapResponse.get(mapResponse.indexOf("nonce") + 1).toString();
    String qop = mapResponse.get(mapResponse.indexOf("qop") + 1).toString();
    // A new cnonce is drawn for every header, so each retry sends a different one.
    String cnonce = generateCnonce();

    // Digest HA1 input: user name, realm and password joined by colons.
    String a1 = AppConfig.PartnerId + ":" + realm + ":" + AppConfig.FrdiPassword;
    // HA2 input uses a fixed method and URI, and the same URI is sent in the header below so the
    // server can recompute the same hash.
    String a2 = "POST" + ":" + "http://www.frdi.example/frdi2/";

    String md5a1 = md5Hex(a1);
    String md5a2 = md5Hex(a2);

    // The response hash covers HA1, nonce, nc, cnonce, qop and HA2 in that order. nc is
    // attemptCount as eight lowercase hex digits, e.g. 2 becomes 00000002, matching the nc value
    // sent below.
    String tokens = md5a1 + ":" + nonce + ":" + String.format("%08x", attemptCount) + ":" + cnonce
        + ":" + qop + ":" + md5a2;

    String response = md5Hex(tokens);

    String header = "Digest ";
    header += "username=\"" + AppConfig.PartnerId + "\", ";
    header += "realm=\"" + realm + "\", ";
    header += "nonce=\"" + nonce + "\", ";
    header += "uri=\"" + "http://www.frdi.example/frdi2/" + "\", ";
    header += "response=\"" + response + "\", ";
    header += "qop=auth, ";
    header += "nc=" + String.format("%08x", attemptCount) + ", ";
    header += "cnonce=\"" + cnonce + "\", ";
    header += "algorithm=\"MD5\", ";
    header += "opaque=\"0000000000000000\"";

    return header;
  }

  /**
   * Hashes a string then returns its hex representation
   * 
   * @param x
   *          String to hash
   * @return Hex hash
   */
  private String md5Hex(String x) {
    // The result is 32 lowercase hex characters, or an empty string when MD5 or UTF-8 is
    // unavailable.
    StringBuilder hexString = new StringBuilder();

    MessageDigest md5 = null;

    try {
      md5 = MessageDigest.getInstance("MD5");
    } catch (NoSuchAlgorithmException nsae) {
      Log2.error("movieapp", "MD5 algorithm not found?");
      return "";
    }
    try {
      md5.update(x.getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
      Log2.error("movieapp", "UTF-8 encoding not found?");
      return "";
    }

    // Each byte becomes two hex digits, high nibble first. Masking with 0xf after the shift
    // discards sign extension, so a byte of -1 prints as ff.
    for (byte b : md5.digest()) {
      hexString.append(Character.forDigit((b >> 4) & 0xf, 16));
      hexString.append(Character.forDigit(b & 0xf, 16));
    }

    return hexString.toString();
  }

  /**
   * Generates a cnonce string
   */
  private String generateCnonce() {
    String cnonce = "";

    // Each of the 32 positions picks one of the 16 hex characters independently.
    for (int i = 0; i < CNONCE_LENGTH; i++) {
      cnonce += HEX_CHARS.charAt(RANDOM.nextInt(HEX_CHARS.length()));
    }

    return cnonce;

  }
}
