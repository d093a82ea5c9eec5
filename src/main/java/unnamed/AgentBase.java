package unnamed;

/**
 * Base class for all web service agents that handle a single type of data request and response.
 */
public class AgentBase {

  /**
   * Retrieves the request for the specified uri.
   * 
   * @param uri the uri to fetch.
   * 
   * @return the request, or null when this agent does not fetch remote data.
   */
  protected WebRequest getResult(final String uri) {
    // Agents that fetch no remote data keep this default and return null.
    return null;
  }
}
