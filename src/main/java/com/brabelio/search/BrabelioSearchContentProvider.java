/*
 * Keeps a static snapshot of theaters that updateTheaters and registerContent replace, and filters
 * it on each suggestion query. Matching theaters pass through SearchResultMapper into
 * CursorRowAdapter, which writes rows of COLUMNS into a MatrixCursor. The provider stores nothing
 * itself and refuses every write.
 */
package com.brabelio.search;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import unnamed.ContentRegistry;
import unnamed.CursorRowAdapter;
import unnamed.GeneralUtils;
import unnamed.LocationListResponse;
import unnamed.SearchResultMapper;
import unnamed.Sink;
import unnamed.Theater;

/**
 * Answers the system's search suggestions with the theaters of the last bulk listing or nearby
 * theater answer. Each row opens the theater's details through its view intent.
 */
public class BrabelioSearchContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.brabelio.search.BrabelioSearchContentProvider";

    /**
     * The rows that CursorRowAdapter fills: id, title, action, data URI.
     */
    private static final String[] COLUMNS = {
        BaseColumns._ID,
        SearchManager.SUGGEST_COLUMN_TEXT_1,
        SearchManager.SUGGEST_COLUMN_INTENT_ACTION,
        SearchManager.SUGGEST_COLUMN_INTENT_DATA
    };

    /**
     * Each update replaces the whole list, so a suggestion query sees either the old or the new one.
     */
    private static volatile List theaters = new ArrayList();

    public static void updateTheaters(LocationListResponse response) {
        setTheaters(response.getItems());
    }

    /**
     * The registry keeps its theaters in the list that getRemovedIds returns.
     */
    public static void registerContent(ContentRegistry registry) {
        setTheaters(registry.getRemovedIds());
    }

    private static void setTheaters(List list) {
        // Copies into a new ArrayList, so later changes to the caller's list do not reach the
        // snapshot; null becomes an empty list.
        theaters = list == null ? new ArrayList() : new ArrayList(list);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Lists the theaters whose name holds the query, ignoring case; a blank query lists them all.
     * The query comes from the selection arguments, or else from the last path segment of a
     * search_suggest_query URI.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String query = null;
        // Example: with no selection arguments, ".../search_suggest_query/star" gives "star",
        // while a URI ending in search_suggest_query itself gives null and so lists every theater.
        if (selectionArgs != null && selectionArgs.length > 0) {
            query = selectionArgs[0];
        } else if (!SearchManager.SUGGEST_URI_PATH_QUERY.equals(uri.getLastPathSegment())) {
            query = uri.getLastPathSegment();
        }
        // Blank input becomes the empty string, which every name contains; otherwise "  Star "
        // becomes "star". Locale.US keeps the lower-casing independent of the device language.
        String needle = GeneralUtils.isBlank(query) ? "" : query.trim().toLowerCase(Locale.US);

        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        Sink sink = new SearchResultMapper(new CursorRowAdapter(this, cursor));
        // The volatile field is read once here, and the list it points to is only ever replaced,
        // never changed, so an update during the loop does not disturb it.
        Iterator it = theaters.iterator();
        while (it.hasNext()) {
            Theater theater = (Theater) it.next();
            String name = theater.getName();
            // Theaters without a name are skipped, even for a blank query.
            if (name != null && name.toLowerCase(Locale.US).contains(needle)) {
                sink.accept(theater);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return SearchManager.SUGGEST_MIME_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Suggestions are read-only; all three write methods throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
