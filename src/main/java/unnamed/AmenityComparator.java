/*
 * Orders amenity ResponseStatus objects by descending severity, then by message text. A null sorts
 * after a non-null one, and two nulls are equal.
 */
package unnamed;

import java.util.Comparator;

final class  AmenityComparator implements Comparator {

    @Override
    public int compare(Object r1, Object r2)
    {
        return compareAmenities((ResponseStatus)r1, (ResponseStatus)r2);
    }

    public int compareAmenities(ResponseStatus r1, ResponseStatus r2)
    {
        int comp = 1;
        if (r1 == null){
            return r2 != null ? 1 : 0;
        }
        if (r2 == null){
            comp = 1;
        }else if (r1.getSeverity() < r2.getSeverity()){
            comp = 1;
        }else if (r1.getSeverity() > r2.getSeverity()){
            comp = -1;
        }else{
            comp = r1.getMessageText().compareTo(r2.getMessageText());
        }
        return comp;
    }
}
