package android.support.v4.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Stand-in for the support library's Fragment, under the member names of the shrunk copy that the
 * app's pager adapters and view finder call: ab is the fragment's view, F() returns it,
 * g(boolean) sets the menu visibility and h(boolean) the user-visible hint. The app's screens use
 * the platform android.app.Fragment; only the support-library copies need this one.
 */
public class Fragment {
    public View ab;
    public View mAnimatingAway;
    public int mStateAfterAnimating;

    boolean menuVisible = true;
    boolean userVisibleHint = true;
    Bundle initialState;

    public View F() {
        return ab;
    }

    public void g(boolean visible) {
        menuVisible = visible;
    }

    public void h(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public void setInitialSavedState(SavedState state) {
        initialState = state == null ? null : state.state;
    }

    /** A fragment's saved state, as FragmentManager.saveFragmentState returns it. */
    public static class SavedState implements Parcelable {
        final Bundle state;

        SavedState(Bundle state) {
            this.state = state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeBundle(state);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in.readBundle());
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
