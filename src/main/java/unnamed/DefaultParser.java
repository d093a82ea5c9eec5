package unnamed;

/**
 * UrlBuilder with the inherited default behaviour.
 */
public class DefaultParser extends UrlBuilder {

}
