/*
 * Keeps only theaters whose isFeatured returns true; ShowtimesListener applies it when the
 * alternate checkbox is checked and shown.
 */
package unnamed;

class BookableFilter implements ItemFilter {
    final ShowtimesListener fragment;

    BookableFilter(ShowtimesListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean accept(Object item) {
        return isBookable((Theater) item);
    }
    public boolean isBookable(Theater aTheater) {
        return aTheater.isFeatured();
    }
}
