/*
 * Fixed set of search scopes, each tied to a lowercase label that toString returns and fromLabel
 * maps back to the constant.
 */
package unnamed;

import java.util.EnumSet;

/**
 * Scope of a search for SearchResponse.
 */
public enum SearchScope {
	ALL("all"),
	MOVIES("movies"),
	THEATERS("theaters"),
	PEOPLE("people"),
	EVENTS("events"),
    ARTICLES("articles"),
    VIDEO("video");

    private String label;

    SearchScope( String label ) {
        this.label = label ;
    }

    @Override
    public String toString() {
        return label ;
    }

    public static SearchScope fromLabel( String label ) {
        // Scans every constant and compares labels exactly, case included; Movies or null matches
        // nothing and yields null.
        SearchScope scope = null ;
        EnumSet<SearchScope> alltypes = EnumSet.allOf(SearchScope.class);
        for ( SearchScope type : alltypes ) {
            if ( type.toString().equals(label) ) {
                scope = type;
            }
        }
        return scope ;
    }

}
