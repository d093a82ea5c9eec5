/*
 * Carries one loaded data set: section, genre, featured and trailer lists, a Hashtable of
 * localized strings, an endpoint URL and a lookup map, plus a loaded flag. Every accessor stores
 * or returns the reference as given; nothing is copied or created, so unset fields read as null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class DataBundle extends BaseItem
{
  protected List sections;
  protected List genres;
  protected List featuredItems;
  protected List trailers;
  /**
   * Hashtable rejects null keys and values, unlike the HashMap used for lookup.
   */
  protected Hashtable localizedStrings;
  protected String endpointUrl;
  private HashMap lookup;
  /**
   * Starts false and changes only through setLoaded; nothing here derives it from the other
   * fields.
   */
  protected boolean loaded = false;

  public List getSections()
  {
    return this.sections;
  }

  public void setSections(List sections)
  {
    this.sections = sections;
  }

  public List getGenres()
  {
    return this.genres;
  }

  public void setGenres(List genres)
  {
    this.genres = genres;
  }

  public List getFeaturedItems()
  {
    return this.featuredItems;
  }

  public void setFeaturedItems(List featuredItems)
  {
    this.featuredItems = featuredItems;
  }

  public List getTrailers()
  {
    return this.trailers;
  }

  public void setTrailers(List trailers)
  {
    this.trailers = trailers;
  }

  public void setLocalizedStrings(Hashtable strings)
  {
    this.localizedStrings = strings;
  }

  public Hashtable getLocalizedStrings()
  {
    return this.localizedStrings;
  }

  public String getEndpointUrl()
  {
    return this.endpointUrl;
  }

  public void setEndpointUrl(String endpointUrl)
  {
    this.endpointUrl = endpointUrl;
  }

  public boolean isLoaded()
  {
    return this.loaded;
  }

  public void setLoaded(boolean dataLoaded)
  {
    this.loaded = dataLoaded;
  }

  public HashMap getLookup()
  {
    return lookup;
  }

  public void setLookup(HashMap lookup)
  {
    this.lookup = lookup;
  }
}
