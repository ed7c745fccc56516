/*
 * Opens the my-trip screen from the new-trip screen; no state is read or changed.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class MyTripClickListener implements View.OnClickListener {
    MyTripClickListener(TravelRouteNewTrip trip) {
        this.trip = trip;
    }

    @Override
    public final void onClick(View view) {
        trip.pushScreen(TravelRouteMyTrip.class);
    }

    final TravelRouteNewTrip trip;
}
