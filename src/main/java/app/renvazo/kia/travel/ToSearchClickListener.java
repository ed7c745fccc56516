/*
 * Opens the search list to choose the trip's end. It tags the search as "TO" in the bundle's
 * SEARCH_KEY and in the global route mode before pushing the screen.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.org.AppState;

import android.os.Bundle;
import android.view.View;

final class ToSearchClickListener implements View.OnClickListener {
    ToSearchClickListener(TravelRouteNewTrip trip) {
        this.trip = trip;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_KEY", "TO");
        AppState.setRouteMode("TO");
        trip.pushScreen(TravelSearchList.class, bundle);
    }

    final TravelRouteNewTrip trip;

}
