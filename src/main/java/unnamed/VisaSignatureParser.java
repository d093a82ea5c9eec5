/*
 * Reads a card response from element text alone: start tags are ignored, and closing
 * isvisasignaturecard or visawebresponse elements store a Boolean or the raw text in results under
 * their own names, with text cleared after every end tag.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * VisaSignatureParser handles parsing of visa signature card responses.
 */
public class VisaSignatureParser extends XmlResponseParser {

    public static final String IS_VISA_SIGNATURE_CARD_KEY = "isvisasignaturecard";
    public static final String VISA_WEB_RESPONSE_KEY = "visawebresponse";
    public static final String DATA_KEY = "data";

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {}

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (!GeneralUtils.isBlank(localName)) {
            qName = localName;
        }

        if (qName.equals(IS_VISA_SIGNATURE_CARD_KEY)) {
            // parseBoolean is true only for the text true in any casing.
            boolean flag = Boolean.parseBoolean(text.toLowerCase());
            results.put(IS_VISA_SIGNATURE_CARD_KEY, flag);
        } else if (qName.equals(VISA_WEB_RESPONSE_KEY)) {
            results.put(VISA_WEB_RESPONSE_KEY, text);
        }
        text = "";
    }
}
