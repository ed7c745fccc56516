/*
 * Tapping a marker's info window starts a MarkerDetailsTask built from the map and the tapped
 * marker, with one fixed string argument.
 */
package app.renvazo.kia.travel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class InfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {
    final TravelMap travelMap;

    InfoWindowClickListener(TravelMap map) {
        this.travelMap = map;
    }
    @Override
    public final void onInfoWindowClick(Marker marker) {
        new MarkerDetailsTask(this.travelMap, marker).execute(new String[]{"nothing"});
    }
}
