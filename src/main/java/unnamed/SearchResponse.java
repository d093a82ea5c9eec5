/*
 * Search result that keeps items grouped by class, such as Movie2, Theater or UserProfile,
 * together with the SearchScope the search ran in, ALL by default. identifier extends the base
 * identifier with up to three names per kind. The factories return an instance that carries only
 * an error.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SearchResponse extends BaseResponse {
	private Map<Class, List> itemsByClass = CollectionUtils.newHashMap();

	/**
	 * Returns the stored list when one exists and is not null, otherwise Collections.emptyList(),
	 * which is immutable, so callers must not add to the result in that case.
	 */
	public List getItemsOf(Class aClass) {
		if (itemsByClass.containsKey(aClass)) {
			List list = itemsByClass.get(aClass);
			if (list != null) {
				return list;
			}
		}
		return Collections.emptyList();
	}
	
	public void putItems(Class aClass, List list) {
		itemsByClass.put(aClass, list);
	}

    public void setScope(String label) {
        // fromLabel returns null for a label that matches no scope, so an unknown or null label
        // leaves scope null, not ALL.
        this.scope = SearchScope.fromLabel(label);
    }

    public SearchScope getScope() {
        return scope;
    }

    private SearchScope scope = SearchScope.ALL;

	@Override
	public String identifier() {
		// Takes at most the first three entries of each kind; with movies A to E and nothing else,
		// the tail is [Movies:]A,B,C,[Theaters:][Performers:].
		List movies = (List)getItemsOf(Movie2.class);
		List theaters = (List)getItemsOf(Theater.class);
		List performers = (List)getItemsOf(UserProfile.class);
		StringBuilder builder = new StringBuilder(super.identifier());
		builder.append( "[Movies:]");
		if (movies != null){
			for (int i = 0; i < (3) &&  i < movies.size(); i++) {
				builder.append(((Movie2)movies.get(i)).getTitle()).append(",");
			}
		}
		builder.append("[Theaters:]");
		if (theaters != null){
			for (int i = 0; i < (3) &&  i < theaters.size(); i++) {
				builder.append(((Theater)theaters.get(i)).getName()).append(",");
			}
		}
		builder.append("[Performers:]");
		if (performers != null){
			for (int i = 0; i < (3) &&  i < performers.size(); i++) {
				builder.append(((UserProfile)performers.get(i)).getName()).append(",");
			}
		}
		return builder.toString();
	}

    public static SearchResponse createNetworkError() {
        SearchResponse resp = new SearchResponse();
        BaseException err = new BaseException("GENERAL_NETWORK_ERROR","",null);
        resp.setError(err);
        return resp;
    }

    public static SearchResponse createError(String err, String msg) {
        SearchResponse resp = new SearchResponse();
        BaseException error = new BaseException(err,msg,null);
        resp.setError(error);
        return resp;
    }
}
