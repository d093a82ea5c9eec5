/*
 * Static URL string helpers that form-encode a value, append query parameters, extract a path
 * extension and test for a dotted IPv4 host.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class UrlUtils {

  public static String encode(String url) {
    if (GeneralUtils.isEmpty(url)) return null;

    try {
      // Form encoding turns spaces into + and reserved characters into %XX; every JVM supports
      // UTF-8, so the catch does not trigger.
      url = URLEncoder.encode(url, "UTF-8");
    }
    catch(UnsupportedEncodingException e) {
    }

    return url;
  }

  public static String appendParams(String url, HashMap params) {
    if (GeneralUtils.isEmpty(url) || params == null || params.isEmpty()) return url;

    StringBuilder sb = new StringBuilder(url);
    // Adds ? if it is missing, and & unless the URL ends in ? or &: /p gives /p?a=1 and /p?x=2
    // gives /p?x=2&a=1.
    if (url.indexOf("?") < 0) sb.append("?");
    url = sb.toString();
    if (url.lastIndexOf("&") != url.length()-1 && url.lastIndexOf("?") != url.length()-1) sb.append("&");

    for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry entry = (Map.Entry)it.next();
      sb.append((String)entry.getKey());
      sb.append("=");
      // Keys are appended raw and values encoded; an empty value leaves just key=.
      if (GeneralUtils.isEmpty((String)entry.getValue() ) == false) sb.append(encode((String)entry.getValue()));
      sb.append("&");
    }

    // Removes the & written after the last pair.
    sb.deleteCharAt(sb.length()-1);
    url = sb.toString();

    return url;
  }

  public static String getExtension(String url) {
    String extension = "";

    if (GeneralUtils.isEmpty(url)) return extension;

    // The query is cut first, so /v.mp4?t=1.5 gives mp4.
    if (url.indexOf("?") >= 0) url = url.substring(0, url.indexOf("?"));

    int idx = url.lastIndexOf(".");
    if (idx < 0 || idx >= url.length() - 1) return extension;

    extension = url.substring(idx + 1);

    return extension;
  }

  public static boolean isIpAddress(String host) {
    if (GeneralUtils.isEmpty(host)) return false;

    // Strips any :port. The host then needs exactly four dot-separated numbers from 0 to 255;
    // three parts or a 256 fail.
    int i = host.indexOf(":");
    if (i > 0) host = host.substring(0, i);

    String[] parts = host.split("\\.");
    if (parts.length != 4) return false;

    try {
      for (String part : parts) {
        int n = Integer.parseInt(part);
        if (n < 0 || n > 255) return false;
      }
    }
    catch(NumberFormatException e) {
      return false;
    }

    return true;
  }

}
