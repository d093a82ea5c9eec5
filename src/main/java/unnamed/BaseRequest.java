/*
 * Base for network requests, where a subclass supplies getUrl and may override getParams and
 * usesCache. Handing it a callback starts the call: setCallback stores the listener, registers
 * this object as the handler's listener, and calls execute with the URL, the parameters, the
 * request context and the cache flag. encodeUrl percent-encodes the URLs that subclasses build.
 * The getter helpers pull typed values out of the parsed result table.
 */
package unnamed;

import javax.inject.Inject;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class BaseRequest extends BaseCallbackRequest implements ResponseListener 
{

    NetworkHandler host;
    
    @Inject
    public BaseRequest(NetworkHandler handler) 
    {
        host = handler;
    }

    @Override
    public void setWebCallback(RequestContext callback)
    {
        super.setWebCallback(callback);
    }

    /**
     * The default of null sends no query parameters; subclasses that send form fields override it.
     */
    public UrlParameters getParams() 
    {
        return null;
    }

    /**
     * Passed to the handler as the cache flag on execute; it is false unless a subclass overrides
     * it.
     */
    public boolean usesCache() 
    {
        return false;
    }

    /**
     * Empty hook that the inherited setCallback calls before the handler is started.
     */
    @Override
    public void reset() 
    {
    }

    @Override
    public void setCallback(ResultListener2 callback)
    {
        // super.setCallback must run first, so the callback is stored and reset has run before the
        // handler can deliver anything. The listener is registered before execute so the reply has
        // a target.
        super.setCallback(callback);
        host.setListener(this);
        // getUrl and getParams are evaluated at this point, so the screen state they read must
        // already be set through setCustomerData.
        host.execute(getUrl(), getParams(), webCallback, usesCache());
    }

    // Percent-encodes every character outside the URL-safe set
    static String encodeUrl(String url) {
        StringBuilder result = new StringBuilder("");
        if (url != null) {
            for (int index = 0; index < url.length(); ++index) {
                char c = url.charAt(index);
                if (c == '-' || c == '/' || c == '.' || c == '=' || c == '-' || c == '&'
                        || c == ':' || c == '?' || c == '*' || ((c >= '0') && (c <= '9'))
                        || ((c >= 'A') && (c <= 'Z')) || ((c >= 'a') && (c <= 'z'))) {
                    result.append(c);
                } else {
                    // Characters outside the list, such as spaces or non-ASCII letters, are
                    // written as UTF-8 bytes, each as % followed by hex. For example, a space
                    // (0x20) becomes %20 and 'é' becomes %c3%a9.
                    int cp = url.codePointAt(index);
                    // A code point outside the basic plane takes two chars, so the index skips the
                    // second one to keep it from being encoded again.
                    index += Character.charCount(cp) - 1;
                    byte[] bytes = new String(Character.toChars(cp)).getBytes(Charset.forName("UTF-8"));
                    for (byte b : bytes) {
                        // Masking maps the signed byte to 0..255; without it, bytes above 0x7f
                        // would be negative and print as long ffffff.. strings.
                        int v = b & 0xff;
                        result.append('%');
                        // Values 0..15 give a single hex digit, so a leading zero keeps every
                        // escape two digits long; for example, 0x0a gives %0a.
                        if (v <= 15) {
                            result.append('0');
                        }
                        result.append(Integer.toHexString(v));
                    }
                }
            }
        }else{
            // A null URL logs a warning, and the method then returns an empty result.
            Log2.logWarning("URL NULL!");
        }
        return result.toString();
    }

    /**
     * Each getter below does an unchecked cast of result.get(key). A missing key gives null, and a
     * value of another type throws ClassCastException.
     */
    protected List getFeedList(Hashtable result, String key){
        return (List)result.get(key); 
    }    

    protected List getBoxOfficeList(Hashtable result, String key){
        return (List)result.get(key); 
    }    

    protected List getSectionList(Hashtable result, String key){
        return (List)result.get(key); 
    }    


    protected List getDataList(Hashtable result, String key){
        return (List)result.get(key); 
    }    

    protected List getEntryList(Hashtable result, String key){
        return (List)result.get(key); 
    }    

    protected List getResultList(Hashtable result, String key){
        return (List)result.get(key); 
    }    
    
    protected Hashtable getTable(Hashtable result, String key){
        return (Hashtable)result.get(key); 
    }    
    
    protected List getTweetList(Hashtable result, String key){
        return (List)result.get(key); 
    }    

    protected List getItemList(Hashtable result, String key){
        return (List)result.get(key); 
    }    

    protected List getShowList(Hashtable result, String key){
        return (List)result.get(key); 
    }    

    protected Date getDate(Hashtable result, String key){
        return (Date)result.get(key); 
    }    

    protected List getTheaterList(Hashtable result, String key){
        return (List)result.get(key); 
    }    
    
    protected LinkedHashMap getLinkedMap(Hashtable result, String key){
        return (LinkedHashMap)result.get(key); 
    }    

    protected List getMovieList(Hashtable result, String key){
        return (List)result.get(key); 
    }    
    
    protected HashMap getHashMap(Hashtable result, String key){
        return (HashMap)result.get(key); 
    }    

    protected List getOfferList(Hashtable result, String key){
        return (List)result.get(key); 
    }    
    
    

    /**
     * Each concrete request builds its endpoint here; it is read when setCallback starts the call.
     */
    public abstract String getUrl();
}
