/*
 * Callback that receives objects one at a time; implementations cast to the type they expect.
 */
package unnamed;

public interface Sink {
    public void accept(Object obj);
}
