package unnamed;

/**
 * Defers a dispatch to the host. owner.target is read when run, not at construction.
 */
class PostRunnable implements Runnable {
		final int index;
		final int i;
		final FragmentHost aboutScreen;

		PostRunnable(FragmentHost host, int i, int index) {
			this.aboutScreen = host;
			this.i = i;
			this.index = index;
		}

		@Override
		public void run() {
			aboutScreen.dispatch(aboutScreen.owner.target, null, i, index);
		}
}
