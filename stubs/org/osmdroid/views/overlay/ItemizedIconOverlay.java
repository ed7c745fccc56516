/*
 * Stand-in for osmdroid's ItemizedIconOverlay: the app only implements its gesture listener.
 */
package org.osmdroid.views.overlay;

public class ItemizedIconOverlay {

    public interface OnItemGestureListener<T> {
        boolean onItemSingleTapUp(int index, T item);

        boolean onItemLongPress(int index, T item);
    }
}
