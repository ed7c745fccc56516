/*
 * Guards the delete-trip action by checking that start and end are both set and that their names
 * differ. The first failed check shows a dismissable message. Only when all checks pass does the
 * new-trip screen open a confirm dialog.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

import android.view.View;

final class DeleteTripClickListener implements View.OnClickListener {

    DeleteTripClickListener(TravelRouteNewTrip trip) {
        this.trip = trip;
    }

    @Override
    public final void onClick(View view) {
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
        } else if (AppState.getCachedMapState().fromPoint.name.equalsIgnoreCase(AppState.getCachedMapState().toPoint.name)) {
            // Sameness is judged by name, ignoring case, so "Home" and "HOME" count as the same
            // location here, unlike the point check used when adding.
            trip.showMessageDialog(
                    trip.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),
                    trip.getString(R.string.MSG_LOCATION_IDENTICAL),
                    trip,
                    trip.getString(R.string.TXT_BTN_DISMISS)
            );
        } else {
            // This listener changes no state; the deletion is left to the answer given in the
            // confirm dialog.
            trip.showConfirmDialog(
                    trip.getString(R.string.TXT_BTN_DELETE_TRIP),
                    trip.getString(R.string.MSG_DELETE_TRIP),
                    trip
            );
        }
    }

    final TravelRouteNewTrip trip;

}
