/*
 * Click handler for the map's my-location button. If location services are off while the map is
 * marked ready, it shows an alert and clears the ready flag, so the alert does not repeat until
 * the flag is set again. Otherwise, when a search point is known, it centers the camera there at
 * zoom 15. It then resets the route start and the default criteria, turns on the location layer
 * without its own button, removes any search marker and reloads the points.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;

final class MyLocationClickListener implements View.OnClickListener {
    final TravelMap map;

    MyLocationClickListener(TravelMap map) {
        this.map = map;
    }

    @Override
    public final void onClick(View view) {
    	if (map.googleMap == null)
    		return;
    	
        if (!AppUtils.isGpsEnabled(map)
        		&& AppState.mapReady) {
            map.showAlert(
                    map.getString(R.string.TXT_TITLE_LOCATION_SERVICE_UNAVAILABLE),
                    map.getString(R.string.MSG_LOCATION_SERVICE_UNAVAILABLE),
                    map,
                    map.getString(R.string.TXT_BTN_DISMISS)
            );
            
            AppState.mapReady = false;
        } else {
        	// With no search point the click does nothing; a stored latitude of 40712800 becomes
        	// 40.7128 degrees after the division below.
        	if (AppState.searchPoint != null) {
        		// coordinates are stored in microdegrees
        		map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.searchPoint.getLatitudeE6() / 1E6, AppState.searchPoint.getLongitudeE6() / 1E6), 15));
                AppState.getCachedMapState().fromPoint = AppState.createDefaultCriteria();
                AppState.defaultCriteria = AppState.createDefaultCriteria();
                map.googleMap.setMyLocationEnabled(true);
                map.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                if (map.searchMarker != null)
                	map.searchMarker.remove();
                map.refreshSearchText();
                map.loadPois();
        	}
        }
    }
}
