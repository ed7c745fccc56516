/*
 * Pops the new-trip screen when clicked; nothing is reloaded and no state changes.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class NewTripRefreshClickListener implements View.OnClickListener {
    NewTripRefreshClickListener(TravelRouteNewTrip trip) {
        this.trip = trip;
    }

    @Override
    public final void onClick(View view) {
        trip.popScreen();
    }

    final TravelRouteNewTrip trip;

}
