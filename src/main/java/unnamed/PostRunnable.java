package unnamed;

/**
 * Defers a dispatch to the host. host.host.handler is read when run, not at construction.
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
			aboutScreen.reload(aboutScreen.host.handler, null, i, index);
		}
}
