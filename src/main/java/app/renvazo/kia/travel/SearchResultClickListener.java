/*
 * Applies a tapped search result to the trip. A current-location row needs GPS. With GPS, default
 * criteria become current and pending, and the chosen end of the cached map state is renamed and
 * moved to the default coordinates. Without GPS, a dismissable dialog shows and the list stays
 * open. Any other place becomes the criteria when searching the start, or the end point otherwise.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import a.renvazo.kia.route.Place;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;

import android.view.View;

final class SearchResultClickListener implements View.OnClickListener {

    SearchResultClickListener(SearchResultRowBinder binder, Place place) {
        this.binder = binder;
        location = place;
    }

    @Override
    public final void onClick(View view) {
        if (location.isCurrentLocation) {
            // The flag is stored before the GPS check, so it stays true even when the dialog path
            // follows.
            AppState.prefs.putBoolean("isCurrentLocationTravelMap", true);
            if (AppUtils.isGpsEnabled(binder.list)) {
                AppState.setCurrentCriteria(AppState.createDefaultCriteria());
                AppState.pendingCriteria = AppState.createDefaultCriteria().copy();
                // fromSearch picks the end to update. An end that is still null is not created
                // here, so that side stays unchanged.
                if (AppState.getCachedMapState().fromPoint != null && binder.list.fromSearch) {
                    AppState.getCachedMapState().fromPoint.name = binder.list.getString(R.string.TXT_LBL_CURRENT_LOCATION);
                    // The coordinates come from AppState.defaultCriteria, not from the criteria
                    // objects just created.
                    AppState.getCachedMapState().fromPoint.setLatitude(AppState.defaultCriteria.getLatitude());
                    AppState.getCachedMapState().fromPoint.setLongitude(AppState.defaultCriteria.getLongitude());
                } else if (AppState.getCachedMapState().toPoint != null && !binder.list.fromSearch) {
                    AppState.getCachedMapState().toPoint.name = binder.list.getString(R.string.TXT_LBL_CURRENT_LOCATION);
                    AppState.getCachedMapState().toPoint.setLatitude(AppState.defaultCriteria.getLatitude());
                    AppState.getCachedMapState().toPoint.setLongitude(AppState.defaultCriteria.getLongitude());
                }
                binder.list.popScreen();
            } else {
                binder.list.showMessageDialog(
                        binder.list.getString(R.string.TXT_TITLE_LOCATION_SERVICE_UNAVAILABLE),
                        binder.list.getString(R.string.MSG_LOCATION_SERVICE_UNAVAILABLE),
                        binder.list,
                        binder.list.getString(R.string.TXT_BTN_DISMISS)
                );
            }
        } else {
            AppState.prefs.putBoolean("isCurrentLocationTravelMap", false);
            if (binder.list.fromSearch) {
                AppState.setCurrentCriteria(location);
                AppState.pendingCriteria = location.copy();
            } else {
                // The end point holds the tapped place object itself, not a copy.
                AppState.getCachedMapState().toPoint = location;
            }
            binder.list.popScreen();
        }
    }

    final SearchResultRowBinder binder;
    private final Place location;

}
