/*
 * Tap handler for measuring from the searched location. It moves the tick off current location,
 * sets the blue searched-location marker in AppState, calls getCachedMapState, and saves false
 * under "measuredFromCurrentLocation".
 */
package app.renvazo.kia.more;

import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.MapMarkerType;

import android.view.View;
import android.widget.ImageView;

final class SearchedLocationClickListener implements View.OnClickListener {
    final GeneralSettings settings;
    private final ImageView currentLocCheck;
    private final ImageView searchedLocCheck;

    SearchedLocationClickListener(GeneralSettings settings, ImageView currentLocCheck, ImageView searchedLocCheck) {
        this.settings = settings;
        this.currentLocCheck = currentLocCheck;
        this.searchedLocCheck = searchedLocCheck;
    }

    @Override
    public final void onClick(View v) {
        // Unlike CurrentLocationClickListener, this has no GPS check, so the choice is always
        // applied and saved.
        currentLocCheck.setVisibility(View.INVISIBLE);
        searchedLocCheck.setVisibility(View.VISIBLE);
        AppState.locationMarker = MapMarkerType.SEARCHED_LOCATION_BLUE_DOT;
        AppState.getCachedMapState();
        Route.savePrefBoolean("measuredFromCurrentLocation", false);
    }
}
