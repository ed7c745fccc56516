/*
 * Single-tap filter for PoiOverlay: a hit item is accepted only when the overlay has callbacks and
 * they report previous enabled.
 */
package app.renvazo.kia.org.map;

import org.osmdroid.views.MapView;

final class PreviousItemFilter implements ItemFilter {

    final PoiOverlay overlay;
    private final MapView mapView;

    PreviousItemFilter(PoiOverlay overlay, MapView mapView) {
        this.overlay = overlay;
        this.mapView = mapView;
    }

    public final boolean accept(int i) {
        if (overlay.callbacks == null) {
            return false;
        }
        overlay.items.get(i);
        return overlay.isPreviousEnabled();
    }

}
