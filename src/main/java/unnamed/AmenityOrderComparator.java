package unnamed;

import java.util.Comparator;

/**
 * The amenities are compared by severity: higher severity amenities are listed first.
 */
final class AmenityOrderComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareAmenities((ResponseStatus)o1, (ResponseStatus)o2);
    }

    public int compareAmenities(ResponseStatus a1, ResponseStatus a2) {

        // Defaults to 1, which places a null first argument after a non-null one.
        int order = 1;

        if (a1 == null) {
            // when comparing against a null object, this object should be after the other.
            order = (a2 == null) ? 0 : order;
        } else if (a2 != null) {
            // Higher severity sorts first.
            if (a1.getSeverity() < a2.getSeverity()) {
                order = 1;
            } else if (a1.getSeverity() > a2.getSeverity()) {
                order = -1;
            } else {
                // Equal severities fall back to message text in ascending order.
                order = a1.getMessageText().compareTo(a2.getMessageText());
            }
        }

        return order;
    }
}
