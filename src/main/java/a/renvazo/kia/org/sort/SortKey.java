package a.renvazo.kia.org.sort;

/**
 * Defines the results list sort keys.
 */
public enum SortKey {
    /**
     * Constant order fixes ordinal() and compareTo, so add new keys last.
     */
    NAME,
    DISTANCE,
    CATEGORY
}
