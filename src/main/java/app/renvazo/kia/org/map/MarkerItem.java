package app.renvazo.kia.org.map;

import org.osmdroid.views.overlay.OverlayItem;

/**
 * Marker item used for drawing Point of Interest markers on the MapView.
 *
 */
public final class MarkerItem extends OverlayItem {
    
}
