package unnamed;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {
    final SignInJoinFragment owner;

    ScrollToBottomTask(SignInJoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs from a post, after layout, so the new bottom is reached.
        owner.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
