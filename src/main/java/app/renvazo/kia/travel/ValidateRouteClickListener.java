/*
 * Checks the cached trip ends before opening the route main screen. A missing end shows a
 * dismissable dialog. Two ends holding the same point object show the identical-location dialog.
 * Only a complete, distinct pair pushes TravelRouteMain.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

import android.view.View;

final class ValidateRouteClickListener implements View.OnClickListener {

    ValidateRouteClickListener(TravelRouteNewTrip trip) {
        this.trip = trip;
    }

    @Override
    public final void onClick(View v) {

        if (AppState.getCachedMapState().fromPoint == null || AppState.getCachedMapState().toPoint == null) {
            // Inside this branch at least one end is null, so exactly one dialog is shown, and the
            // start is asked for first.
            if (AppState.getCachedMapState().fromPoint == null) {
                trip.showMessageDialog(
                        trip.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),
                        trip.getString(R.string.MSG_SPECIFY_START_POSITION),
                        trip,
                        trip.getString(R.string.TXT_BTN_DISMISS)
                );
            } else if (AppState.getCachedMapState().toPoint == null) {
                trip.showMessageDialog(
                        trip.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),
                        trip.getString(R.string.MSG_SPECIFY_END_POSITION),
                        trip,
                        trip.getString(R.string.TXT_BTN_DISMISS)
                );
            }
            // A missing start takes over whatever end exists, and the end is cleared. For example,
            // no start and an end of X leaves start X and end null, so the next click asks for the
            // end.
            if (AppState.getCachedMapState().fromPoint == null) {
                AppState.getCachedMapState().fromPoint = AppState.getCachedMapState().toPoint;
                AppState.getCachedMapState().toPoint = null;
            }
        } else if (AppState.getCachedMapState().fromPoint.getPoint() == AppState.getCachedMapState().toPoint.getPoint()) {
            trip.showMessageDialog(
                    trip.getString(R.string.TXT_TITLE_LOCATION_IDENTICAL),
                    trip.getString(R.string.MSG_LOCATION_IDENTICAL),
                    trip,
                    trip.getString(R.string.TXT_BTN_DISMISS)
            );
        } else {
            // Only this branch leaves the screen, and it changes no state on the way.
            trip.pushScreen(TravelRouteMain.class);
        }
    }

    final TravelRouteNewTrip trip;

}
