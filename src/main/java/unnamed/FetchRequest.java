/*
 * Plain holder of one request's URL, its optional form parameters and its response parser, handed
 * to the fetch task.
 */
package unnamed;

public class FetchRequest {

	public String url;
	public UrlParameters params;
	public RequestContext parser;

	public FetchRequest(String url, UrlParameters params,
			RequestContext parser) {
		this.url = url;
		this.params = params;
		this.parser = parser;
	}
}
