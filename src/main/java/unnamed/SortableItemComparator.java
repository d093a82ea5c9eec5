package unnamed;

import java.util.Comparator;

final class SortableItemComparator implements Comparator {
    @Override
    public int compare(Object item1, Object item2) {
        // Both arguments are cast, so sorting a list holding anything other than ResponseStatus or
        // null throws ClassCastException.
        return compareItems((ResponseStatus)item1, (ResponseStatus)item2);
    }
    /**
     * Orders items by descending severity, then by message text.
     * A null item1 sorts after a non-null item2; two nulls are equal.
     */
    public int compareItems(ResponseStatus item1, ResponseStatus item2) {
        // if item1 is null, it gets sent to the end if item2 is non-null
        if (item1 == null) {
            return item2 == null ? 0 : 1;
        }
        if (item2 == null) {
            return -1;
        }
        // more severe items sort first.
        if (item1.getSeverity() < item2.getSeverity()) {
            // Example: severities 1 and 3 return 1 here, so the severity-3 item comes first.
            return 1;
        }
        if (item1.getSeverity() > item2.getSeverity()) {
            return -1;
        }
        // equal severity: order by message text.
        return item1.getMessageText().compareTo(item2.getMessageText());
    }
}
