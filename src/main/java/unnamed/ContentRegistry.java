/*
 * Extends PerformanceList with lookup tables and bookkeeping for a set of content: four concurrent
 * maps keyed by id, title, url and code, plain and insertion-ordered maps, a business date, and
 * lists of pending updates, removed ids and movies. Getters hand back the stored references
 * themselves, so a caller that adds to a returned list or map changes this registry directly.
 * Location is not a field here; it is routed to the inherited details slot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Only properties, pendingUpdates, removedIds and movies are created lazily by their getters. Every other
 * map stays null until its setter runs.
 */
public class ContentRegistry extends PerformanceList {
    /**
     * A setter given null for either list leaves the field null, so the next get creates a fresh
     * empty list and the previous contents are gone.
     */
    protected List pendingUpdates;
    protected List removedIds;
    protected HashMap attributes;
    protected HashMap settings;
    protected HashMap options;
    /**
     * LinkedHashMap keeps insertion order, and getOrderedEntries returns the map itself with that
     * order intact.
     */
    protected LinkedHashMap orderedEntries;
    /**
     * ConcurrentHashMap rejects null keys and values, so an entry put into any of these four
     * indexes needs a non-null key and value; all four stay null until their setters run.
     */
    protected ConcurrentHashMap itemsById;
    protected ConcurrentHashMap itemsByTitle;
    protected ConcurrentHashMap itemsByUrl;
    protected ConcurrentHashMap itemsByCode;
    protected Date businessDate;
    protected List movies;

    public Date getBusinessDate() {
        return this.businessDate;
    }

    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
    }

    /**
     * Created on first call, like getPendingUpdates.
     */
    public List getMovies() {
        if (this.movies == null) {
            this.movies = new ArrayList();
        }
        return this.movies;
    }

    /**
     * Location and details are one value: setLocation followed by getDetails returns the same
     * object, and the reverse also holds.
     */
    public BrabelioLocation getLocation() {
        return getDetails();
    }

    public void setLocation(BrabelioLocation location) {
        setDetails(location);
    }

    /**
     * The show-dates map lives in the options field, so setMovieIdToShowDates replaces whatever
     * options held and the getter returns that same map.
     */
    public HashMap getMovieIdToShowDates() {
        return this.options;
    }

    public void setMovieIdToShowDates(HashMap movieIdToShowDates) {
        this.options = movieIdToShowDates;
    }

    public void setSettings(HashMap settings) {
        this.settings = settings;
    }

    public HashMap getSettings() {
        return this.settings;
    }

    public List getPendingUpdates() {
        if (this.pendingUpdates == null) {
            this.pendingUpdates = new ArrayList();
        }
        return this.pendingUpdates;
    }

    public void setPendingUpdates(List pendingUpdates) {
        this.pendingUpdates = pendingUpdates;
    }

    public List getRemovedIds() {
        if (this.removedIds == null) {
            this.removedIds = new ArrayList();
        }
        return this.removedIds;
    }

    public void setRemovedIds(List removedIds) {
        this.removedIds = removedIds;
    }

    public ConcurrentHashMap getItemsById() {
        return this.itemsById;
    }

    public void setItemsById(ConcurrentHashMap itemsById) {
        this.itemsById = itemsById;
    }

    public ConcurrentHashMap getItemsByTitle() {
        return this.itemsByTitle;
    }

    public void setItemsByTitle(ConcurrentHashMap itemsByTitle) {
        this.itemsByTitle = itemsByTitle;
    }

    public ConcurrentHashMap getItemsByUrl() {
        return this.itemsByUrl;
    }

    public void setItemsByUrl(ConcurrentHashMap itemsByUrl) {
        this.itemsByUrl = itemsByUrl;
    }

    public ConcurrentHashMap getItemsByCode() {
        return this.itemsByCode;
    }

    public void setItemsByCode(ConcurrentHashMap itemsByCode) {
        this.itemsByCode = itemsByCode;
    }

    public HashMap getAttributes() {
        return this.attributes;
    }

    public void setAttributes(HashMap attributes) {
        this.attributes = attributes;
    }

    public void setOrderedEntries(LinkedHashMap orderedEntries) {
        this.orderedEntries = orderedEntries;
    }

    public LinkedHashMap getOrderedEntries() {
        return this.orderedEntries;
    }
}
