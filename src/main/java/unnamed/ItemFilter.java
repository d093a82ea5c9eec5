/*
 * Predicate that CollectionUtils.filter asks once per item whether to keep it.
 */
package unnamed;

public interface ItemFilter {
    boolean accept(Object item);
}
