/*
 * Mutable record of one search hit, with public fields left unset by default.
 */
package unnamed;

public class SearchResult {
    public String id;
    public int type;
    public String title;
    public String action; // ACTION_VIEW etc
    public String dataUri;
    public String extra;
}
