/*
 * Reads an update response into results: the "code" attribute of "resultcode" is stored under
 * "resultcode" when that element closes, and a BaseException is built from an error's id and its
 * message text. The flag set at each "error" start makes "message" text count only inside an
 * error, and the closing "errors" stores the exception under "err".
 */
package unnamed;

import org.xml.sax.Attributes;

// ---------------------------------------------------------------------------------
// Description: xml parser for the movie update response.
// ---------------------------------------------------------------------------------
public class MyMoviesUpdateParser extends XmlResponseParser {

    // ----- Static Attributes --------------------------------------

    public static final String FRIEND_ID_TAG = "frdi";
    public static final String DATA_TAG = "data";
    public static final String RESULT_CODE_TAG = "resultcode";

    private static final String LOG_TAG = "MyMoviesUpdateParser";
    private static final String MESSAGE_TAG = "message";

    // ----- Dynamic Attributes -------------------------------------

    private String resultCode;
    private String lastText;
    private String errorId;
    private BaseException error;
    private boolean inErrors = false;
    private final String ERROR_TAG = "error";
    private final String ERRORS_TAG = "errors";
    // ----- Constructors -------------------------------------------

    public MyMoviesUpdateParser(){

    }

    // ----- XmlResponseParser Overrides ----------------------------

    @Override
    public void startElement(
            String namespaceURI,
            String localName,
            String qName,
            Attributes atts) {

        if(!GeneralUtils.isBlank(localName))
            qName = localName;

        if(qName.equals(RESULT_CODE_TAG)) {
            // Captured at the start tag and only stored in results when the same element closes.
            resultCode = atts.getValue("code");
        }
        else if(qName.equals(ERROR_TAG)) {
            errorId = atts.getValue("id");
            // Set at each "error" start but cleared only at the "errors" end, so every "message"
            // until then is treated as error text.
            inErrors = true;
        }
    }

    @Override
    public void endElement(
            String namespaceURI,
            String localName,
            String qName) {

        if(!GeneralUtils.isBlank(localName))
            qName = localName;

        if(qName.equals(RESULT_CODE_TAG))
            results.put(RESULT_CODE_TAG, resultCode);
        else if(qName.equals(MESSAGE_TAG)) {
            if(inErrors)
                error = new BaseException(errorId, text, null);
        }
        else if(qName.equals(ERRORS_TAG)) {
            // Stores null when no error message was read, then leaves error mode.
            results.put("err", error);
            inErrors = false;
        }

        // Cleared after each end tag so text does not leak between elements.
        text = "";
    }
}
