/*
 * Creates one shared instance of each of six video and list tag handlers, held in package-private
 * static fields; the handlers keep no fields of their own.
 */
package unnamed;

public class ParserActions {

    static TagHandler videoUrlAction   = new VideoUrlAction();
    static TagHandler videoCreateAction = new VideoCreateAction();
    static TagHandler videoAddAction = new VideoAddAction();
    static TagHandler videoTextAction = new VideoTextAction();

    static TagHandler listCreateAction = new ListCreateAction();
    static TagHandler listFlushAction = new ListFlushAction();
}
