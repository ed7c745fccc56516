/*
 * Stand-in for osmdroid's ItemizedOverlay as the app's PoiOverlay calls it (the shrunk build's
 * short names: a(int) an item, c the default marker, a/b/c(MotionEvent, MapView) the tap, long
 * press and gesture handlers, a(Drawable, HotspotPlace) the hotspot placing, a(Drawable, int, int)
 * the hit test, a(int, int, Point, IMapView) the snap). Only the members the app calls.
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

    /** The default marker. */
    protected Drawable c;

    private final List<OverlayItem> itemList = new ArrayList<OverlayItem>();

    /** The item at this index. */
    public OverlayItem a(int index) {
        return itemList.get(index);
    }

    /** A single tap; not handled here. */
    public boolean a(MotionEvent event, MapView mapView) {
        return false;
    }

    /** A long press; not handled here. */
    public boolean b(MotionEvent event, MapView mapView) {
        return false;
    }

    /** Any other gesture; not handled here. */
    public boolean c(MotionEvent event, MapView mapView) {
        return false;
    }

    /** Places the marker's bounds around its hotspot. */
    protected Drawable a(Drawable marker, OverlayItem.HotspotPlace hotspot) {
        return marker;
    }

    /** True when the offset from the item's point falls inside the marker's bounds. */
    protected boolean a(Drawable marker, int hitX, int hitY) {
        return marker.getBounds().contains(hitX, hitY);
    }

    /** Snapping to an item; not handled here. */
    public boolean a(int x, int y, Point snapPoint, IMapView mapView) {
        return false;
    }
}
