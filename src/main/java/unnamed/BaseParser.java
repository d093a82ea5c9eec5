/*
 * Runs a SAX parse over an XML stream and hands each element to a TagHandler found by its local
 * name, with one map for element starts and one for ends. startElement stores the element's
 * attributes before its handler runs, characters builds up the text, and endElement runs its
 * handler on that text and then clears it. All handlers share one ParseState. parse returns that
 * state's values, after setting them to null if parsing throws.
 */
package unnamed;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BaseParser extends DefaultHandler implements RequestContext {
    /**
     * Shared by every handler call, and kept across calls to parse.
     */
    private ParseState state = new ParseState();

    /**
     * Keyed by local tag name; subclasses fill both maps through the protected getters.
     */
    private Map startHandlers = new HashMap();
    private Map endHandlers = new HashMap();
    /**
     * Read only when parsing fails, to name the innermost open element.
     */
    private Stack tagStack = new Stack();

    protected Hashtable getResults() {
        return state.getValues();
    }

    protected String getText() {
        return state.getText();
    }

    protected Attributes getAttributes() {
        return state.getAttributes();
    }

    protected Map getStartHandlers() {
        return startHandlers;
    }

    protected Map getEndHandlers() {
        return endHandlers;
    }

    @Override
    public Hashtable parse(InputStream stream) {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // Handlers are looked up by localName, which only a namespace-aware parser fills in.
        spf.setNamespaceAware(true);
        try {
            // keep external entities out of parsed documents
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            // the parser does not support these features
        }
        SAXParser sp = null;
        try {
            Log2.c("BaseParser2", "Parser starting...");
            long start = System.nanoTime();
            sp = spf.newSAXParser();
            sp.parse(stream, this);
            long end = System.nanoTime();
            Log2.c("BaseParser2", "Parser done...");
            Log2.c("BaseParser2", "Took " + (end-start) + " ns");
        }
        catch (Exception e) {
            // The isEmpty check covers a failure that happens before any start tag.
            Log2.a("BaseParser2", "Parser Failed on tag:" + (tagStack.isEmpty() ? "" : tagStack.pop()), e);
            state.setValues(null);
        }
        return state.getValues();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attrs) {
        String tag = localName;
        tagStack.push(tag);
        state.setAttributes(attrs);
        TagHandler handler = (TagHandler)startHandlers.get(tag);
        if (handler != null) {
            handler.apply(state);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String tag = localName;
        // The text seen here is everything since the previous end tag, because nothing clears it
        // at a start tag: for an a element holding x, then a b element holding y, then z, b's
        // handler gets "xy" and a's gets "z".
        TagHandler handler = (TagHandler)endHandlers.get(tag);
        if (handler != null) {
            handler.apply(state);
        }
        tagStack.pop();
        state.setText("");
    }


    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // SAX may split one text run over several calls, so each chunk is appended and the whole
        // result trimmed; the space put before & keeps chunks "Tom " and "& Jerry" as "Tom &
        // Jerry" rather than "Tom&Jerry".
        String charContent = (state.getText() + String.valueOf(ch, start, length).replace("&", " &")).trim();
        state.setText(charContent);
    }
}
