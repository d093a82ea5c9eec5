/*
 * Holder for a single user profile, read and written through plain accessors.
 */
package unnamed;

public class ShowtimeContainer extends BaseItem {
    protected UserProfile data;

    public UserProfile getData() {
        return data;
    }

    public void setData(UserProfile profile) {
        data = profile;
    }
}
