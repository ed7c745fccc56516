/*
 * Selects the current location as the reference point for distances. If GPS is on, it sets the
 * green-dot marker in AppState, calls getCachedMapState and saves the choice; if GPS is off, it
 * shows an alert instead.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.R;
import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.MapMarkerType;

import android.view.View;
import android.widget.ImageView;

final class CurrentLocationClickListener implements View.OnClickListener {
    final GeneralSettings settings;
    private final ImageView currentLocCheck;
    private final ImageView searchedLocCheck;

    CurrentLocationClickListener(GeneralSettings settings, ImageView currentLocCheck, ImageView searchedLocCheck) {
        this.settings = settings;
        this.currentLocCheck = currentLocCheck;
        this.searchedLocCheck = searchedLocCheck;
    }

    @Override
    public final void onClick(View v) {
        // The check marks flip before the GPS test, so the current-location tick appears even when
        // location services are off and nothing is saved.
        currentLocCheck.setVisibility(View.VISIBLE);
        searchedLocCheck.setVisibility(View.INVISIBLE);
        if (AppUtils.isGpsEnabled(settings)) {
            AppState.locationMarker = MapMarkerType.CURRENT_LOCATION_GREEN_DOT;
            AppState.getCachedMapState();
            // This is the same preference flag that SearchedLocationClickListener sets to false.
            Route.savePrefBoolean("measuredFromCurrentLocation", true);
        } else {
            settings.showDialog(settings.getString(R.string.TXT_TITLE_LOCATION_SERVICE_UNAVAILABLE),
                    settings.getString(R.string.MSG_LOCATION_SERVICE_UNAVAILABLE), settings, settings.getString(R.string.TXT_BTN_DISMISS));
        }
    }
}
