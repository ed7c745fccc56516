/*
 * Click handler that checks the cached map state before adding a trip. A missing start, a missing
 * end, or the same point object at both ends each show an error dialog, tested in that order so
 * only the first failure is reported. Otherwise the add-trip screen opens. Unlike the route-main
 * check, it does not test the state itself for null or reset the step index.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;

import android.view.View;

import app.renvazo.kia.org.AppState;

final class ValidateRouteListener implements View.OnClickListener {
    final TravelDirection direction;

    ValidateRouteListener(TravelDirection direction) {
        this.direction = direction;
    }

    @Override
    public final void onClick(View view) {
        if (AppState.getCachedMapState().fromPoint == null) {
            direction.showErrorDialog(
                    direction.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),
                    direction.getString(R.string.MSG_SPECIFY_START_POSITION),
                    direction,
                    direction.getString(R.string.TXT_BTN_DISMISS)
            );
        } else if (AppState.getCachedMapState().toPoint == null) {
            direction.showErrorDialog(
                    direction.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),
                    direction.getString(R.string.MSG_SPECIFY_END_POSITION),
                    direction,
                    direction.getString(R.string.TXT_BTN_DISMISS)
            );
        } else if (AppState.getCachedMapState().fromPoint.getPoint() == AppState.getCachedMapState().toPoint.getPoint()) {
            // The test compares the two point objects with ==, so this dialog appears only when
            // both ends hold the very same object.
            direction.showErrorDialog(
                    direction.getString(R.string.TXT_TITLE_LOCATION_IDENTICAL),
                    direction.getString(R.string.MSG_LOCATION_IDENTICAL),
                    direction,
                    direction.getString(R.string.TXT_BTN_DISMISS)
            );
        } else {
            direction.pushScreen(TravelRouteAddTrip.class);
        }
    }
}
