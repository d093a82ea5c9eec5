package unnamed;

/**
 * Parses a response string into an item.
 */
public interface ResponseParser {

    /**
     * Takes the raw response text; UserDetailsParser returns a UserProfile2.
     */
    BaseItem parse(String results);
}
