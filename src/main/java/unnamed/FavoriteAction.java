/*
 * Carries a FavoriteState, Favorite or Unfavorite, on the event bus; callers read it through
 * getAction, since getPayload returns null.
 */
package unnamed;

/**
 * Bus event for favorite actions.
 */
public class FavoriteAction implements BusEvent {
    private FavoriteState action;

    public Void getNone() {
        return null;
    }

    @Override
    public Object getPayload() {
        return getNone();
    }

    public FavoriteAction(FavoriteState action) {
        this.action = action;
    }

    public FavoriteState getAction() {
        return action;
    }
}
