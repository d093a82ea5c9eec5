/*
 * Groups shared handler instances for list-shaped results. The start handlers csStart, cssStart,
 * ffStart, npgbpStart and mssrStart set currentKey. The end handlers lstEnd, ffEnd and npgbpEnd
 * then store listItems under that key and clear it, and mssrEnd stores the sponsorship list.
 */
package unnamed;

public class ListTags {
    static TagHandler csStart = new CsHandler();
    static TagHandler cssStart = new CssHandler();
    static TagHandler ffStart = new FfHandler();

    static TagHandler ffEnd = new PutFieldHandler();

    /**
     * Copies the current text into textValue.
     */
    static TagHandler spnsrlblEnd = new TextHandler();

    static TagHandler lstStart = new ListStartHandler();
    static TagHandler lstEnd = new ListEndHandler();

    static TagHandler npgbpStart = new NpgbpHandler();
    static TagHandler npgbpEnd = new PutListHandler();
    static TagHandler spnsrshpStart = new SponsorshipHandler();
    static TagHandler mssrStart = new MssrHandler();
    static TagHandler mssrEnd = new SponsorshipListEnd();
}
