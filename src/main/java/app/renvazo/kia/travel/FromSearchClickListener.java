/*
 * Opens the search list from the new-trip screen to pick the start. It first tags the search as
 * "FROM" in both the bundle's SEARCH_KEY and the global route mode.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.org.AppState;

import android.os.Bundle;
import android.view.View;

final class FromSearchClickListener implements View.OnClickListener {
    FromSearchClickListener(TravelRouteNewTrip trip) {
        this.trip = trip;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_KEY", "FROM");
        AppState.setRouteMode("FROM");
        trip.pushScreen(TravelSearchList.class, bundle);
    }

    final TravelRouteNewTrip trip;

}
