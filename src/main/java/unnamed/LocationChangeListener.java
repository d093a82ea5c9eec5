/*
 * Stores the filter reported by the filter view as the fragment's location, then reloads the
 * theater list.
 */
package unnamed;

class LocationChangeListener implements ParseResultCallback {
    final InTheatersFragment fragment;

    LocationChangeListener(InTheatersFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResultParsed(ItemFilter filter) {
        fragment.location = filter;
        fragment.reloadTheaters();
    }
}
