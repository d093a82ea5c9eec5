/*
 * One step that BaseParser runs on the shared ParseState when its mapped element starts or ends.
 */
package unnamed;

public interface TagHandler {
    public void apply(ParseState state);
}
