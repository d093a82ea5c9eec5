package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Holds content lists keyed by ListingType plus a featured-movie list. The featured elements must
 * be Movie, because the filtering methods cast them.
 */
public class MovieCatalog extends BaseItem {

  // The location source for this data
  private BrabelioLocation source;

  // The Profile for this movie
  private MovieResultsPage profile;

  // A pretty tagline for this movie
  private String tagline;

  // The results associated with this content
  private PagedReviewList section;

  // Available content by type.
  private Map contentByKey = CollectionUtils.newHashMap();

  // The featured movies.
  private List featuredMovies = new ArrayList();
  
  protected MarketingNotificationList settings = new MarketingNotificationList();

  /**
   * @return the settings
   */
  public MarketingNotificationList getSettings() {
    return settings;
  }

  /**
   * @param settings the settings to set
   */
  public void setSettings(MarketingNotificationList settings) {
    this.settings = settings;
  }

  /**
   * @return The location data source
   */
  public BrabelioLocation getSource() {
    return source;
  }

  public void setSource(BrabelioLocation source) {
    this.source = source;
  }

  public MovieResultsPage getProfile() {
    return profile;
  }

  public void setProfile(MovieResultsPage profile) {
    this.profile = profile;
  }

  public String getTagline() {
    return tagline;
  }

  public void setTagline(String tagline) {
    this.tagline = tagline;
  }

  /**
   * @return The channel content if attached
   */
  public PagedReviewList getSection() {
    return section;
  }

  public void setSection(PagedReviewList results) {
    section = results;
  }

  /**
   * Never returns null: a missing key yields an empty list from CollectionUtils. A present key
   * yields the stored list itself.
   */
  @SuppressWarnings("unchecked")
  public List getContentFor(ListingType key) {
    List l = (List) contentByKey.get(key);
    return l == null ? CollectionUtils.newEmptyList() : l;
  }

  /**
   * Returns the content associated with the given content type key, filtered when a filter is
   * given.
   */
  public List getFilteredContentFor(ListingType key, ItemFilter itemFilter) {
    List list = (List) contentByKey.get(key);
    List replace = CollectionUtils.newArrayList();

    // If we have a filter, apply it (could be null)
    if (itemFilter != null) {
      if (!GeneralUtils.isEmpty(list)) {
        list = CollectionUtils.filter(list, itemFilter);
      } else {
        list = replace;
      }
    }

    return list;
  }

  public List getFeaturedMovies() {
    return featuredMovies;
  }

  /**
   * Returns the featured movies, filtered - or all.
   */
  public List getFilteredFeaturedMovies(ItemFilter itemFilter) {
    List list = null;

    if (itemFilter == null) {
      list = featuredMovies;
    } else {
      list = new Vector();

      // Only do this restricted if we have a filter to apply
      if (featuredMovies != null) {
        // Keep only the movies currently showing
        for (Iterator iter = featuredMovies.iterator(); iter.hasNext();) {
          Movie xm = (Movie) iter.next();
          if (xm.isCurrentlyShowing()) {
            list.add(xm);
          }
        }
      } else {
        // Reached only after setFeaturedMovies(null). The result is then an empty Vector, not
        // null.
        Log2.warn("mFeaturedMovies null!");
      }

      if (!GeneralUtils.isEmpty(list)) {
        list = CollectionUtils.filter(list, itemFilter);
      }
    }

    return list;
  }

  /**
   * Returns all the available featured movies and returns the list (new instance)
   */
  public List getAvailableFeaturedMovies() {
    List list = getFilteredAvailableFeaturedMovies(null);
    return list;
  }

  /**
   * Returns the available featured movies, filtered - or all available.
   */
  public List getFilteredAvailableFeaturedMovies(ItemFilter itemFilter) {
    List list = new Vector();

    if (featuredMovies != null) {
      // Keep only the movies currently showing
      for (Iterator iter = featuredMovies.iterator(); iter.hasNext();) {
        Movie xm = (Movie) iter.next();
        if (xm.isCurrentlyShowing()) {
          list.add(xm);
        }
      }
    } else {
      Log2.warn("mFeaturedMovies null!");
    }

    // Filter some of the content now
    if (!GeneralUtils.isEmpty(list)) {
      if (itemFilter != null) {
        list = CollectionUtils.filter(list, itemFilter);
      }
    }

    return list;
  }

  /**
   * Stores the caller's list reference; null is accepted, so getFeaturedMovies may then return
   * null.
   */
  public void setFeaturedMovies(List movies) {
    // Always override
    featuredMovies = movies;
  }

  /**
   * Will add or replace the given list of content to this profile under the given identifier, used
   * to differentiate different types of content.
   * 
   * @param list
   *          The collection (top-level list) to use, or null to remove the specified list
   */
  @SuppressWarnings("unchecked")
  public void setContentFor(ListingType key, List list) {
    // Passing null removes the key, so getContentFor returns an empty list for it afterwards.
    if (list != null) {
      contentByKey.put(key, list);
    } else {
      contentByKey.remove(key);
    }
  }

}
