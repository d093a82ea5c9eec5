/*
 * Groups result lists by the class of their elements and records the selected search category,
 * which starts as ALL.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ShowtimeFilter extends BaseItem {

    private ShowtimeCategory category = ShowtimeCategory.ALL;
    private Map itemsByClass = CollectionUtils.newHashMap();

    public ShowtimeFilter() {}

    /**
     * Never returns null: a missing key and a stored null list both give Collections.emptyList,
     * which is immutable.
     */
    public List getItemsOf(Class type) {
        List result = null;

        if (itemsByClass.containsKey(type)) {
            result = (List) itemsByClass.get(type);

            if (result != null)
                return result;
        }

        result = Collections.emptyList();

        return result;
    }

    public void putItems(Class type, List items) {
        itemsByClass.put(type, items);
    }

    /**
     * An unrecognised label sets the category to null, not to ALL.
     */
    public void setCategory(String categoryLabel) {
        category = ShowtimeCategory.fromLabel(categoryLabel);
    }

    public ShowtimeCategory getCategory() {
        return category;
    }
}
