/*
 * Click handler for the map's zoom control that works through the map's shared flags. While points
 * are still loading, it sets the cancel flag and reloads. During a search, it zooms in one level
 * if the map is below its maximum, writes the new visible center, bounds and zoom into the shared
 * search state in AppState, then shows progress, clears the searching flag and reloads the points.
 */
package app.renvazo.kia.travel;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;

import app.renvazo.kia.org.AppState;

final class MapZoomClickListener implements View.OnClickListener {
    final TravelMap map;

    MapZoomClickListener(TravelMap map) {
        this.map = map;
    }

    @Override
    public final void onClick(View view) {
        // Clicks do nothing until the map object exists.
        if (map.googleMap == null)
                return;

        if (map.updating) {
            map.cancelled = true;
            map.loadPois();
        } else if(map.searching) {
        	// Both zoom levels are rounded: a camera at 14.6 becomes 15 and steps to 16. At the
        	// rounded maximum the camera stays put, but the progress and reload below still run.
        	int zoom = Math.round(map.googleMap.getCameraPosition().zoom);
        	if(zoom < Math.round(map.googleMap.getMaxZoomLevel())) {
        		map.googleMap.moveCamera(CameraUpdateFactory.zoomTo(zoom + 1));
        		
        		// store the new visible center and bounds as the search area
        		GeoPoint centerPoint = new GeoPoint(
                        map.googleMap.getProjection().getVisibleRegion().latLngBounds.getCenter().latitude,
                        map.googleMap.getProjection().getVisibleRegion().latLngBounds.getCenter().longitude
                );
        		AppState.defaultCriteria.setPoint(centerPoint);
        		
        		LatLngBounds northeastBound = map.googleMap.getProjection().getVisibleRegion().latLngBounds; 
        		// The box takes north, east, south and west in that order, read from the northeast
        		// and southwest corners of the visible region.
        		BoundingBoxE6 box = new BoundingBoxE6(
        				northeastBound.northeast.latitude, 
        				northeastBound.northeast.longitude, 
        				northeastBound.southwest.latitude, 
        				northeastBound.southwest.longitude);
        		
        		AppState.defaultCriteria.setBounds(box);
        		AppState.searchZoom = Math.round(map.googleMap.getCameraPosition().zoom);
        	}
            map.searchProgress.show("", false, true);
            // This branch only runs while searching is true, so the toggle always leaves it false
            // before the reload.
            map.searching = !map.searching;
            map.loadPois();
        }
    }
}
