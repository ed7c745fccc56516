/*
 * Stand-in for osmdroid's OverlayItem as the app calls it. Only the members the app calls.
 */
package org.osmdroid.views.overlay;

import android.graphics.drawable.Drawable;

import org.osmdroid.util.GeoPoint;

public class OverlayItem {

    public enum HotspotPlace {
        CENTER, BOTTOM_CENTER, TOP_CENTER, RIGHT_CENTER, LEFT_CENTER,
        UPPER_RIGHT_CORNER, LOWER_RIGHT_CORNER, UPPER_LEFT_CORNER, LOWER_LEFT_CORNER
    }

    protected GeoPoint point;
    protected Drawable marker;

    public GeoPoint getPoint() {
        return point;
    }

    /** The item's marker for this state, or null for the overlay's default marker. */
    public Drawable getMarker(int stateBitset) {
        return marker;
    }
}
