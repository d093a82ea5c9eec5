/*
 * Checks that ShowtimeComparator puts amenities, built as ResponseStatus objects, in order of rank
 * from highest down, and puts equal ranks in alphabetical order of their text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A theater's amenities are listed highest rank first, equal ranks by their text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AmenityOrderTest {

    /**
     * Builds one amenity by storing the label as the message and the rank as the severity, because
     * those are the two fields the comparator reads.
     */
    private static ResponseStatus amenity(String text, int rank) {
        ResponseStatus amenity = new ResponseStatus();
        amenity.setMessage(text);
        amenity.setSeverity(rank);
        return amenity;
    }

    @Test
    public void amenitiesSortByRankThenText() {
        List<ResponseStatus> amenities = new ArrayList<>();
        amenities.add(amenity("Stadium seating", 1));
        amenities.add(amenity("IMAX", 5));
        amenities.add(amenity("Bar", 1));
        // Traced: the ranks are 5, 1 and 1, so IMAX comes first; "Bar" sorts before "Stadium
        // seating", which breaks the tie between the two rank-1 entries.
        Collections.sort(amenities, new ShowtimeComparator());
        assertEquals("IMAX", amenities.get(0).getMessageText());
        assertEquals("Bar", amenities.get(1).getMessageText());
        assertEquals("Stadium seating", amenities.get(2).getMessageText());
    }
}
