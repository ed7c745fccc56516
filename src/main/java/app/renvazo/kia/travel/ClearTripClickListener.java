/*
 * Resets the cached map state's lists, then redraws the new-trip screen's address labels and trip
 * buttons to match the reset state.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.org.AppState;

import android.view.View;

final class ClearTripClickListener implements View.OnClickListener {
    ClearTripClickListener(TravelRouteNewTrip trip) {
        this.trip = trip;
    }

    @Override
    public final void onClick(View v) {
        AppState.getCachedMapState().resetLists();
        trip.updateAddressLabels();
        trip.updateTripButtons();
    }

    final TravelRouteNewTrip trip;
}
