package android.support.v4.app;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.widget.TabHost;

/**
 * Stand-in for the support library's FragmentTabHost; only its saved state is used (by the
 * app's SavedStateCreator).
 */
public class FragmentTabHost extends TabHost {
    public FragmentTabHost(Context context) {
        super(context);
    }

    /** The current tab's tag. The second constructor argument is the compiler's access marker. */
    public static class SavedState extends View.BaseSavedState {
        String curTab;

        public SavedState(Parcel in, Object accessMarker) {
            super(in);
            curTab = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(curTab);
        }
    }
}
