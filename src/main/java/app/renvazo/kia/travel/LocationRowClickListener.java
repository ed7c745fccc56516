/*
 * Makes a tapped place the current search criteria and keeps a copy as the pending criteria. It
 * then saves the place through Route and closes the search list.
 */
package app.renvazo.kia.travel;

import a.renvazo.kia.route.Place;
import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.AppState;

import android.view.View;

final class LocationRowClickListener implements View.OnClickListener {

    LocationRowClickListener(LocationRowBinder binder, Place place) {
        this.binder = binder;
        location = place;
    }

    @Override
    public final void onClick(View view) {
        AppState.setCurrentCriteria(location);
        // The copy keeps the pending criteria apart from the place object now held as current.
        AppState.pendingCriteria = location.copy();
        AppState.getCachedMapState();
        Route.saveItemSafely(location);
        binder.list.popScreen();
    }

    final LocationRowBinder binder;
    private final Place location;

}
