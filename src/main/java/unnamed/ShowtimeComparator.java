/*
 * Orders ResponseStatus values by descending severity and breaks ties with getMessageText. As a
 * raw Comparator it casts both arguments, so any other type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

final class ShowtimeComparator implements Comparator {
    @Override
    public int compare(Object theta, Object zeta) {
        return compareAmenity((ResponseStatus) theta, (ResponseStatus) zeta);
    }

    public int compareAmenity(ResponseStatus amenity1, ResponseStatus amenity2) {
        int compare = 0;

        if (amenity1 == null) {
            if (amenity2 == null) {
                compare = 0;
            } else {
                compare = 1;
            }
        } else if (amenity2 == null) {
            compare = 1;
        } else if (amenity1.getSeverity() < amenity2.getSeverity()) {
            compare = 1;
        } else if (amenity1.getSeverity() > amenity2.getSeverity()) {
            compare = -1;
        } else {
            compare = amenity1.getMessageText().compareTo(amenity2.getMessageText());
        }

        return compare;
    }
}
