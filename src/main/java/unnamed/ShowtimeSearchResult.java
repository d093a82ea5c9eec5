/*
 * Named search result that holds a list of items and a location, and can give a filtered view of
 * the items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ShowtimeSearchResult extends BaseItem {

    protected String name;
    protected boolean enabled;
    protected List items;
    protected BrabelioLocation details;

    public ShowtimeSearchResult() {}

    /**
     * Copies extras, a new list holding the same items when items is set, and a duplicated
     * location. name and enabled are not copied, so they keep their defaults of null and false.
     */
    public ShowtimeSearchResult(ShowtimeSearchResult other) {
        extras = other.extras;
        items = other.items;

        if (items != null)
            items = new ArrayList(items);

        details = other.details;
        if (details != null)
            details = new BrabelioLocation(details);
    }

    /**
     * Returns a new empty list when items is null or empty; otherwise passes the items and the
     * filter to CollectionUtils.filter.
     */
    public List getFilteredItems(ItemFilter filter) {
        List filteredItems = CollectionUtils.newArrayList();

        if (!GeneralUtils.isEmpty(items)) {
            filteredItems = CollectionUtils.filter(items, filter);
        }

        return filteredItems;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public BrabelioLocation getDetails() {
        return details;
    }

    public void setDetails(BrabelioLocation details) {
        this.details = details;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

}
