/*
 * Keeps one static instance of each configuration tag handler: two set or clear the parse state's
 * active flag, and while it is set the others take the text as the current key or store it, as
 * Boolean, Integer or String, under that key.
 */
package unnamed;

/**
 * Handlers for parsing application configuration documents.
 */
public class AppConfigHandlers {

    private static final String LOG_TAG = "AppConfigParser";

    // Handler objects for parse fields.
    static TagHandler ENABLE_FLAG_HANDLER = new SetTrueHandler();
    static TagHandler DISABLE_FLAG_HANDLER = new SetFalseHandler();
    static TagHandler BOOLEAN_PREF_HANDLER = new BooleanPrefHandler();
    static TagHandler INT_PREF_HANDLER = new IntPrefHandler();
    static TagHandler STRING_FIELD_HANDLER = new StringValueHandler();
    static TagHandler STRING_PREF_HANDLER = new StringPrefHandler();
}
