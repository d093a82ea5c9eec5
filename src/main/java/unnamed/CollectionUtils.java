/*
 * Helpers that create raw, untyped collections and filter a collection through an ItemFilter. The
 * newX methods return fresh mutable collections, while the newEmptyX methods return the shared
 * immutable empties from Collections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class CollectionUtils {

    /**
     * Keeps items in iteration order when accept returns true; the result is a new mutable list,
     * empty for an empty input.
     */
    public static List filter(final Collection items, final ItemFilter filter) {
        final List filtered = newArrayList();
        for (final Object item : items) {
            if (filter.accept(item)) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    public static List newArrayList() {
        return new ArrayList();
    }

    public static Queue newQueue() {
        return new LinkedList();
    }

    public static Set newHashSet() {
        return new HashSet();
    }

    public static Map newHashMap() {
        return new HashMap();
    }

    public static List newEmptyList() {
        return Collections.emptyList();
    }

    public static Set newEmptySet() {
        return Collections.emptySet();
    }

    public static Map newEmptyMap() {
        return Collections.emptyMap();
    }
}
