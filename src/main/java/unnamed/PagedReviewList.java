/*
 * A ReviewEntry extended with a page of items, paging numbers, a query string and the Customer
 * that fetched it. The page size starts at 10 until set.
 */
package unnamed;

import java.util.List;

public class PagedReviewList extends ReviewEntry {

  protected List items;
  protected int currentPage;
  protected int pageSize;
  protected int totalItems;
  @SuppressWarnings("unused")
  protected String query;
  protected Customer fetcher;

  public PagedReviewList() {
    super();

    // default value
    this.pageSize = 10;
  }

  public List getItems() {
    return this.items;
  }

  public void setItems(List items) {
    this.items = items;
  }

  public int getCurrentPage() {
    return this.currentPage;
  }

  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
  }

  public int getPageSize() {
    return this.pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public int getPageCount() {
    // Ceiling division: totalItems 21 with pageSize 10 gives 2, and remainder 1 makes it 3.
    // pageSize must be non-zero or this throws ArithmeticException.
    int pages = totalItems / pageSize;
    if (totalItems % pageSize > 0) {
      pages++;
    }
    return pages;
  }

  public int getTotalItems() {
    return this.totalItems;
  }

  public void setTotalItems(int totalItems) {
    this.totalItems = totalItems;
  }

  public String getQuery() {
    return query;
  }

  public void setQuery(String query) {
    this.query = query;
  }

  public Customer getFetcher() {
    return this.fetcher;
  }

  /**
   * The Customer is stored as given.
   */
  public void setFetcher(Customer fetcher) {
    this.fetcher = fetcher;
  }
}
