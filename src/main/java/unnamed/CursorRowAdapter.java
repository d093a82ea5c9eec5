/*
 * Turns each search result it receives into one four-column row of a matrix cursor, numbering rows
 * from zero in arrival order.
 */
package unnamed;

import android.database.MatrixCursor;

import com.brabelio.search.BrabelioSearchContentProvider;

public class CursorRowAdapter implements Sink {
    final BrabelioSearchContentProvider provider;
    final MatrixCursor cursor;
    int index; // unique row id
    /**
     * One array is refilled for each row in the order id, title, action, data URI.
     */
    String[] row;

    public CursorRowAdapter(final BrabelioSearchContentProvider provider, final MatrixCursor cursor) {
        this.provider = provider;
        this.cursor = cursor;
        index = 0;
        row = new String[4];
    }

    @Override
    public void accept(Object obj) {
        addRow((SearchResult) obj);
    }

    public void addRow(SearchResult result) {
        row[0] = Integer.toString(index++);
        row[1] = result.title;
        row[2] = result.action;
        row[3] = result.dataUri;
        cursor.addRow(row);
    }
}
