/*
 * Opens the info window for every tapped marker except one titled "searched" in any case, and
 * returns true so the map skips its default tap handling.
 */
package app.renvazo.kia.travel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    final TravelMap travelMap;

    MarkerClickListener(TravelMap map) {
        this.travelMap = map;
    }
    @Override
    public final boolean onMarkerClick(Marker marker) {
        if(!marker.getTitle().equalsIgnoreCase("searched")) {
            marker.showInfoWindow();
        }

        return true;
    }
}
