/*
 * One page of search results plus the paging and query settings used to request it. getPageCount
 * derives the page total.
 */
package unnamed;

import java.util.ArrayList;

public class PagedResults {

  protected ArrayList results;
  protected int currentPage;
  protected int pageSize;
  protected int totalCount;
  protected String searchTerm;
  protected String sortBy;
  protected String filterBy;
  protected String rating;

  public PagedResults() {
    super();
  }

  public ArrayList getResults() {
    return results;
  }

  public void setResults(ArrayList results) {
    this.results = results;
  }

  public int getCurrentPage() {
    return currentPage;
  }

  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
  }

  public int getPageSize() {
    return pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  /**
   * Ceiling division: totalCount 25 with pageSize 10 gives 2 full pages, and the remainder 5 adds
   * a third. A pageSize of zero or less gives 0.
   */
  public int getPageCount() {
    int pages = 0;
    if (pageSize > 0) {
      pages = totalCount / pageSize;
      if (totalCount % pageSize > 0) {
        pages++;
      }
    }
    return pages;
  }

  public int getTotalCount() {
    return totalCount;
  }

  public void setTotalCount(int totalCount) {
    this.totalCount = totalCount;
  }

  public String getSearchTerm() {
    return searchTerm;
  }

  public void setSearchTerm(String searchTerm) {
    this.searchTerm = searchTerm;
  }

  public String getSortBy() {
    return sortBy;
  }

  public void setSortBy(String sortBy) {
    this.sortBy = sortBy;
  }

  public String getFilterBy() {
    return filterBy;
  }

  public void setFilterBy(String filterBy) {
    this.filterBy = filterBy;
  }

  public String getRating() {
    return rating;
  }

  public void setRating(String rating) {
    this.rating = rating;
  }

}
