/*
 * Robolectric test of the search suggestion query of BrabelioSearchContentProvider. Theaters go
 * into a ContentRegistry, which the static registerContent hands to the provider class before the
 * provider is created; query then reads that shared registry. The query URI follows the
 * SearchManager suggestion path, and the returned cursor is checked column by column.
 */
package com.brabelio.search;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.ContentRegistry;
import unnamed.Theater;

/** The system's search suggestions list the theaters of the last bulk listing that match the query. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrabelioSearchContentProviderTest {

    /**
     * Sets only the id and the name: the name is matched against the query and the id goes into
     * the details link.
     */
    private static Theater theater(String id, String name) {
        Theater theater = new Theater();
        theater.setId(id);
        theater.setName(name);
        return theater;
    }

    @Test
    public void suggestsMatchingTheatersWithTheirDetailsLink() {
        ContentRegistry registry = new ContentRegistry();
        registry.getRemovedIds().add(theater("T1", "Grand Lake 6"));
        registry.getRemovedIds().add(theater("T2", "Riverside 8"));
        // Called before the provider instance exists, since registration is static and not tied to
        // an instance.
        BrabelioSearchContentProvider.registerContent(registry);

        BrabelioSearchContentProvider provider =
                Robolectric.buildContentProvider(BrabelioSearchContentProvider.class).create().get();
        // The query text is the last path segment after the suggestion path. Upper-case LAKE
        // matches Grand Lake 6, and Riverside 8 is left out, which the count of 1 shows.
        Cursor cursor = provider.query(Uri.parse("content://" + BrabelioSearchContentProvider.AUTHORITY + "/"
                + SearchManager.SUGGEST_URI_PATH_QUERY + "/LAKE"), null, null, null, null);

        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Grand Lake 6", cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        assertEquals(Intent.ACTION_VIEW, cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_ACTION)));
        // The intent data is the theater details link with tid set to the matched theater's id, T1
        // here.
        assertEquals("flickvane://android.flickvane.example/theaterdetails?tid=T1",
                cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));
    }
}
