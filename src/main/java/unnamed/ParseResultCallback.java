package unnamed;

/**
 * Callback that receives an ItemFilter
 */
public interface ParseResultCallback {
    /**
     * Single callback that receives the resulting ItemFilter.
     */
    public void onResultParsed(final ItemFilter viewModel);
}
