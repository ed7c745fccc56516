package app.renvazo.kia.org.map;

import org.osmdroid.views.overlay.PathOverlay;

/**
 * Path overlay for use with the OSM based MapView.
 *
 */
public final class RoutePathOverlay extends PathOverlay {
	
}
