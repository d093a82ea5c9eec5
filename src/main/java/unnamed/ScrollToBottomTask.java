package unnamed;

class ScrollToBottomTask implements Runnable {
    final SignInJoinFragment owner;

    ScrollToBottomTask(SignInJoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs from a post, after layout, so the new bottom is reached. The focus stays where it is:
        // a field that lost it would validate again and hide its error.
        owner.scrollView.scrollTo(0, owner.scrollView.getChildAt(0).getBottom());
    }
}
