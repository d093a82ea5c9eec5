/*
 * Orders Date objects oldest first via Date.compareTo, for DateRange to sort with; non-Date
 * elements throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;
import java.util.Date;

class DateComparator implements Comparator
{
    final DateRange range;

    DateComparator(DateRange dateRange)
    {
        range = dateRange;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareDates((Date)obj, (Date)obj1);
    }

    public int compareDates(Date date, Date date1)
    {
        return date.compareTo(date1);
    }
}
