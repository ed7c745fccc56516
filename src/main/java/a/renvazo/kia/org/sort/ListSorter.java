package a.renvazo.kia.org.sort;

import java.util.List;

/**
 * A utility for sorting List objects of any type. Sorts items in-place, without extra memory overhead beyond
 * the size of the List. Uses a quick sort algorithm.
 */
public final class ListSorter {

    // for holding original list and the result (sorted)...
    private List items;
    /**
     * Sort state lives in these fields, so one instance serves one sort at a time.
     */
    private int size;

    /**
     * Sorts the list in place by each element's Comparable order. A null or empty list is left
     * untouched. Elements that are not mutually Comparable throw ClassCastException mid-sort,
     * leaving the list partly reordered.
     */
    public final void sort(List list) {
        if (list == null || list.size() == 0) {
        	return;
        }
        this.items = list;
        this.size = list.size();
        // start quick sort behaviour...
        quicksort(0, size - 1);
    }

    /**
     * Partitions around the value at the middle index, then recurses on each side. A middle pivot
     * keeps already-sorted input from giving the deepest recursion.
     */
    private void quicksort(int lowerIndex, int higherIndex) {
        int i = lowerIndex;
        int j = higherIndex;

        // calculate pivot number, I am taking pivot as middle index number...
        Object pivot = items.get(lowerIndex + (higherIndex - lowerIndex) / 2);

        // Divide into two lists...
        while (i <= j) {
            // If the current value from the left list is smaller then the pivot element then get the next element from the left list...
            // NOTE: nasty cast below - the entire class should be Comparable typed really...
            while (((Comparable) items.get(i)).compareTo(pivot) < 0) {
                // The scan stops at an element equal to the pivot, so i never runs past the range.
                i++;
            }

            // If the current value from the right list is larger then the pivot element then get the next element from the right list...
            // NOTE: see above note about cast...
            while (((Comparable) items.get(j)).compareTo(pivot) > 0) {
                j--;
            }

            // If we have found a values in the left list which is smaller then the pivot element and if we have found a values in the right list which is larger than pivot element then...

            // we need to exchange the values between the i and j points in the lists...
            if (i <= j) {
                Object temp = items.get(i);
                items.set(i, items.get(j)); // swap them...
                items.set(j, temp); // and swap them...

                // move index to next position from both sides...
                i++;
                // Both indices move after a swap, so runs of equal values still make progress and
                // the loop ends with j < i.
                j--;
            }
        }

        // call quickSort() method recursively to sort the particular lists if the SUB lists have more than 1 element...
        if (lowerIndex < j) {
            // Only ranges with at least two elements are sorted again. For example, lowerIndex 0
            // and j 0 needs no work.
            quicksort(lowerIndex, j);
        }

        if (i < higherIndex) {
            quicksort(i, higherIndex);
        }
    }

}
