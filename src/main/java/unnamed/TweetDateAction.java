/*
 * Sets the post's date from element text in the pattern yyyy-MM-dd HH:mm:ss followed by a literal
 * UTC, read in the UTC zone; text that fails to parse is only logged and the date stays as it was.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

final class TweetDateAction
implements TagHandler {

    public TweetDateAction() {}

    @Override
    public void apply(ParseState state) {
        try {
            final SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'UTC'");

            final TimeZone timeZone = TimeZone.getTimeZone("UTC");
            fmt.setTimeZone(timeZone);

            fmt.parse(state.getText());

            state.post.setDate(fmt.parse(state.getText()));
        } catch (ParseException e) {
            Log2.logInfo("TweetParser", e.getLocalizedMessage());
        }
    }
}
