package unnamed;

/**
 * Base for the service agents here. It holds the UrlBuilderContract that builds each WebRequest
 * and the ResponseFactory passed into every builder call, and subclasses read both fields
 * directly.
 */
public class WebServiceAgent extends AgentBase
{
    UrlBuilderContract webService;

    public UrlBuilderContract getWebService()
    {
        return webService;
    }

    public void setWebService(UrlBuilderContract webService)
    {
        this.webService = webService;
    }

    /**
     * Package-private with no setter, so it is fixed at construction.
     */
    ResponseFactory requestContext;

    public WebServiceAgent(UrlBuilderContract webService, ResponseFactory requestContext)
    {
        this.webService = webService;
        this.requestContext = requestContext;
    }
}
