/*
 * Handles the add-trip button on the new-trip screen by checking the cached map state's start and
 * end points in order. It shows a dismissable message dialog for the first problem it finds, or
 * pushes the add-trip screen when there is none. The trip buttons are refreshed after any branch.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

import android.view.View;

final class AddTripClickListener implements View.OnClickListener {

    AddTripClickListener(TravelRouteNewTrip trip) {
        this.trip = trip;
    }

    @Override
    public final void onClick(View view) {
        // The delete button appears before validation, so it shows even when a check below fails.
        trip.btnDeleteTrip.setVisibility(View.VISIBLE);

        String s;
        if (AppState.getCachedMapState() != null) {
        }

        // Checks run start, then end, then sameness, so one click shows at most one dialog. The
        // sameness test dereferences both points, so it relies on the two null checks before it.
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
        } else if (AppState.getCachedMapState().fromPoint.getPoint() == AppState.getCachedMapState().toPoint.getPoint()) {
            // This branch is taken when both ends return the very same point object from getPoint.
            trip.showMessageDialog(
                    trip.getString(R.string.TXT_TITLE_LOCATION_IDENTICAL),
                    trip.getString(R.string.MSG_LOCATION_IDENTICAL),
                    trip,
                    trip.getString(R.string.TXT_BTN_DISMISS)
            );
        } else {
            // Reached only when both ends are set and are not the same point object.
            trip.pushScreen(TravelRouteAddTrip.class);
        }
        // Runs after the dialog branches too, so the buttons match the state whatever the outcome.
        trip.updateTripButtons();
    }

    final TravelRouteNewTrip trip;

}
