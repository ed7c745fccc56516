/*
 * Radio-group form of the distance reference point. Current location needs GPS and searched
 * location does not; each accepted choice sets AppState.locationMarker, calls getCachedMapState,
 * and saves the "measuredFromCurrentLocation" flag.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.R;
import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.MapMarkerType;

import android.widget.RadioGroup;

final class LocationModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final GeneralSettings settings;

    LocationModeChangeListener(GeneralSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Other ids, including -1 when the group is cleared, fall through without any change.
        switch (checkedId) {
            case R.id.radioCurrentLoc:
                // With GPS off, only the alert appears, and the marker type and saved flag keep
                // their previous values.
                if (AppUtils.isGpsEnabled(settings)) {
                    AppState.locationMarker = MapMarkerType.CURRENT_LOCATION_GREEN_DOT;
                    AppState.getCachedMapState();
                    Route.savePrefBoolean("measuredFromCurrentLocation", true);
                } else {
                    settings.showDialog(settings.getString(R.string.TXT_TITLE_LOCATION_SERVICE_UNAVAILABLE),
                            settings.getString(R.string.MSG_LOCATION_SERVICE_UNAVAILABLE), settings, settings.getString(R.string.TXT_BTN_DISMISS));
                }
                break;
            // Choosing the searched location needs no GPS check and stores false for the flag.
            case R.id.radioSearchedLoc:
                AppState.locationMarker = MapMarkerType.SEARCHED_LOCATION_BLUE_DOT;
                AppState.getCachedMapState();
                Route.savePrefBoolean("measuredFromCurrentLocation", false);
                break;
        }
    }
}
