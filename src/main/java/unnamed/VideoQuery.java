/*
 * Holds the parameters for a video request: content type, query, sort, filter, region, locale,
 * token, page and an active flag. String fields start as empty strings and page starts at 1, so an
 * untouched query reads as empty text on page 1; contentType stays null and active stays false
 * until set.
 */
package unnamed;

public class VideoQuery {
  private ContentType contentType;
  private boolean active;
  private String query = "";
  private String sort = "";
  private String filter = "";
  private String region = "";
  private int page = 1;
  private String locale = "";
  private String token = "";

  public ContentType getContentType() {
    return contentType;
  }

  public void setContentType(ContentType contentType) {
    this.contentType = contentType;
  }

  public String getQuery() {
    return query;
  }

  public void setQuery(String query) {
    this.query = query;
  }

  public String getSort() {
    return sort;
  }

  public void setSort(String sort) {
    this.sort = sort;
  }

  public String getFilter() {
    return filter;
  }

  public void setFilter(String filter) {
    this.filter = filter;
  }

  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public int getPage() {
    return page;
  }

  /**
   * No range check is made, so zero or a negative page is stored as given.
   */
  public void setPage(int page) {
    this.page = page;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public String getLocale() {
    return locale;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
