/*
 * Stand-in for osmdroid's ItemizedOverlay as the app's PoiOverlay calls it. Only the members the
 * app calls.
 */
package org.osmdroid.views.overlay;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IMapView;
import org.osmdroid.views.MapView;

public class ItemizedOverlay {

    protected Drawable mDefaultMarker;

    private final List<OverlayItem> itemList = new ArrayList<OverlayItem>();

    public OverlayItem getItem(int index) {
        return itemList.get(index);
    }

    /** Not handled here. */
    public boolean onSingleTapUp(MotionEvent event, MapView mapView) {
        return false;
    }

    /** Not handled here. */
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        return false;
    }

    /** Not handled here. */
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        return false;
    }

    /** Places the marker's bounds around its hotspot. */
    protected Drawable boundToHotspot(Drawable marker, OverlayItem.HotspotPlace hotspot) {
        return marker;
    }

    /** True when the offset from the item's point falls inside the marker's bounds. */
    protected boolean hitTest(OverlayItem item, Drawable marker, int hitX, int hitY) {
        return marker.getBounds().contains(hitX, hitY);
    }

    /** Not handled here. */
    public boolean onSnapToItem(int x, int y, Point snapPoint, IMapView mapView) {
        return false;
    }
}
