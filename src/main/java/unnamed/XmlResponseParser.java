/*
 * Runs a namespace-aware SAX parse over a stream with itself as the handler, leaving subclasses'
 * startElement and endElement to fill the results table from the collected text. parse returns
 * that table, or null if parsing fails.
 */
package unnamed;

import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class XmlResponseParser extends DefaultHandler implements RequestContext { 

	public static final String MESSAGE_ELEMENT = "msg";
	public static final String ERROR_ELEMENT = "err";
	public static final String ERRORS_ELEMENT = "errs";

	protected String text = "";
	/**
	 * Reused across calls: parse clears it first, so a table returned earlier is emptied by the
	 * next parse.
	 */
	protected Hashtable results = new Hashtable();

	public XmlResponseParser() {
	}
	
	@Override
	public Hashtable parse(InputStream is) {		
		try {
			// A failed parse leaves this null, so it is rebuilt here.
			if (results == null) {
				results = new Hashtable();
			}
			results.clear();

			// get a factory
			SAXParserFactory spf = SAXParserFactory.newInstance();

	        spf.setNamespaceAware(true);
			// refuse external entities; parsers that don't know these features still parse
			try {
				spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
            SAXParser parser = spf.newSAXParser();
			
			parser.parse(is, this);
		} 
		catch (Exception e) {
			Logger.logError("Parser Failed", e);
			results = null;
		}

		return results;
	
	}
	
	
	/**
	 * Retrieves character data
	 */
	@Override
	public void characters(char[] ch, int start, int length) 
		throws SAXException	{
			super.characters(ch, start, length);
			// Text from every call accumulates and is trimmed after each chunk, so the chunks "a&
			// " and "b" give "a &b".
			text += String.valueOf(ch, start, length).replace("&", " &");
			text = text.trim();
	}

	/**
	 * Call when an element has ended
	 */
	@Override
	public abstract void endElement(String uri, String localName, String name);

	/**
	 * Call when an element begins
	 */
	@Override
	public abstract void startElement(String uri, String localName, String name, Attributes atts);

}
